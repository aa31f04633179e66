package com.ibm.RemoteConnect.Utility;

/**
 * Exception to be thrown when a required application property is not set.
 */
public class NoSuchPropertyException extends Exception {
  public static final String VERSION =
    "@(#) com/ibm/RemoteConnect/Utility/NoSuchPropertyException.java, Utility, 2.0 SID 1.1";

  /**
   * The message should name the missing property.
   */
  public NoSuchPropertyException(String msg) {
    super(msg);
  }

  private boolean _invariant() {
    return true;
  }
}
