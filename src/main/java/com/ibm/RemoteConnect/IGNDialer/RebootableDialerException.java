/*
 * A DialerException built from either an int return code or a message. Only the int constructor is
 * public; the other constructors are limited to the package and subclasses.
 */
package com.ibm.RemoteConnect.IGNDialer;

public class RebootableDialerException extends DialerException {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/RebootableDialerException.java, IGNDialer, 2.0 SID 1.2";
	protected RebootableDialerException() {}
	public RebootableDialerException(int rc)
	{
		super(rc);
	}
	protected RebootableDialerException(String msg)
	{
		super(msg);
	}
}
