package com.ibm.RemoteConnect.Utility;

/**
 * Contract checks.
 */
public class Assert {
  public static final String VERSION =
    "@(#) com/ibm/RemoteConnect/Utility/Assert.java, Utility, 2.0 SID 1.1";

  /**
   * Class invariant.
   */
  private boolean _invariant() {
    return true;
  }

  /**
   * Throws a RuntimeException naming <code>description</code> when
   * <code>condition</code> is false.  It is not an Error, so a thread that
   * catches Exception (the Manager's run loop) survives it.
   */
  public static void assert_(boolean condition, String description) {
    if( !condition )
      throw new RuntimeException("Assertion failed: " + description);
  }
}
