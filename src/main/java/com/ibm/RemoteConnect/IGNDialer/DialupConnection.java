/*
 * Holds the client and server addresses of one dial-up connection as IPAddress references. Both
 * fields are Serializable, so the whole object can be serialized. toString prints "null" for an
 * address that was never set.
 */
package com.ibm.RemoteConnect.IGNDialer;

import java.io.Serializable;

public class DialupConnection implements Serializable {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/DialupConnection.java, IGNDialer, 2.0 SID 1.4";
	private IPAddress clientIPAddress;
	private IPAddress serverIPAddress;
	public IPAddress getClientIPAddress()
	{
		return clientIPAddress;
	}
	public IPAddress getServerIPAddress()
	{
		return serverIPAddress;
	}
	public void setClientIPAddress(IPAddress clientIPAddress)
	{
		// The reference is stored as given, so the caller and this object share the same
		// IPAddress.
		this.clientIPAddress = clientIPAddress;
	}
	public void setServerIPAddress(IPAddress serverIPAddress)
	{
		this.serverIPAddress = serverIPAddress;
	}
	public String toString()
	{
		return "[DialupConnection: clientIPAddress: " +
			clientIPAddress +
			", serverIPAddress: " +
			serverIPAddress +
			"]";
	}
}
