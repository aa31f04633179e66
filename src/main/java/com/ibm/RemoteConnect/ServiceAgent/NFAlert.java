/*
 * Parses one alert string into named fields using NFAlertStringParser, which is built from the
 * string and three delimiter strings. The constructor pulls each field by its tag (TXT, TIM, DAT,
 * SEV, SND, ACT, TYP, APP, AT, SYS and P1 to P9) and logs the values to a LogClient whose file
 * name comes from AppProperties. The getters then expose the stored values. get_alertId and
 * get_sender(true) derive a label, falling back to the system id when no sender is present.
 */
package com.ibm.RemoteConnect.ServiceAgent;

import com.ibm.RemoteConnect.Logging.Log;
import com.ibm.RemoteConnect.Logging.LogClient;
import com.ibm.RemoteConnect.Logging.LogFactory;
import com.ibm.RemoteConnect.Utility.AppProperties;
import com.ibm.RemoteConnect.Utility.NoSuchPropertyException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;

public class NFAlert implements Serializable {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/ServiceAgent/NFAlert.java, ServiceAgent, 2.0 1.9";

	private String _text;
	private String _time;
	private String _date;
	private String  _severity;
	private String _sender;
	private String _actId;
	private String _type;
	private String _appId;
	private String _appSpecType;
	private String _sysId;
	private int _nParms;
	private String[] _parm;

	/**
	 * Transient, so it is not serialized and is null in a deserialized copy; only the constructor
	 * sets it.
	 */
	private transient LogClient _log;



    public String get_actId() { return _actId; }

    /**
     * Builds a label from the trimmed fallback sender and the action id. For example, an empty
     * sender with SYS "A1" and ACT "7" gives "sender SYS::A1/action 7", and a null ACT prints as
     * "null".
     */
    public String get_alertId() {
		return "sender " + get_sender(true).trim() + "/action " + get_actId();
    }

    public String get_appId() { return _appId; }

    public String get_appSpecType() { return _appSpecType; }

    public String get_date() { return _date; }

    public int get_nParms() { return _nParms; }

    /**
     * Slot 0 is never filled, so valid indexes are 1 to 9; a higher index throws
     * ArrayIndexOutOfBoundsException.
     */
    public String get_parm(int i) { return _parm[i]; }

    /**
     * With fallback false, returns the raw field, possibly null. With fallback true, a null or
     * empty sender is replaced by "SYS::" plus the system id.
     */
    public String get_sender(boolean fallback) {
		if (!fallback) {
			return _sender;
        }
		if ((_sender == null) || (_sender.length() == 0)) {
            return "SYS::" + get_sysId();
        }
		else {
			return _sender;
        }
    }

    public String get_severity() { return _severity; }
	
    public String get_sysId() { return _sysId; }

    public String get_text() { return _text; }

    public String get_time() { return _time; }

    public String get_type() { return _type; }


    public NFAlert(String alertStr, String leftAngle, String rightAngle, String slash) 
		throws ParseException, IOException, FileNotFoundException, NotBoundException, NoSuchPropertyException {
		// A malformed log URL is rethrown unchecked. Other failures, such as a missing property,
		// propagate as the declared checked exceptions.
		try { _log = new LogClient(AppProperties.getInstance().get(Const.NFALERT_LOGNAME_KEY),LogFactory.URL); }
		catch (MalformedURLException exc) { throw new RuntimeException(exc.toString()); }
		NFAlertStringParser parser = new NFAlertStringParser(alertStr,leftAngle,rightAngle,slash);
		_text = parser.getField("TXT");
		_time = parser.getField("TIM");
		_date = parser.getField("DAT");
		_severity = parser.getField("SEV");
		_sender = parser.getField("SND");
		_actId = parser.getField("ACT");
		_type = parser.getField("TYP");
		_appId = parser.getField("APP");
		_appSpecType = parser.getField("AT");
		_sysId = parser.getField("SYS");
		// Built after the fields are set, so get_alertId sees the parsed sender and action.
		String me = "NFAlert.<init>() for " + Thread.currentThread() + ", alert " + get_alertId();
		_log.append(me,Log.SEV_NOTE,"\t_text          = '" + _text + "'");      
		_log.append(me,Log.SEV_NOTE,"\t_time          = '" + _time + "'");              
		_log.append(me,Log.SEV_NOTE,"\t_date          = '" + _date + "'");           
		_log.append(me,Log.SEV_NOTE,"\t_severity      = '" + _severity + "'");          
		_log.append(me,Log.SEV_NOTE,"\t_sender        = '" + _sender + "'");
		_log.append(me,Log.SEV_NOTE,"\t_type          = '" + _type + "'");
		_log.append(me,Log.SEV_NOTE,"\t_appId         = '" + _appId + "'");
		_log.append(me,Log.SEV_NOTE,"\t_appSpecType   = '" + _appSpecType + "'"); 
		_log.append(me,Log.SEV_NOTE,"\t_sysId         = '" + _sysId + "'");
		// The array has size 10 so that parameter Pn sits at index n.
		_parm = new String[10];
		boolean sawNullParm = false;
		_nParms = 0;
		// _nParms counts only the leading run of non-null parameters P1..P9
		for (int i = 1; i < 10; i++ ) {
			_parm[i] = parser.getField("P" + i);
			if (!sawNullParm) {
				// For example, with P1 and P2 present, P3 null and P4 present, _nParms is 2,
				// although _parm[4] still holds P4.
				if (_parm[i] != null) { _nParms++; }
			}
			if (_parm[i] == null) {
				sawNullParm = true;
			}
			_log.append(me,Log.SEV_NOTE,"\t_parm[" + i + "]\t= '" + _parm[i] + "'");
		}
	}


	private boolean invariant()
	{
		return true;
	}


    public static void main(String[] arg) {
		String version = "@(#) com/ibm/RemoteConnect/ServiceAgent/NFAlert.java, ServiceAgent, 2.0 1.9";
	}

}
