/*
 * A DialerException built from an int return code or a message. Only the int constructor is
 * public; the other constructors are limited to the package and subclasses.
 */
package com.ibm.RemoteConnect.IGNDialer;

public class SoftwareDialerException extends DialerException {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/SoftwareDialerException.java, IGNDialer, 2.0 SID 1.2";
	protected SoftwareDialerException() {}
	public SoftwareDialerException(int rc)
	{
		super(rc);
	}
	protected SoftwareDialerException(String msg)
	{
		super(msg);
	}
}
