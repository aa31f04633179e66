package com.ibm.RemoteConnect.ServiceAgent;

import com.ibm.RemoteConnect.Utility.NoSuchPropertyException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.NotBoundException;

//########################################################################################
// StringParser Class (not finished):
//   Placeholder for parsing ALSA strings; currently has no parsing code.
//########################################################################################
public class StringParser {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/ServiceAgent/StringParser.java, ServiceAgent, 2.0 1.5";

  /**
   * With a protected constructor, only subclasses and classes in this package can create
   * instances; the class is meant to hold only static methods.
   */
  protected StringParser() {
  }	// currently only have statics


  //******************
  // Private methods:*
  //******************

  /**
   * Checks class invariants for this instance (for debugging).
   * @return  TRUE if the class invariants are satisfied, else FALSE.
   */
  private boolean _invariant() {
    // This always returns true, so no assertion built on it can fail.
    return true;
  }

  /**
   * Main for testing (currently does nothing).
   * @param   arg    unused.
   */
  public static void main(String[] arg) throws ParseException, FileNotFoundException, IOException, java.rmi.NotBoundException, NoSuchPropertyException {
    final String version = "@(#) com/ibm/RemoteConnect/ServiceAgent/StringParser.java, ServiceAgent, 2.0 1.5";
  }

}   // End of StringParser Class
//########################################################################################
