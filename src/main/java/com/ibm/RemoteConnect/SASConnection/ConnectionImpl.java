package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.IGNDialer.DialerException;
import com.ibm.RemoteConnect.IGNDialer.DialupConnection;
import com.ibm.RemoteConnect.Logging.Log;
import com.ibm.RemoteConnect.Logging.LogClient;
import com.ibm.RemoteConnect.Logging.LogFactory;
import com.ibm.RemoteConnect.ServiceAgent.SASAlert;
import com.ibm.RemoteConnect.ServiceAgent.SASConfirmation;
import com.ibm.RemoteConnect.Utility.AppProperties;
import com.ibm.RemoteConnect.Utility.Net;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Locale;

public class
ConnectionImpl extends UnicastRemoteObject implements Connection {

    public static final String VERSION =
	"@(#) com/ibm/RemoteConnect/SASConnection/ConnectionImpl.java, SASConnection, 2.0 SID 1.10";

    /**
     * Address of the SAS host.
     */
    private InetAddress	_sasHost;

    /**
     * SAS port number.
     */
    private int		_sasPort;

    /**
     * Inactivity time after which connection should be expired.
     */
    private int	_expireTime;

    /**
     * Connection manager thread.
     */
    private Manager	_mgr;

    /**
     * Socket read timeout, in milliseconds.
     */
    private int		_socketTimeout;

    /**
     * This instance's log client.
     */
    private static LogClient	_log;

    /**
     * Connection server constructor.
     *
     * @param  sasHost  the hostname of the SAS host.
     * @param  sasPort  the port number of the SAS host.
     * @param  usesLANConnection  whether hostname is a LAN synonym.
     * @param  expireTime  inactivity time after which
     * 			connection will be expired.
     * @throws java.rmi.RemoteException  on failure to export.
     * @throws  java.net.UnknownHostException if can't resolve sasHost.
     * @throws  java.io.IOException on I/O error during AppProperties fetch.
     */
    public
    ConnectionImpl(String   sasHost,
		   int	    sasPort,
		   boolean  usesLANConnection,
		   int	    expireTime)
    throws RemoteException, UnknownHostException, IOException {
	_sasHost     = InetAddress.getByName(sasHost);
	_sasPort     = sasPort;
	_mgr         = new Manager(usesLANConnection);
	_expireTime  = expireTime;
	_socketTimeout =
	    Integer.parseInt(AppProperties.getInstance().get(Const.CONNECTIONIMPL_SOCKET_TIMEOUT_KEY));
	if (_socketTimeout == 0)
	    _socketTimeout = Const.DEFAULT_SOCKET_TIMEOUT; // default when property is 0

	_mgr.start();
    } // end ConnectionImpl()


    /**
     * Set any invariant-relevant objects to null.
     */
    private void
    _dereferenceObjects() {
	_sasHost = null;
	_mgr     = null;
	_log     = null;
    } // end _dereferenceObjects()


    /**
     * Dump system properties and default locale to _log.
     */
    private static void
    _dumpSysProps() {
	String		me = "ConnectionImpl._dumpSysProps() for " +
		    	     Thread.currentThread();
	StringWriter    ostr = new StringWriter();
	PrintWriter	pstr = new PrintWriter(ostr);

	System.getProperties().list(pstr);
	pstr.flush();
	_log.append(me, Log.SEV_NOTE, "System properties:");
	_log.append(me, Log.SEV_NOTE, ostr.toString());
	Locale	locale = Locale.getDefault();
	_log.append(me, Log.SEV_NOTE, "Default locale country code: '" +
			   locale.getCountry() + "'");
	_log.append(me, Log.SEV_NOTE, "Default locale language code: '" +
			   locale.getLanguage() + "'");
	_log.append(me, Log.SEV_NOTE, "Default locale variant code: '" +
			   locale.getVariant() + "'");
    } // end _dumpSysProps()


    /**
     * Check invariants.
     *
     * @return always true.
     */
    private synchronized boolean
    _invariant() {
	return true;
    } // end _invariant()


    /**
     * Send transmission to SAS host.  Assumes that we are already physically
     * connected via TCP/IP.
     *
     * @param  bytesToSend  the bytes to send.
     * @throws java.io.IOException  on I/O error.
     * @return  the confirmation.
     */
    private byte[]
    _sendToSAS(byte[] bytesToSend) throws IOException {
	String	    me = "ConnectionImpl._sendToSAS() for thread " +
		    	 Thread.currentThread().getName();
	byte[]	    confirmationBytes;
	final int   BUFSIZE = 4096;
	byte[]	    sockBuf = new byte[BUFSIZE];

	Socket  sasSocket;

	_log.append("ConnectionImpl._sendToSAS() for " +
		    Thread.currentThread(), Log.SEV_NOTE, "starting.");
	_log.append(me, Log.SEV_NOTE, "sending...");

	sasSocket = new Socket(_sasHost, _sasPort);
	int totBytesRead = 0;
	try {
	_log.append(me, Log.SEV_NOTE, "socket = " + sasSocket);
	_log.append(me, Log.SEV_NOTE, "socket local address = " + sasSocket.getLocalAddress());

	_log.append(me, Log.SEV_NOTE, "SO_LINGER = " + sasSocket.getSoLinger());
	_log.append(me, Log.SEV_NOTE, "setting SO_TIMEOUT to " + _socketTimeout);
	sasSocket.setSoTimeout(_socketTimeout);
	_log.append(me, Log.SEV_NOTE, "writing to socket...");
	sasSocket.getOutputStream().write(bytesToSend);

	int nBytesRead;
	try {
        do {
    	_log.append(me, Log.SEV_NOTE, "reading from socket...");
	nBytesRead = sasSocket.getInputStream().read(sockBuf,
						     totBytesRead,
						     BUFSIZE - totBytesRead);
	_log.append(me, Log.SEV_NOTE, "read " + nBytesRead + " bytes.");
	if (nBytesRead > 0) {
	    _log.append(me, Log.SEV_NOTE, Net.slice(sockBuf, totBytesRead, totBytesRead + nBytesRead));
	    totBytesRead += nBytesRead;
	}
        } while (nBytesRead >= 0 && totBytesRead < BUFSIZE);
	} catch (InterruptedIOException intExc) {
	    // Assume this is simply timeout on socket read.
	    //
	    _log.append(me, Log.SEV_WARNING, intExc);
	}
	} finally {
	    sasSocket.close();
	}

	confirmationBytes = new byte[totBytesRead];
	for (int i=0; i<totBytesRead; ++i)
	    confirmationBytes[i] = sockBuf[i];

	return(confirmationBytes);
    } // end _sendToSAS()


    /**
     * Have the connection manager connect to the SAS host; returns once
     * the manager reports the connection is made.
     */
    public void
    connect(boolean explicit) throws DialerException {
	String		me = "ConnectionImpl.connect() for thread " +
		    	     Thread.currentThread().getName();

	_log.append(me, Log.SEV_NOTE, "entered.");

	// Let manager make actual physical connection.
	//
	ConnectRequest	connReq = new ConnectRequest(explicit);
	_log.append(me, Log.SEV_NOTE, "Enqueuing new ConnectRequest.");
	_mgr.enqueue(connReq);
	try {
	    connReq.awaitSatisfaction();
	} catch (InterruptedException exc) {
	    throw new RuntimeException(exc.toString());
	} catch (DialerException exc) {
	    throw exc;
	} catch (Exception exc) {
	    throw new RuntimeException(exc.toString());
	}

	_log.append(me, Log.SEV_NOTE, "Manager claims connection is made.");
    } // end connect()


    public void disconnect(boolean      explicit,
			   int	       urgency,
			   boolean     block) {
	String	me = "ConnectionImpl.disconnect() for thread " +
		     Thread.currentThread().getName();
	_log.append(me, Log.SEV_NOTE, "Disconnecting w/urgency " + urgency);

	if (urgency <= TIME_ASAP) {
	    // Disconnect immediately or ASAP.
	    //
	    _log.append(me, Log.SEV_NOTE, "Disconnecting immediately or ASAP.");
	    DisconnectRequest	discReq =
		new DisconnectRequest(explicit, urgency);
	    _log.append(me, Log.SEV_NOTE, "Enqueuing new DisconnectRequest.");
	    _mgr.enqueue(discReq);
	    if (block) {
	    	try {
	    	    discReq.awaitSatisfaction();
	    	} catch (InterruptedException exc) {
	    	    throw new RuntimeException(exc.toString());
	    	} catch (Exception exc) {
	    	    throw new RuntimeException(exc.toString());
	    	}
	    }
	} else {
	    // Disconnect only after "reasonable time" has expired, i.e. after
	    // _expireTime of inactivity.
	    //
	    _log.append(me, Log.SEV_NOTE, "Expiring connection.");
	    ExpireConnectionRequest  expReq =
		new ExpireConnectionRequest(_expireTime);
	    _log.append(me, Log.SEV_NOTE, "Enqueuing new ExpireConnectionRequest.");
	    _mgr.enqueue(expReq);
	}
    } // end disconnect()


    /**
     * Finalize.
     *
     * @throws Throwable  on misc. error.
     */
    protected void
    finalize() throws Throwable {
	_log.append("ConnectionImpl.finalize() for " +
		    Thread.currentThread(), Log.SEV_NOTE,
		    "Entered.");
	_dereferenceObjects();
    } // end finalize()


    /**
     * Get the IP addresses and gateways of the dialup connections.
     */
    public DialupConnection[] getDialupConnections() {
	return(_mgr.getDialupConnections());
    } // end getDialupConnections()


    /**
     * SAS Connection Manager main thread.
     *
     * @param  arg  command-line args.
     * @throws java.rmi.RemoteException  on remote exception.
     * @throws java.net.MalformedURLException  on Naming.rebind() exception.
     * @throws java.io.IOException  on I/O error during Naming.rebind().
     * @throws java.lang.NumberFormatException on int property that is not
     *			an int.
     * @throws Exception  on misc. error during initialization.
     */
    public static void
    main(String arg[]) throws Exception {
	String		me = "ConnectionImpl.main() for " +
			     Thread.currentThread();
	String		logName;

	try {
	    logName = AppProperties.getInstance().get(Const.CONNECTIONIMPL_LOGNAME_KEY);
	} catch (IOException exc) {
	    exc.printStackTrace();
	    logName = null;
	}
	if (logName == null) {
	    try {
		logName = File.createTempFile("remCon", null).getPath();
	    } catch (IOException exc) {
		exc.printStackTrace();
		logName = null;
	    }
	}

	_log = new LogClient(logName,
	    		     LogFactory.URL);
	_log.append(me, Log.SEV_NOTE, "--------------------------------------------------");
	_log.append(me, Log.SEV_NOTE, "started.");
	_dumpSysProps();

	try {
	    String   sasHost =
			AppProperties.getInstance().get(Const.CONNECTIONIMPL_SASHOST_KEY);
	    int      sasPort =
			Integer.parseInt(AppProperties.getInstance().get(Const.CONNECTIONIMPL_SASPORT_KEY));
	    boolean  usesLANConnection =
			new Boolean(AppProperties.getInstance().get(Const.CONNECTIONIMPL_USES_LAN_CONNECTION_KEY)).booleanValue();
	    int	     expireTime =
			Integer.parseInt(AppProperties.getInstance().get(Const.CONNECTIONIMPL_EXPIRETIME_KEY));
	    _log.append(me, Log.SEV_NOTE, "Creating ConnectionImpl( \"" +
			       sasHost + "\", " +
			       sasPort + ", " +
			       usesLANConnection + ", " +
			       expireTime + ")");
	    ConnectionImpl connImpl = new ConnectionImpl(sasHost,
							 sasPort,
							 usesLANConnection,
							 expireTime);
	    Naming.rebind(Connection.URL,
			   connImpl);
	    _log.append(me, Log.SEV_NOTE, "SAS Connection ConnectionImpl ready.");
	    System.out.println(me + ": NOTE: SAS Connection ConnectionImpl ready.");
	} catch (Exception exc) {
	    _log.append(me, Log.SEV_ERROR, exc);
	    System.err.println(me + ": ERROR: exception raised in main thread.  " +
			       "See log '" + _log.getName() + "' for details.");
	    throw exc;
	}
    } // end main()


    /**
     * Dummy testing method, used by monitor thread to test remote connectivity.
     *
     * @param  clientId  ID of ping initiator.
     * @param  sleepTimeSecs  ignored.
     * @return  ping string.
     */
    public Object
    ping(String clientId, int sleepTimeSecs) {
	_log.append("ConnectionImpl.ping() for " +
		    Thread.currentThread(),
		    Log.SEV_NOTE,
		    "Received request from client '" +
		    clientId +
		    "'");
	return("pong back to '" + clientId + "'");
    } // end ping()


    /**
     * This is the SAS transmission method.
     *
     * @param  sasAlert  The text to be transmitted to the SAS.
     * @throws java.io.IOException on I/O error.
     * @throws java.rmi.RemoteException  on remote exception.
     * @return  confirmation from SAS.
     */
    public SASConfirmation
    send(SASAlert sasAlert) throws IOException, RemoteException {
	String	me = "ConnectionImpl.send() for thread " +
		     Thread.currentThread().getName();
	byte[]	confirmationBytes;

	_log.append(me, Log.SEV_NOTE, "entered");

	// Signal manager that we are now sending.
	//
	_mgr.incrementSendingCount();

	try {
	    connect(false);
	    confirmationBytes = _sendToSAS(sasAlert.get_sasBytes());
	} catch (Exception exc) {
	    throw new RuntimeException(exc.toString());
	} finally {
	    _mgr.decrementSendingCount();
	}
	_log.append(me, Log.SEV_NOTE, "got confirmationBytes");

	// Done.  Let the connection expire after a reasonable time.
	//
	disconnect(false, TIME_REASONABLE, false);

	return new SASConfirmation(confirmationBytes);
    } // end send()


    public void
    shutdown(int urgency) throws RemoteException {
	String	me = "ConnectionImpl.shutdown() for thread " +
		     Thread.currentThread().getName();

	_log.append(me, Log.SEV_NOTE, "Shutting down w/urgency " + urgency);
	// First, urgently ask manager to disconnect from SAS host.  Disconnect will
	// not be complete until disconnect() has returned -- could take while.
	disconnect(true, urgency, true);

	// Then unbind from the registry.
	_log.append(me, Log.SEV_NOTE, "Unbinding '" +
			   Connection.URL +
			   "'");
	try {
	    Naming.unbind(Connection.URL);
	} catch (MalformedURLException exc) {
	    throw new RuntimeException(exc.toString());
	} catch (NotBoundException exc) {
	    // fine, we didn't actually have to unbind
	}

	// Then give shutdown request to the manager.
	//
	ShutdownRequest	req = new ShutdownRequest();
	_log.append(me, Log.SEV_NOTE, "Enqueueing new ShutdownRequest.");
	_mgr.enqueue(req);
    } // end shutdown()
} // end class ConnectionImpl
