/*
 * Runs one alert relay: main opens the log, reads raw alert text from stdin into _stdinString,
 * parses it into an NFAlert using delimiter strings from AppProperties, converts that to a
 * SASAlert, looks up the RMI Connection and sends the alert, retrying lookup and send with
 * randomized backoff. Every helper writes to the static _log, so _openLog must run before any of
 * them. _getStdin must run before _parseNFAlertData, and _getConnection before _send. After
 * success or failure the process sleeps for the linger time; on failure it then exits with status
 * 1.
 */
package com.ibm.RemoteConnect.ServiceAgent;

import com.ibm.RemoteConnect.Logging.Log;
import com.ibm.RemoteConnect.Logging.LogClient;
import com.ibm.RemoteConnect.Logging.LogFactory;
import com.ibm.RemoteConnect.SASConnection.Connection;
import com.ibm.RemoteConnect.Utility.AppProperties;
import com.ibm.RemoteConnect.Utility.Assert;
import com.ibm.RemoteConnect.Utility.NoSuchPropertyException;

import java.io.File;
import java.io.IOException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.util.Random;


public class Agent {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/ServiceAgent/Agent.java, ServiceAgent, 2.0 1.10";
	/**
	 * Filled by _getStdin and read by _parseNFAlertData; it stays null when stdin has no bytes.
	 */
	private static String _stdinString;
	private static LogClient _log;
	/**
	 * Set in main only after a successful parse, so log labels built before then show "alert
	 * null".
	 */
	public static String _selfId;
	private static Connection _conn;
	private static Random _random = null;

    /**
     * Repeats the registry lookup until it yields a Connection: an unbound name fails at once,
     * while I/O errors are retried with growing waits.
     */
    private static void _getConnection() {
		String me = "Agent._getConnection() for " + Thread.currentThread() + ", alert " + _selfId;
		String connName = Connection.URL;
		_conn = null;
		int nAttempts = 0;
		int waitInterval = 5000;
        while (_conn == null) {
            try {
                _conn = (Connection) Naming.lookup(connName);
            }
			catch (NotBoundException exc) {
				RuntimeException exc2 = new RuntimeException(exc.toString() + "; attempting to look up '" + connName + "' -- have you started the server?");
				_log.append(me,Log.SEV_ERROR,exc2);
				throw exc2;
			}
			catch (IOException exc) {
				// Attempts 1 to 3 fail and are retried; when the fourth attempt fails, nAttempts
				// is already 3, so the method throws. That gives four lookups and three sleeps in
				// all.
				if (nAttempts >= 3) {
					throw new RuntimeException(exc.toString() + "; tried " + nAttempts + " times.");
				}
				_log.append(me,Log.SEV_NOTE,exc);
				nAttempts++;
				// The wait grows by a random factor in [2,4) each time, e.g. 5000 ms becomes 10000
				// to under 20000 ms, then up to 80000 ms, then up to 320000 ms.
				waitInterval = (int) (waitInterval * _nextRandom(2,4));
				_log.append(me,Log.SEV_NOTE,"Will retry after " + waitInterval/1000.0 + " seconds.");
				try { Thread.sleep(waitInterval); }
				catch (InterruptedException exc2) { _log.append(me,Log.SEV_NOTE,exc2); }
            }
        }
    }

    private static void _getStdin() throws IOException
    {
		String me = "Agent._getStdin() for " + Thread.currentThread() + ", alert " + _selfId;
        final int      BYTES_SIZE = 40960;
        final byte[]   stdinBytes = new byte[BYTES_SIZE];
        int            availableBytes;
        int            nRead;
		_log.append(me,Log.SEV_NOTE,"Reading stdin...");
        // Reads until the end of the input, however late or in however many parts it comes, up
        // to 40960 bytes; longer input is cut off. With no input, _stdinString stays null and the
        // parse gets null.
        availableBytes = System.in.available();
		_log.append(me,Log.SEV_NOTE,"attempting to read at least " + availableBytes + " bytes.");
		if ((nRead = System.in.readNBytes(stdinBytes, 0, BYTES_SIZE)) <= 0) {
			_log.append(me,Log.SEV_NOTE,"no bytes on stdin");
		}
		else {
			_log.append(me,Log.SEV_NOTE,"read " + nRead + " bytes.");
            _stdinString = new String(stdinBytes, 0, nRead);
			_log.append(me,Log.SEV_NOTE,"stdin string was: '" + _stdinString + "'");
		}
    }

    /**
     * Returns a uniform double in [low, high), e.g. (2,4) gives 2 + 2*nextDouble(). The shared
     * Random is created on first use.
     */
    private static double _nextRandom(int low, int high) {
		Assert.assert_(low < high, "low < high");
        if (_random == null) {
            _random = new Random();
        }
		int delta = high - low;
        return (low + delta * _random.nextDouble());
    }

	private static void _openLog() {
		String me = "Agent._openLog()";
		String logName;
        // Any failure to read the log-name property, including a missing key, falls through to a
        // temp-file name.
        try { logName = AppProperties.getInstance().get(Const.AGENT_LOGNAME_KEY); }
        catch (Exception exc) {
            exc.printStackTrace();
            logName = null;
        }
		if (logName == null) {
			// With a null suffix, createTempFile uses its default suffix; a new uniquely named
			// file is created on each run.
			try { logName = File.createTempFile("remCon",null).getPath(); } 
			catch (IOException exc) {
				exc.printStackTrace();
				logName = null;
			}
		}
		_log = new LogClient(logName,LogFactory.URL);
	}

    /**
     * Passes the stdin text (possibly null) together with the three configured delimiter strings
     * to NFAlert, which does the actual parsing.
     */
    private static NFAlert _parseNFAlertData()
            throws java.text.ParseException, ParseException, IOException, NotBoundException, NoSuchPropertyException {
		String me = "Agent._parseNFAlertData() for " + Thread.currentThread() + ", alert " + _selfId;
		String excMsg = "Exception while attempting to get application properties.  Exception follows.";
		AppProperties appProps;
		try { appProps = AppProperties.getInstance(); } 
		catch (IOException exc) { 
			_log.append(me,Log.SEV_ERROR,excMsg);
			_log.append(me,Log.SEV_ERROR,exc);
			throw exc;
		}
		String leftAngle = appProps.get(Const.LEFT_ANGLE_KEY);
		String rightAngle = appProps.get(Const.RIGHT_ANGLE_KEY);
		String slash = appProps.get(Const.SLASH_KEY);
		_log.append(me,Log.SEV_NOTE,"leftAngle = '" + leftAngle + "'; rightAngle = '" + rightAngle + "'; slash = '" + slash + "'");
        NFAlert nfAlert = new NFAlert(_stdinString, leftAngle, rightAngle, slash);
        return nfAlert;
    }

    /**
     * Uses the _conn set by _getConnection and retries only I/O failures, which include RMI
     * RemoteException, with the same backoff and four-attempt limit. Other exceptions propagate at
     * once.
     */
    private static SASConfirmation _send(SASAlert sasAlert)
    {
		String me = "Agent._send() for " + Thread.currentThread() + ", alert " + _selfId;
        SASConfirmation sasConfirmation = null;
		int nAttempts = 0;
		int waitInterval = 5000;
        while (sasConfirmation == null) {
            try{ sasConfirmation = _conn.send(sasAlert); }
			catch (IOException exc) {
				if (nAttempts >= 3) {
					throw new RuntimeException(exc.toString() + "; tried " + nAttempts + " times.");
				}
				_log.append(me,Log.SEV_NOTE,exc);
				nAttempts++;
				waitInterval = (int) (waitInterval * _nextRandom(2,4));
				_log.append(me,Log.SEV_NOTE,"Will retry after " + waitInterval/1000.0 + " seconds.");
				try { Thread.sleep(waitInterval); }
				catch (InterruptedException exc2) { _log.append(me,Log.SEV_NOTE,exc2); }		
            }
        }
        return sasConfirmation;
    }

    private static void _stampLog () {
		String me = "Agent._stampLog() for " + Thread.currentThread();
		_log.append(me, Log.SEV_NOTE,"--------------------------------------------------");
		_log.append(me, Log.SEV_NOTE,"RemoteConnect Service Agent beginning execution...");
    }


	private boolean invariant()
	{
		return true;
	}


    public static void main(String[] arg)
    {
		String version = "@(#) com/ibm/RemoteConnect/ServiceAgent/Agent.java, ServiceAgent, 2.0 1.10";
		String me = "Agent.main() for " + Thread.currentThread();
		// The default of 300000 ms (5 minutes) is what the error path sleeps if reading or parsing
		// the linger property fails.
		int lingerTime = 5*60*1000;
        NFAlert nfAlert;
        SASAlert sasAlert;
        SASConfirmation sasConfirmation;
		// Runs outside the try because the catch block uses _log.
		_openLog();
        try {
			_stampLog();
			// A non-numeric value throws NumberFormatException into the outer catch, which lingers
			// for the default time and exits.
			lingerTime = Integer.parseInt(AppProperties.getInstance().get(Const.AGENT_LINGERTIME_KEY));
            _getStdin();
            // Once parsing succeeds, the label is rebuilt to carry the alert id. Both
            // parse-exception types are logged here and then logged again by the outer catch.
            try { nfAlert = _parseNFAlertData(); me = "Agent.main() for " + Thread.currentThread() + ", alert " + nfAlert.get_alertId(); }
			catch (ParseException exc) { 
				_log.append(me,Log.SEV_ERROR,"ParseException while parsing incoming Netfinity alert text.  Exception follows."); 
				_log.append(me,Log.SEV_ERROR,exc); 
				throw exc; 
			}
			catch (java.text.ParseException exc) { 
				_log.append(me,Log.SEV_ERROR,"ParseException while parsing incoming Netfinity alert text.  Exception follows."); 
				_log.append(me,Log.SEV_ERROR,exc); 
				throw exc; 
			}
            _selfId = nfAlert.get_alertId();
            sasAlert = new SASAlert(nfAlert);
            _getConnection();
            sasConfirmation = _send(sasAlert);
			_log.append(me,Log.SEV_NOTE,"got confirmation: '" + sasConfirmation + "'");
			System.out.println(me + ": NOTE: got confirmation: '" + sasConfirmation + "'");
			// Keeps the process alive for the configured time after a successful send, then
			// returns normally.
			Thread.sleep(lingerTime);
        }
        catch (Exception exc) {
			System.err.println(me + ": ERROR: exception raised in main thread.  See log '" + _log.getName() + "' for details.");
            exc.printStackTrace();
			_log.append(me,Log.SEV_ERROR,exc);
			try { Thread.sleep(lingerTime); }
			catch (Exception exc2) { }
			System.exit(1);
        }

    }


}
