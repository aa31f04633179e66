package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.Logging.Log;

/**
 * **************************************************<BR>
 * Shutdown Request<BR>
 * <BR>
 * Requests shutdown of the Manager.
 * <BR>
 * This is a very simple class; it only tells the
 * Manager to stop processing requests.
 *
 */

public class ShutdownRequest
    extends Request
{
    public static final String VERSION = 
        "@(#) com/ibm/RemoteConnect/SASConnection/ShutdownRequest.java, SASConnection, 2.0 SID 1.4";


    private boolean _invariant()
        {
            return true;
        }


    //*****************************************************//
    /**
     * Main for testing<BR>
     * <BR>
     */
    //*****************************************************//
    public static void main( String[] arg ) 
        {
            String version = VERSION;
        }


    //*****************************************************//
    /**
     * Process <BR>
     * <BR>
     * This is the implementation place for the
     * Command Pattern.
     */
    //*****************************************************//
    public void process( Manager who )
    {
        String me = 
            "ShutdownRequest.process() for " +
            Thread.currentThread();

        _log.append( me, Log.SEV_NOTE, "Processing..." );
        
        // This runs on the Manager's own thread, so the loop stops right after this request is
        // marked satisfied, and then run() calls System.exit(0).
        who.shutdown();

        _log.append( me, Log.SEV_NOTE, "Processing done." );
    }
}
