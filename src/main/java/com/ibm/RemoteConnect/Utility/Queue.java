package com.ibm.RemoteConnect.Utility;

import java.util.Vector;

/**
 * A thread-safe first-in-first-out queue.  Any thread may add; remove()
 * waits until an item is there.
 */
public class Queue {
  public static final String VERSION =
    "@(#) com/ibm/RemoteConnect/Utility/Queue.java, Utility, 2.0 SID 1.1";

  /**
   * The items, oldest first.
   */
  private Vector _items = new Vector();

  /**
   * Class invariant.
   */
  private boolean _invariant() {
    return true;
  }

  /**
   * Adds an item at the end of the queue and wakes the waiting threads.
   */
  public synchronized void add(Object item) {
    _items.addElement(item);
    notifyAll();
  }

  /**
   * Removes and returns the oldest item, waiting until there is one.
   * @throws InterruptedException if the wait is interrupted.
   */
  public synchronized Object remove() throws InterruptedException {
    while( _items.isEmpty() )
      wait();
    Object item = _items.firstElement();
    _items.removeElementAt(0);
    return item;
  }
}
