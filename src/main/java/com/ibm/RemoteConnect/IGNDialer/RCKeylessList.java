/*
 * Implements RCList over a Vector, so elements keep their insertion order and are found by equals.
 * No keys are involved.
 */
package com.ibm.RemoteConnect.IGNDialer;

import java.util.Enumeration;
import java.util.Vector;

public class RCKeylessList extends RCList {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/RCKeylessList.java, IGNDialer, 2.0 SID 1.2";
	private Vector list = new Vector();
	public void add(Object elem)
		throws UnsupportedException
	{
	}
	/**
	 * Matches with equals, scanning from the start; a null argument matches a null element.
	 */
	public boolean contains(Object elem)
		throws UnsupportedException
	{
		return list.contains(elem);
	}
	/**
	 * The enumeration returns elements in Vector index order.
	 */
	public Enumeration elements()
		throws UnsupportedException
	{
		return list.elements();
	}
	public void load()
		throws UnsupportedException
	{
	}
	public void remove(Object elem)
		throws UnsupportedException
	{
	}
	public void removeAll()
		throws UnsupportedException
	{
	}
	public void save()
		throws UnsupportedException
	{
	}
}
