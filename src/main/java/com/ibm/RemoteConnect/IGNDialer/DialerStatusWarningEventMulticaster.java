/*
 * Fans one DialerStatusWarningEvent out to many listeners by building a binary tree of
 * AWTEventMulticaster nodes. Each node is itself a DialerStatusWarningListener, so the whole tree
 * can be stored in a single listener field. add joins two listeners under a new node, and dispatch
 * runs a before b. remove rebuilds only the branches that held the removed listener, using add, so
 * every rebuilt node is again of this class.
 */
package com.ibm.RemoteConnect.IGNDialer;

import java.awt.AWTEventMulticaster;
import java.util.EventListener;

public class DialerStatusWarningEventMulticaster extends AWTEventMulticaster implements DialerStatusWarningListener {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/DialerStatusWarningEventMulticaster.java, IGNDialer, 2.0 SID 1.2";
	protected DialerStatusWarningEventMulticaster (DialerStatusWarningListener a, DialerStatusWarningListener b)
	{
		super(a, b);
	}
	/**
	 * Returns the other argument when either is null, so an empty chain costs no node. Calling
	 * add(current, newListener) places the new listener in b; because dispatch runs a before b,
	 * listeners hear events in the order they were added.
	 */
	public static DialerStatusWarningListener add(DialerStatusWarningListener a, DialerStatusWarningListener b)
	{
		if (a == null)
		{
			return b;
		}
		if (b == null)
		{
			return a;
		}
		return new DialerStatusWarningEventMulticaster(a, b);
	}
	/**
	 * Calls a first and then b. The casts hold because add accepts only
	 * DialerStatusWarningListener values. A node's children are never null, since add returns
	 * early when either argument is null.
	 */
	public void dialerStatusWarning(DialerStatusWarningEvent event)
	{
		((DialerStatusWarningListener)a).dialerStatusWarning(event);
		((DialerStatusWarningListener)b).dialerStatusWarning(event);
	}
	/**
	 * Delegates to AWTEventMulticaster.removeInternal. That call returns null when a is the
	 * listener being removed, returns a unchanged when a is a plain listener, and calls the
	 * instance remove below when a is a multicaster node.
	 */
	public static DialerStatusWarningListener remove(DialerStatusWarningListener a, DialerStatusWarningListener b)
	{
		return (DialerStatusWarningListener)AWTEventMulticaster.removeInternal(a, b);
	}

	/**
	 * Removes oldl from the chain below this node, which is rebuilt from nodes of this class, so
	 * that every node stays a listener of this kind.
	 */
	protected EventListener remove(EventListener oldl) {
		// Example: tree ((L1,L2),L3), removing L2. At the outer node L2 matches neither child, so
		// the outer node recurses into both. The inner node returns L1, and the outer node returns
		// add(L1,L3).
		if (oldl == a)  return b;
		if (oldl == b)  return a;
		EventListener a2 = removeInternal(a, oldl);
		EventListener b2 = removeInternal(b, oldl);
		// When neither branch changed, the oldl listener was not in this subtree, so the same node
		// is returned and no new object is built.
		if (a2 == a && b2 == b)  return this;
		return add((DialerStatusWarningListener)a2, (DialerStatusWarningListener)b2);
	}
}
