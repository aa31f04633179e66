/*
 * A Request that, when processed, asks the Manager to disconnect, using the explicit flag and
 * urgency fixed at construction.
 */
package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.Logging.Log;

/**
 * Class DisconnectRequest
 */
public class DisconnectRequest extends Request {

  // Constructors
  public DisconnectRequest () {
    // With no arguments the request is not explicit and has urgency TIME_IMMEDIATE.
    _init(false, Connection.TIME_IMMEDIATE);
  }

  /**
   * Both values are stored unchanged and only read back in process.
   */
  public DisconnectRequest (boolean explicit, int urgency) {
    _init(explicit, urgency);
  }

  /**
   * method _init
   *
   */
  private void _init (boolean explicit, int urgency) {
    _explicit = explicit;
    _urgency = urgency;
  }

  /**
   * method _invariant
   *
   */
  private boolean _invariant () {
    return true;
  }

  public static void main (String args[]) {
    String version = "@(#) com/ibm/RemoteConnect/SASConnection/DisconnectRequest.java, SASConnection, 2.0 SID 1.5";
  }

  /**
   * method process
   *
   */
  public void process (Manager mgr) throws InterruptedException {
    String me = "DisconnectRequest.process() for " +
        Thread.currentThread();

    _log.append(me, Log.SEV_NOTE, "Processing...");
    // An InterruptedException from the manager propagates out and skips the second log entry.
    mgr.disconnect(_explicit, _urgency);
    _log.append(me, Log.SEV_NOTE, "Processing done.");
  }

  // Attributes
  public static final String VERSION =
      "@(#) com/ibm/RemoteConnect/SASConnection/DisconnectRequest.java, SASConnection, 2.0 SID 1.5";
  /**
   * Set to Connection.TIME_IMMEDIATE when built by the no-argument constructor.
   */
  private int _urgency;
  private boolean _explicit;

}
