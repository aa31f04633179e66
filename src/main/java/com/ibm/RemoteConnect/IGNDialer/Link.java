/*
 * Stores the serial port name for one link. A single static RCKeylessList is shared by every Link
 * and returned by getList.
 */
package com.ibm.RemoteConnect.IGNDialer;

public class Link {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/Link.java, IGNDialer, 2.0 SID 1.2";
	private String serialPort;
	private static RCKeylessList list = new RCKeylessList();
	
	// Static Methods
	public static RCKeylessList getList()
	{
		return list;
	}
	
	// Instance Methods
	public String getSerialPort()
	{
		return serialPort;
	}
	public void setSerialPort(String serialPort)
	{
		this.serialPort = serialPort;
	}
}
