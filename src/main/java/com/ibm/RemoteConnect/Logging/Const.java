package com.ibm.RemoteConnect.Logging;

/**
 * Constants for the Logging sub-system.
 */

class Const {
  public static final String VERSION =
    "@(#) com/ibm/RemoteConnect/Logging/Const.java, Logging, 2.0 SID 1.3";

  /**
   * A URL which refers to the LogFactory's remote object.
   */ 	
  static final String LOGFACTORY_URL = 
    "//127.0.0.1/com.ibm.RemoteConnect.Logging.LogFactory";
  
  /**
   * Class invariant.
   */
  private boolean _invariant() {
    return true;
  }

  /**
   * main() -- For testing purposes only.
   */
  public static void main(String[] arg) {
    String version = Const.VERSION;
  }
}
