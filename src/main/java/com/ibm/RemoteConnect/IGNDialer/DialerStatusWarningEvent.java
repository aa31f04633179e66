/*
 * Marks a dialer status event as a warning without adding any data. Each constructor passes its
 * arguments unchanged to DialerStatusEvent, and toString wraps the superclass text in a labelled
 * bracket.
 */
package com.ibm.RemoteConnect.IGNDialer;

public class DialerStatusWarningEvent extends DialerStatusEvent {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/DialerStatusWarningEvent.java, IGNDialer, 2.0 SID 1.2";
	public DialerStatusWarningEvent(Object source)
	{
		super(source);
	}
	public DialerStatusWarningEvent(Object source, int type)
	{
		super(source, type);
	}
	public DialerStatusWarningEvent(Object source, int type, int reason)
	{
		super(source, type, reason);
	}
	public String toString()
	{
		return "[DialerStatusWarningEvent: " + super.toString() + "]";
	}
}
