package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.IGNDialer.DialerException;
import com.ibm.RemoteConnect.IGNDialer.DialupConnection;
import com.ibm.RemoteConnect.ServiceAgent.SASAlert;
import com.ibm.RemoteConnect.ServiceAgent.SASConfirmation;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Client interface for the SAS network connection manager.
 */

public interface
Connection extends Remote {
    String	VERSION =
	"@(#) com/ibm/RemoteConnect/SASConnection/Connection.java, SASConnection, 2.0 SID 1.10";
    String	URL = "//127.0.0.1/com.ibm.RemoteConnect.SASConnection.Connection";

    // Disconnect timing requests
    //
    int		TIME_IMMEDIATE = 1;	// disconnect immediately
    int		TIME_ASAP = 2;		// disconnect immediately if not sending
    int		TIME_REASONABLE = 3;	// disconnect after expireTime of
					// inactivity.

    /**
     * Dummy method, used by monitor thread to test remote connectivity.
     *
     * @param  clientId  ID of ping initiator.
     * @param  sleepTimeSecs  not meaningful in this context.
     * @throws java.rmi.RemoteException  on remote exception.
     */
    public Object ping(String clientId, int sleepTimeSecs) throws RemoteException;


    /**
     * Shutdown the connection manager.
     *
     * @param  urgency  one of TIME_IMMEDIATE or TIME_ASAP.  See
     *			disconnect() for an explanation.
     * @throws java.rmi.RemoteException  on remote exception.
     */
    public void shutdown(int urgency) throws RemoteException;


    /**
     * Connect.  Returns when physically connected.  Allowed to be called
     * multiple times.
     *
     * @param  explicit  whether this is explicit (due to client explicitly
     * 			calling connect()) or implicit (due to client's
     * 			needing to send alert.)
     * @throws java.rmi.RemoteException  on remote exception.
     * @throws  DialerException on Dialer exception.
     */
    public void connect(boolean explicit) throws RemoteException, DialerException;


        /**
         * Disconnect from the SAS.
         *
         * @param  explicit  whether this is explicit (due to client explicitly
         * 			calling disconnect()) or implicit (due to client's
         * 			using connection to send alert.)
         * @param timeToDisconnect how quickly disconnection should be made.
         *			One of { Connection.TIME_IMMEDIATE |
         *						TIME_ASAP |
         *						TIME_REASONABLE }
         * @param block whether to block until disconnect is complete.
         * @throws java.rmi.RemoteException  on remote exception.
         */
        public void disconnect(boolean      explicit,
    			       int	       timeToDisconnect,
			       boolean	       block)
        throws RemoteException;


    	DialupConnection[] getDialupConnections() throws RemoteException;


    /**
     * This is the SAS transmission method.
     *
     * @param  sasAlert  The text to be transmitted to the SAS.
     * @throws java.io.IOException  on I/O exception.
     * @throws java.rmi.RemoteException  on remote exception.
     * @return  confirmation from SAS.
     */
    public SASConfirmation send(SASAlert sasAlert) throws IOException, RemoteException;
} // end Connection
