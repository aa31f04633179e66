package com.ibm.RemoteConnect.IGNDialer;

import java.awt.AWTEventMulticaster;
import java.util.EventListener;

/**
This class implements a multicaster for the listener to allow for multiple listeners.
**/

public class DialerStatusInfoEventMulticaster extends AWTEventMulticaster
  implements DialerStatusInfoListener {
  public static final String VERSION =
			"@(#) com/ibm/RemoteConnect/IGNDialer/DialerStatusInfoEventMulticaster.java, IGNDialer, 2.0 SID 1.2";

protected DialerStatusInfoEventMulticaster(DialerStatusInfoListener a,
			DialerStatusInfoListener b) {
	super(a, b);
	}

  public static DialerStatusInfoListener add(DialerStatusInfoListener a,
					 DialerStatusInfoListener b) {
	if (a == null)  return b;
	if (b == null)  return a;
	// A node is built only when both sides are non-null, so a single listener is held as itself
	// and an empty chain stays null.
	return new DialerStatusInfoEventMulticaster(a, b);
    }

  public static DialerStatusInfoListener remove(DialerStatusInfoListener l,
					    DialerStatusInfoListener oldl) {
	return (DialerStatusInfoListener) removeInternal(l, oldl);
    }

  /**
   * Removes oldl from the chain below this node, which is rebuilt from nodes of this class, so
   * that every node stays a listener of this kind.
   */
  protected EventListener remove(EventListener oldl) {
	if (oldl == a)  return b;
	if (oldl == b)  return a;
	EventListener a2 = removeInternal(a, oldl);
	EventListener b2 = removeInternal(b, oldl);
	if (a2 == a && b2 == b)  return this;
	return add((DialerStatusInfoListener)a2, (DialerStatusInfoListener)b2);
  }

  /**
   * Forwards to a and then to b, and either of them may itself be a multicaster.
   */
  public void dialerStatusInfo(DialerStatusInfoEvent e) {
	((DialerStatusInfoListener)a).dialerStatusInfo(e);
	((DialerStatusInfoListener)b).dialerStatusInfo(e);
  }
}
