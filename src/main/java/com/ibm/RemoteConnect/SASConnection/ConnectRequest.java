package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.IGNDialer.DialerException;
import com.ibm.RemoteConnect.Logging.Log;

public class
ConnectRequest extends Request {
    public static final String VERSION =
	"@(#) com/ibm/RemoteConnect/SASConnection/ConnectRequest.java, SASConnection, 2.0 SID 1.6";

    // Whether this is an explicit connect, or simply due to an alert to be
    // sent.
    //
    private boolean _explicit;


    /**
     * Constructor for an implicit connect request.
     */
    public
    ConnectRequest() {
	_init(false);
    } // end ConnectRequest()


    /**
     * Constructor with (explicit).
     */
    public
    ConnectRequest(boolean explicit) {
	_init(explicit);
    } // end ConnectRequest()


    /**
     * Initialize.
     */
    private void
    _init(boolean explicit) {
	_explicit = explicit;
    } // end _init()


    /**
     * Check invariants.
     */
    private boolean
    _invariant() {
	return true;
    } // end _invariant()


    /**
     * ConnectRequest self test program.
     *
     * @param	arg[]	command-line args.
     */
    public static void
    main(String arg[]) {
	String	me = VERSION;

    } // end main()


    /**
     * Process the connect request.
     *
     * @param	mgr	Manager for this process.
     */
    public void
    process(Manager mgr) {
	String	me = "ConnectRequest.process() for " +
		     Thread.currentThread();

	_log.append(me, Log.SEV_NOTE, "Processing...");
	try {
	    mgr.connect(_explicit);
	} catch (DialerException exc) {
	    throw new RuntimeException(exc.toString());
	}
	_log.append(me, Log.SEV_NOTE, "Processing done.");
    } // end process()
} // end class ConnectRequest
