package com.ibm.RemoteConnect.Utility;

/**
 * A thread that calls <code>target.tick(this)</code> <code>count</code> times,
 * each after <code>interval</code> milliseconds.  It does not keep the JVM
 * alive.
 */
public class Timer extends Thread {
  public static final String VERSION =
    "@(#) com/ibm/RemoteConnect/Utility/Timer.java, Utility, 2.0 SID 1.1";

  private Timed _target;
  private int _interval;
  private int _count;

  /**
   * Constructor; the timer runs once start() is called.
   * @param target   what to call back.
   * @param interval milliseconds before each tick.
   * @param count    number of ticks.
   */
  public Timer(Timed target, int interval, int count) {
    _target = target;
    _interval = interval;
    _count = count;
    setDaemon(true);
  }

  /**
   * Class invariant.
   */
  private boolean _invariant() {
    return true;
  }

  /**
   * Sleeps and ticks; an interrupt ends the timer without a tick.
   */
  public void run() {
    for( int i = 0; i < _count; i++ ) {
      try {
        Thread.sleep(_interval);
      } catch(InterruptedException exc) {
        return;
      }
      _target.tick(this);
    }
  }
}
