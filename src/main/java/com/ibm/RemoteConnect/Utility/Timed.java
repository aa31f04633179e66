package com.ibm.RemoteConnect.Utility;

/**
 * Something a <code>Timer</code> calls back.
 */
public interface Timed {
  public static final String VERSION =
    "@(#) com/ibm/RemoteConnect/Utility/Timed.java, Utility, 2.0 SID 1.1";

  /**
   * Called by <code>timer</code> each time its interval has passed.
   */
  public void tick(Timer timer);
}
