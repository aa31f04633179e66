/*
 * Wraps an IP address string with no parsing or validation. When the string is unset, toString
 * prints "[IPAddress: null]".
 */
package com.ibm.RemoteConnect.IGNDialer;

import java.io.Serializable;

public class IPAddress implements Serializable {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/IPAddress.java, IGNDialer, 2.0 SID 1.3";
	private String IP;
	public String getIP()
	{
		return IP;
	}
	public void setIP(String IP)
	{
		this.IP = IP;
	}
	public String toString()
	{
		return "[IPAddress: " + getIP() + "]";
	}
}
