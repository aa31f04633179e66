package com.ibm.RemoteConnect.ServiceAgent;

/**
 *
 * Exception to be thrown when an attempt is made to find a SAS alias
 * that is not known.
 *
 */

public class NoSuchAliasException extends Exception {
public static final String VERSION = 
  "@(#) com/ibm/RemoteConnect/ServiceAgent/NoSuchAliasException.java"+
  ", ServiceAgent, 2.0 SID 1.4";

/**
 * Checked exception, so every caller of SASAlert's constructor must catch or declare it.
 */
public NoSuchAliasException() {
  super();
}

/**
 * The message should name the alias that was not found, since callers only see this text.
 */
public NoSuchAliasException(String msg) {
  super(msg);
}


//////////////////////////////////////////////////////////////////////////////
// *** PRIVATE STUFF BELOW THIS POINT *** ///////////////////////////////////
//////////////////////////////////////////////////////////////////////////////

private boolean _invariant()
{
  return true;
}


public static void main(String[] arg) {

String version = 
  "@(#) com/ibm/RemoteConnect/ServiceAgent/NoSuchAliasException.java"+
  ", ServiceAgent, 2.0 SID 1.4";

}
}
