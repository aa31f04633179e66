/*
 * Abstract base for the configuration lists. It stores a filename, and subclasses supply the
 * storage and the contains, elements, load, remove, removeAll and save operations. Every operation
 * declares UnsupportedException.
 */
package com.ibm.RemoteConnect.IGNDialer;

import java.util.Enumeration;

public abstract class RCList {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/RCList.java, IGNDialer, 2.0 SID 1.2";
	/**
	 * Set and read only through the accessors below; subclasses cannot reach the field directly.
	 */
	private String filename;
	public abstract boolean contains(Object elem)
		throws UnsupportedException;
	public abstract Enumeration elements()
		throws UnsupportedException;
	public String getFilename()
		throws UnsupportedException
	{
		return filename;
	}
	public abstract void load()
		throws UnsupportedException;
	public abstract void remove(Object elem)
		throws UnsupportedException;
	public abstract void removeAll()
		throws UnsupportedException;
	public abstract void save()
		throws UnsupportedException;
	public void setFilename(String filename)
		throws UnsupportedException
	{
		this.filename = filename;
	}
}
