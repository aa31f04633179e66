package com.ibm.RemoteConnect.ServiceAgent;

import com.ibm.RemoteConnect.Logging.Log;
import com.ibm.RemoteConnect.Logging.LogClient;
import com.ibm.RemoteConnect.Logging.LogFactory;
import com.ibm.RemoteConnect.Utility.AppProperties;
import com.ibm.RemoteConnect.Utility.Net;
import com.ibm.RemoteConnect.Utility.NoSuchPropertyException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 *
 * This class holds a SAS alert built from an NFAlert.  The
 * _toNovasoft method converts the NFAlert into a fixed-layout
 * Novasoft format binary record.
 */

public class SASAlert implements Serializable {

/**
 * static final version stamp
 */
public static final String VERSION =
	"@(#) com/ibm/RemoteConnect/ServiceAgent/SASAlert.java"+
	", ServiceAgent, 2.0 SID 1.8";

private NFAlert _nfAlert;

private SenderAliases _senderAliases;

private SenderProperties _senderProps;

private byte[] _sasBytes;

private int _geographyCode;

/**
 * Not serialized, so a deserialized alert has no log client.
 */
private transient LogClient _log;

/**
 *
 * SASAlert constructor.<p>
 *
 * @param	nfAlert NFAlert to be mapped to a SASAlert
 *
 * @throws      java.text.ParseException alert date could not be parsed
 *
 * @throws      RemoteException problem in getting to logserver
 *
 * @throws      NoSuchPropertyException requested property not found in
 *				application properties file
 *
 * @throws	IOException some form of I/O failed
 *
 */
public SASAlert(NFAlert nfAlert)
     throws java.text.ParseException, NoSuchAliasException, RemoteException,
            IOException, NoSuchPropertyException {

  String me = "SASAlert.<init>() for "+Thread.currentThread()+
		  ", alert "+nfAlert.get_alertId();

  _log =
    new LogClient(AppProperties.getInstance().
	get(Const.SASALERT_LOGNAME_KEY),
	LogFactory.URL);

  _nfAlert = nfAlert;

  String geographyCodeString =
	  AppProperties.getInstance().get(Const.SASALERT_GEOGRAPHYCODE_KEY);
  // With no property, geography code 1 is used. A non-numeric value makes parseInt throw
  // NumberFormatException out of the constructor.
  if (geographyCodeString == null) {
    _log.append(me, Log.SEV_WARNING,
    	"Geography code not specified in app properties, defaulting to 1 "+
		"(USA).");
    geographyCodeString = "1";
  }
  _geographyCode = Integer.parseInt(geographyCodeString);

  _sasBytes = _toNovasoft();	// can throw ParseException
  _log.append(me, Log.SEV_NOTE, "Formatted SASAlert: '"+this +"'");

	// Hex dump of the converted record.
  _log.append(me, Log.SEV_NOTE, "Hex dump of SASAlert:");
  _log.append(me, Log.SEV_NOTE, get_sasBytes());
}


//////////////////////////////////////////////////////////////////////////////
// *** PRIVATE STUFF BELOW THIS POINT *** ///////////////////////////////////
//////////////////////////////////////////////////////////////////////////////

/**
 *
 * method to convert NFAlert into Novasoft-style binary record.
 *
 */
private byte[] _toNovasoft()
     throws java.text.ParseException, IOException,
            NoSuchAliasException, NoSuchPropertyException 
    {
	String me = "SASAlert._toNovaSoft() for "+Thread.currentThread()+
			", alert "+_nfAlert.get_alertId();

	// A system sender with "dump aliases" text dumps the known sender properties.
	if ((_nfAlert.get_sender(true).startsWith("SYS::")) &&
	    (_nfAlert.get_text().startsWith("dump aliases"))) {
	  _log.append(me, Log.SEV_NOTE, "Known senderProperties:");
	  SenderProperties.getInstance().dump(_log);
	}

	// Field order and widths form the record layout. Readers depend on every offset, so nothing
	// may be reordered or resized.
	ByteArrayOutputStream ostr = new ByteArrayOutputStream();

	// record identifier
	ostr.write(Net.stringToBytesNullPad("SAC", 8));

	ostr.write(Net.intToBytesLSB(1, 4));

	ostr.write(Net.stringToBytesNullPad("1", 5));

	// customer ID
	ostr.write(Net.stringToBytesNullPad(SenderProperties.getInstance().
				getCustId(_nfAlert.get_sender(true)), 16));

	// serial number
	ostr.write(Net.stringToBytesNullPad(SenderProperties.getInstance().
				getSerialNo(_nfAlert.get_sender(true)), 16));

	// machine_type
	ostr.write(Net.stringToBytesNullPad(SenderProperties.getInstance().
				getModelNo(_nfAlert.get_sender(true)), 5));

	// send_date
	Date date = new Date();
	// "hh" and "a" need a 12-hour time with an AM/PM marker. Without one, parse throws and the
	// alert cannot be built.
	SimpleDateFormat nfDateFmt =
		new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
	SimpleDateFormat sasDateFmt =
		new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss.000001");
	// Parsing uses the default time zone, while output is in GMT, so the wall-clock time shifts by
	// the local offset.
	sasDateFmt.setTimeZone(TimeZone.getTimeZone("GMT"));
	String dateStr = _nfAlert.get_date()+" "+_nfAlert.get_time();
	// The alert time ends in a bare "a" or "p", e.g. "10:42:07p" becomes "10:42:07 PM".
	if (dateStr.endsWith("a")) {	// need to add trailing "M"
	  dateStr = dateStr.substring(0, dateStr.length()-1)+" AM";
	}
	else if (dateStr.endsWith("p")) {	// need to add trailing "M"
	  dateStr = dateStr.substring(0, dateStr.length()-1)+" PM";
	}
	else {
	  _log.append(me, Log.SEV_WARNING,
		"can't determine if '"+dateStr+"' is AM or PM.");
	}
	try {
	  date = nfDateFmt.parse(dateStr);
	}
	catch (java.text.ParseException exc) {
	  throw new java.text.ParseException(exc.getMessage()+
		"; attempting to parse date '"+dateStr+"'", exc.getErrorOffset());
	}
	// ".000001" holds no pattern letters, so it is written literally. The result is 26 characters
	// in a 27-byte field.
	dateStr = sasDateFmt.format(date);
	ostr.write(Net.stringToBytesNullPad(dateStr, 27));

	// geography code
	ostr.write(Net.intToBytesLSB(_geographyCode, 4));

	ostr.write(Net.stringToBytesNullPad(_nfAlert.get_severity(), 2));
	ostr.write(Net.stringToBytesNullPad(_nfAlert.get_type(), 33));
	ostr.write(Net.stringToBytesNullPad(_nfAlert.get_appId(), 9));
	ostr.write(Net.stringToBytesNullPad(_nfAlert.get_appSpecType(), 5));
	ostr.write(Net.stringToBytesNullPad(_nfAlert.get_text(), 512));

        ostr.write(Net.intToBytesLSB(_nfAlert.get_nParms(), 4));
	_log.append(me, Log.SEV_NOTE, "_nfAlert.get_nParms() = "+_nfAlert.get_nParms());
	// Nine parameter slots are always written, whatever get_nParms reports, so the record length
	// stays fixed.
	for (int i=1; i<=9; i++) {
		ostr.write(Net.stringToBytesNullPad(_nfAlert.get_parm(i), 33));
	}
	return ostr.toByteArray();
}


/////////////////////////////////////////////////////////////////////////////
// *** PUBLIC STUFF BELOW THIS POINT *** /////////////////////////////////////
/////////////////////////////////////////////////////////////////////////////

public byte[] get_sasBytes() {
	return _sasBytes;
}


/**
 *
 * main routine, currently does nothing
 * usage: java SASAlert
 * 
 */
public static void main(String[] arg) {

String version = 
"@(#) com/ibm/RemoteConnect/ServiceAgent/SASAlert.java, ServiceAgent, 2.0 SID 1.8";

}     /* main */


public String toString() {
  // Uses the platform default charset. The padding and binary integer fields appear as raw
  // characters.
  return new String(get_sasBytes());
}
}
