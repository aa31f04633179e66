/*
 * A Request that, when processed, starts a timer; when the timer ticks, it queues a
 * DisconnectRequest unless the manager's timer sequence has changed or its sending count is
 * nonzero. process records the manager and takes a sequence number from it. tick compares that
 * number with the manager's current one, so a timer whose number no longer matches does nothing.
 */
package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.Logging.Log;
import com.ibm.RemoteConnect.Utility.Timed;
import com.ibm.RemoteConnect.Utility.Timer;

import java.util.Date;

/**
 * Class ExpireConnectionRequest
 */
public class ExpireConnectionRequest extends Request implements Timed {

  // Constructors
  public ExpireConnectionRequest (int timeout) {
    _timeout = timeout;
  }

  /**
   * method _invariant
   *
   */
  private boolean _invariant () {
    return true;
  }

  public int get_timerSeq () {
    return _timerSeq;
  }

  public static void main (String args[]) {
    String version = "@(#) com/ibm/RemoteConnect/SASConnection/ExpireConnectionRequest.java, SASConnection, 2.0 SID 1.5";
  }

  public void process (Manager mgr) {
    String me = "ExpireConnectionRequest.process() for " +
        Thread.currentThread();

    _log.append(me, Log.SEV_NOTE, "Processing...");
    _mgr = mgr;
    // _mgr must be set before this call and before the timer starts, since tick reads it.
    _timerSeq = _mgr.newTimerSeq();
    // This object is the Timed target, so the timer calls back its tick method; _timeout is passed
    // through as given.
    Timer timer = new Timer(this, _timeout, 1);
    _log.append(me, Log.SEV_NOTE,
                "Starting timer at " + new Date());
    timer.start();
    _log.append(me, Log.SEV_NOTE, "Processing done.");
  }

  public void tick (Timer timer) {

    String me = "ExpireConnectionRequest.tick() for " +
        Thread.currentThread();

    _log.append(me, Log.SEV_NOTE, "Entered.");
    // Example: if process stored 4 and the manager now reports 5, this tick logs the mismatch and
    // leaves the connection alone.
    if (_timerSeq == _mgr.get_timerSeq()) {
      _log.append(me, Log.SEV_NOTE,
                  "_timerSeq (" + _timerSeq + ") == _mgr.get_timerSeq()");
      // A nonzero sending count blocks the disconnect, and this tick does not start another timer.
      if (_mgr.get_sendingCount() != 0) {
        _log.append(me, Log.SEV_NOTE,
                    "_timerSeqs match, but _mgr.get_sendingCount() = " +
                    _mgr.get_sendingCount() + ".  Not disconnecting.");
      }
      else {
        _log.append(me, Log.SEV_NOTE, "Disconnecting.");
        // Queued through the manager rather than disconnecting here, using the defaults: not
        // explicit, urgency TIME_IMMEDIATE.
        DisconnectRequest discReq = new DisconnectRequest();
        _log.append(me, Log.SEV_NOTE, "Enqueuing new DisconnectRequest.");
        _mgr.enqueue(discReq);
      }
    }
    else {
      _log.append(me, Log.SEV_NOTE,
                  "_timerSeq (" + _timerSeq + ") != _mgr.get_timerSeq() (" +
                  _mgr.get_timerSeq() + "); not disconnecting.");
    }
  }

  // Attributes
  public static final String VERSION =
      "@(#) com/ibm/RemoteConnect/SASConnection/ExpireConnectionRequest.java, SASConnection, 2.0 SID 1.5";
  private int _timerSeq;
  private int _timeout;
  private Manager _mgr;

}
