package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.IGNDialer.DialerException;
import com.ibm.RemoteConnect.IGNDialer.DialupConnection;
import com.ibm.RemoteConnect.Logging.LogClient;
import com.ibm.RemoteConnect.Logging.LogFactory;
import com.ibm.RemoteConnect.ServiceAgent.SenderProperties;
import com.ibm.RemoteConnect.Utility.AppProperties;
import com.ibm.RemoteConnect.Utility.NoSuchPropertyException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**
 * Administration tool for the SAS Connection.
 */

public class
Admin {
    public static final String VERSION =
	"@(#) com/ibm/RemoteConnect/SASConnection/Admin.java, SASConnection, 2.0 SID 1.8";

    private Connection  _connection;
    private LogClient	_log =
	new LogClient(AppProperties.getInstance().get(Const.ADMIN_LOGNAME_KEY),
		      LogFactory.URL);

    /**
     * Constructor looks up remote Connection server handle and assigns it to
     * private variable '_connection.'
     *
     * @throws java.io.IOException  on I/O error during Naming operation.
     * @throws java.rmi.NotBoundException  if remote object with specified URL
     *					not (yet) bound.
     */
    public
    Admin() throws IOException, NotBoundException {
	_connection = 
	    (Connection)Naming.lookup(Connection.URL);
    } // end Admin()


    /**
     * Check invariants.
     *
     * @return  always true.
     */
    private boolean
    _invariant() {
	return true;
    } // end _invariant()


    /**
     * Connect to SAS host, ensuring physical connection has been established.
     *
     * @throws  java.rmi.RemoteException  if remote exception during
     * 					connect.
     */
    public void
    connect() throws RemoteException {
	DialupConnection	conn[] = null;
	
	try {
	    _connection.connect(true);
	} catch (DialerException exc) {
	    throw new RuntimeException(exc.toString());
	}
	conn = _connection.getDialupConnections();
	System.out.println("Your dialup IP address(es) is( are):");
	for (int i=0; conn != null && i<conn.length; ++i)
	    System.out.println("\tlocal: " +
			       conn[i].getClientIPAddress() +
			       "\tgateway:" +
			       conn[i].getServerIPAddress());
    } // end connect()


    /**
     * Disconnect from SAS host.
     *
     * @throws  java.rmi.RemoteException  if remote exception during
     *					  disconnect.
     */
    public void
    disconnect() throws RemoteException {
	_connection.disconnect(true, Connection.TIME_IMMEDIATE, true);
    } // end disconnect()


    /**
     * Dump aliases.
     *
     * @throws java.io.IOException  on I/O error with XML file.
     * @throws com.ibm.RemoteConnect.Utility.NoSuchPropertyException  on
     * 					parsing error with XML file.
     */
    public void
    dumpAliases() throws IOException, NoSuchPropertyException {
	SenderProperties.getInstance().dump(_log);
    } // end dumpAliases()

    
    /**
     * Display usage message.
     */
    public void
    help() {
	System.out.println("Usage:  admin { connect | disconnect | shutdown | dump aliases | help }\n" +
			   "\n" +
			   "\tconnect\t\t- establish explicit (permanent) " +
			   "dialup\n" +
			   "\t\t\t  connection to SAS host\n" +
			   "\tdisconnect\t- drop connection to SAS host, " +
			   "regardless\n" +
			   "\t\t\t  of why it was made\n" +
			   "\tshutdown\t- shutdown RemoteConnect agent\n" +
			   "\tdump aliases\t- dump machine aliases and " +
			   "properties known\n" +
			   "\t\t\t  to RemoteConnect agent\n" +
			   "\thelp\t\t- this help\n");
    } // end help()


    /**
     * Administration program.
     *
     * @param  arg  command-line arguments.
     * @throws java.io.IOException  on I/O error during Naming.lookup() or
     * 						remote method call.
     * @throws java.rmi.RemoteException  on remote exception during remote
     * 					method call.
     * @throws java.rmi.NotBoundException  on Naming.lookup if remote object
     * 						not (yet) bound.
     * @throws Exception  on misc. error.
     */
    public static void
    main(String arg[])
    throws RemoteException, IOException, NotBoundException, Exception {
	String	me = VERSION;
	Admin	admin = new Admin();

	if (arg.length == 0)
	    admin.help();
	else if (arg[0].equals("connect"))
	    admin.connect();
	else if (arg[0].equals("disconnect"))
	    admin.disconnect();
	else if (arg[0].equals("shutdown"))
	    admin.shutdown();
	else if (arg[0].equals("dump") && arg.length > 1 && arg[1].equals("aliases"))
	    admin.dumpAliases();
	else if (arg[0].equals("help"))
	    admin.help();
    } // end main()


    /**
     * Shutdown the SAS network connection manager.
     *
     * @throws  java.rmi.RemoteException  if remote exception during
     *					  shutdown.
     */
    public void
    shutdown() throws RemoteException {
	String	me = "Admin.shutdown()";

	_connection.shutdown(Connection.TIME_IMMEDIATE);

	// Make sure the remote Logging.LogFactory gets shut down.
	//
	try {
	    LogFactory	logFactory =
		(LogFactory)Naming.lookup(LogFactory.URL);

	    // Try to make LogFactory go bye-bye, but give up on RemoteException.
	    //
	    int	nAttempts = 0;
	    boolean	done = false;

	    while (!done) {
		try {
		    ++nAttempts;
		    logFactory.shutdown();
		    done = true;
		} catch (RemoteException exc) {
		    if (nAttempts < 1)
			; // okay, we'll try again
		    else {
			System.out.println(me +
					   ": WARNING: Caught RemoteException, " +
					   "nAttempts = " + nAttempts);
			done = true;
		    }
		}
	    } // end while (!done)
	} catch (MalformedURLException exc) {
	    throw new RuntimeException(exc.toString());
	} catch (NotBoundException exc) {
	    // fine, we didn't actually have to shutdown
	}
    } // end shutdown()
} // end class Admin
