/*
 * Implements RCList over a Hashtable, so lookups go by key. The table is synchronized, and it
 * rejects null keys with a NullPointerException.
 */
package com.ibm.RemoteConnect.IGNDialer;

import java.util.Enumeration;
import java.util.Hashtable;

public class RCKeyedList extends RCList {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/RCKeyedList.java, IGNDialer, 2.0 SID 1.2";
	private Hashtable list = new Hashtable();
	public void add(Object elem, Object key)
		throws UnsupportedException
	{
	}
	/**
	 * Hashtable.contains checks values, not keys; use containsKey to test for a key.
	 */
	public boolean contains(Object elem)
		throws UnsupportedException
	{
		return list.contains(elem);
	}
	public boolean containsKey(Object key)
		throws UnsupportedException
	{
		return list.containsKey(key);
	}
	/**
	 * The enumerations come straight from the Hashtable, and their order is not defined.
	 */
	public Enumeration elements()
		throws UnsupportedException
	{
		return list.elements();
	}
	public Enumeration keys()
		throws UnsupportedException
	{
		return list.keys();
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
	public void removeKey(Object key)
		throws UnsupportedException
	{
	}
	/**
	 * Returns null when no entry exists for the key; a null key throws NullPointerException.
	 */
	public Object retrieve(Object key)
		throws UnsupportedException
	{
		return list.get(key);
	}
	public void save()
		throws UnsupportedException
	{
	}
}
