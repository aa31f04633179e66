/*
 * Defines the checked exception that signals a parse error; each constructor passes an optional
 * message on to Exception, so callers must declare or catch it.
 */
package com.ibm.RemoteConnect.ServiceAgent;

/**
 *
 * Exception to be thrown when a parsing error is encountered.
 */

public class ParseException extends Exception {
public static final String VERSION = 
  "@(#) com/ibm/RemoteConnect/ServiceAgent/ParseException.java"+
  ", ServiceAgent, 2.0 1.5";

public ParseException() {
  super();
}

/**
 * Callers in this package build msg from the failing position and the expected token; getMessage
 * returns it unchanged.
 */
public ParseException(String msg) {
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
  "@(#) com/ibm/RemoteConnect/ServiceAgent/ParseException.java"+
  ", ServiceAgent, 2.0 1.5";

}
}
