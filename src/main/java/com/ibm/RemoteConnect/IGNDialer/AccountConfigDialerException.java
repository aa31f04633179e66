package com.ibm.RemoteConnect.IGNDialer;

/**
 * This class extends DialerException and expresses those exceptions caused by a problem in the account 
 * configuration information.
 *
 */
public class AccountConfigDialerException
extends DialerException
{

  public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/AccountConfigDialerException.java, IGNDialer, 2.0 SID 1.2";

  /**
   * Because this constructor is not meant to be called directly, it is declared protected.
   */
  protected
  AccountConfigDialerException()
    {
    }

  /**
   * Constructor taking a failure code.
   * @param failureCode an integer representing task-specific failure
   */
  public
  AccountConfigDialerException(int failureCode)
    {
      // Dialer.connect builds this from the digits after the six-character CONFIG prefix of a
      // native failure message.
      super(failureCode);
    }

  /**
   * Constructor implemented for convenience only and because it is not meant to be
   * called directly, this constructor is declared protected.
   * @param str string value to pass to constructor
   */
  protected
  AccountConfigDialerException(String str)
    {
      // Protected, so only this package and subclasses can build one from a message string instead
      // of a numeric code.
      super(str);
    }

}
