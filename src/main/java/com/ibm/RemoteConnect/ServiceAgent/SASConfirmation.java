package com.ibm.RemoteConnect.ServiceAgent;

import com.ibm.RemoteConnect.Logging.Log;
import com.ibm.RemoteConnect.Logging.LogClient;
import com.ibm.RemoteConnect.Logging.LogFactory;
import com.ibm.RemoteConnect.Utility.AppProperties;
import com.ibm.RemoteConnect.Utility.Assert;
import com.ibm.RemoteConnect.Utility.Net;

import java.io.IOException;
import java.io.Serializable;

/**
 *
 * This class is used to hold SAS confirmation records, parsed
 * into their individual fields.
 */

public class SASConfirmation
  implements Serializable {

/**
 * static final version stamp
 */
public static final String VERSION =
  "@(#) com/ibm/RemoteConnect/ServiceAgent/SASConfirmation.java"+
  ", ServiceAgent, 2.0 SID 1.4";

private byte[] _sasBytes;

private String _sysId;

private int _eventId;

private String _msgId;

private String _svcCode;

private String _ticketId;

/**
 * Fixed layout: sysId bytes 0-8, eventId 8-12, msgId 12-17, svcCode 17-22, ticketId 22-38.
 * 8+4+5+5+16 = 38.
 */
private int _CONFIRMATION_LENGTH = 38;

private transient LogClient _log;

/**
 *
 * SASConfirmation constructor.<p>
 *
 * @param	confirmationBytes byte[] confirmation record
 *
 */
public SASConfirmation(byte[] confirmationBytes)
     {

  try {
    _log =
      new LogClient(AppProperties.getInstance().
	    get(Const.SASCONFIRMATION_LOGNAME_KEY),
	    LogFactory.URL);
  }
  catch (IOException exc) {
    // Logging setup failure becomes unchecked, so this constructor declares no exceptions.
    throw new RuntimeException(exc.toString());
  }

  _sasBytes = confirmationBytes;
  // Fields are filled in the constructor. A record of the wrong size or a null record fails the
  // assertion before any field is set.
  _fromNovasoft();		// parse _sasBytes into individual fields
}


//////////////////////////////////////////////////////////////////////////////
// *** PRIVATE STUFF BELOW THIS POINT *** ///////////////////////////////////
//////////////////////////////////////////////////////////////////////////////

/**
 *
 * method to convert confirmation byte[] into class attributes.
 *
 */
private void _fromNovasoft() {

  String me = "SASConfirmation._fromNovasoft() for "+Thread.currentThread();

  _log.append(me, Log.SEV_NOTE, "_sasBytes =");
  _log.append(me, Log.SEV_NOTE, _sasBytes);

// Break the _sasBytes array into its null-padded fields.

  Assert.assert_((_sasBytes != null)  &&  (_sasBytes.length == _CONFIRMATION_LENGTH),
	 "_sasBytes present and proper size");

  _sysId = Net.bytesNullPadToString(Net.slice(_sasBytes, 0, 8));
  _eventId = Net.bytesLSBtoInt(Net.slice(_sasBytes, 8, 12));
  _msgId = Net.bytesNullPadToString(Net.slice(_sasBytes, 12, 17));
  _svcCode = Net.bytesNullPadToString(Net.slice(_sasBytes, 17, 22));
  _ticketId = Net.bytesNullPadToString(Net.slice(_sasBytes, 22, 38));
}


private boolean _invariant()
{
  return true;
}


/**
 *
 * Get eventId
 *
 * @return	event ID from the confirmation record
 *
 */
public int get_eventId() {
  return _eventId;
}


/**
 *
 * Get msgId
 *
 * @return	confirming message identifier
 *
 */
public String get_msgId() {
  // Each getter returns a new String rather than the stored field.
  return new String(_msgId);
}


/**
 *
 * Get svcCode
 *
 * @return	service code from the confirmation record
 *
 */
public String get_svcCode() {
  return new String(_svcCode);
}


/**
 *
 * Get sysId
 *
 * @return	system identifier from the confirmation record
 *
 */
public String get_sysId() {
  return new String(_sysId);
}


/**
 *
 * Get ticketId
 *
 * @return	ticket ID from the confirmation record
 *
 */
public String get_ticketId() {
  return new String(_ticketId);
}


/**
 *
 * main routine, currently does nothing
 * usage: java SASConfirmation
 * 
 */
public static void main(String[] arg) {

  String version =
    "@(#) com/ibm/RemoteConnect/ServiceAgent/SASConfirmation.java"+
    ", ServiceAgent, 2.0 SID 1.4";
}


public String toString() {
  return "sysId=" + _sysId +
	    "; eventId=" + _eventId +
	    "; msgId=" + _msgId +
	    "; svcCode=" + _svcCode +
	    "; ticketId=" + _ticketId;
}
}
