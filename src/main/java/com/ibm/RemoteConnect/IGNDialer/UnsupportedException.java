/*
 * A checked exception with no fields or constructors of its own.
 */
package com.ibm.RemoteConnect.IGNDialer;

public class UnsupportedException extends Exception {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/UnsupportedException.java, IGNDialer, 2.0 SID 1.2";
}
