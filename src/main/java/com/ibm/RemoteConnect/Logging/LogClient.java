package com.ibm.RemoteConnect.Logging;

import com.ibm.RemoteConnect.Utility.AppProperties;
import com.ibm.RemoteConnect.Utility.Assert;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Random;

/**
 * The <code>LogClient</code> facilitates use of the <code>Log</code> server.
 * <p>
 * The use of the <code>LogClient</code> should insulate users
 * from all the mechanics of dealing with the RMI mechanism and the Log server.
 *
 * <p>Typical use is:
 * <pre><code>
 *     LogClient logClient = new LogClient(logFileName, logFactoryURL);
 *     logClient.append(me, SEV_NOTE, new Exception("yo yo!"));
 *     logClient.append(me, SEV_ERROR, "ALL BUSINESS CEASES!!!");
 * </code></pre>
 * 
 * <p>The <code>Const.LOGFACTORY_URL</code> class constant may be used
 * to access the local LogFactory.
 *
 */
public class LogClient {
  public static final String VERSION =
    "@(#) com/ibm/RemoteConnect/Logging/LogClient.java, Logging, 2.0 SID 1.4";

  /**
   * The <code>Log</code> instance.
   */ 	
  private Log _log;

  /**
   * Name of the Log provided by logging server factory.
   */
  private String _name;

  /**
   * Used for creating random retry intervals.
   */
  private static Random _random = null;

  /**
   * Creates a new <code>LogClient</code> instance.
   * @param logFactoryURL URL which references the <code>LogFactory</code>.
   */
  public LogClient(String logFileName, String logFactoryURL) {
    String me = "LogClient.<init>() for " + Thread.currentThread();

    if( logFileName != null && logFactoryURL != null && 
        logFileName.trim().length() != 0 ) {
      _log = null;
      int nAttempts = 0, waitInterval = 5000;
      Exception lastExc = null;

      try {
        while( _log == null && nAttempts <= 3) {
          try {
            LogFactory logFactory = (LogFactory)Naming.lookup(logFactoryURL);
            _log = logFactory.newLog(logFileName);
          } catch(RemoteException exc) {
            if( nAttempts >= 3 )
              throw new RuntimeException(exc.toString() + "; tried " +
                                         nAttempts + " times.");
            lastExc = exc;
            nAttempts++;
            // The interval between repeated attempts increases by a random
            // scale. 
            waitInterval *= _nextRandom(2, 4);
            exc.printStackTrace();
            System.err.println(me +
                               ": NOTE: will retry after " +
                               waitInterval / 1000.0 + " seconds.");
            Thread.sleep(waitInterval);
          }
        }
      } catch(Exception exc) {
        try {
          System.err.println(me +
                             ": WARNING: Caught exception, will try logging to temp. file.");
          exc.printStackTrace();
          try {
            _log = new LogImpl(_newTempPrintStream(), _name);
          } catch(Exception exc2) {
            _log = new LogImpl(System.out, "System.out");
            append(me, Log.SEV_WARNING, exc2);
          }
        } catch(RemoteException rmtExc) {
          throw new RuntimeException(rmtExc.toString());
        }
      }
      if( lastExc != null )
        append(me, Log.SEV_WARNING, lastExc);
    } else {
      NullPointerException exc = new NullPointerException("logFileName = '" + logFileName +
                                                          "', logFactoryURL = '" + logFactoryURL + 
                                                          "'; logging will be to standard output streams");
      exc.fillInStackTrace();
      exc.printStackTrace(System.err);
      try {
        _log = new LogImpl(System.out, "System.out");
      } catch(RemoteException rmtExc) {
        throw new RuntimeException(rmtExc.toString());
      }
    }
  }

  /**
   * Class invarient assertions.
   */
  private boolean _invariant() {
    return true;
  }

  private PrintStream _newTempPrintStream() throws IOException {
    File tempFile = File.createTempFile("remCon", null);
    _name = tempFile.getPath();
    System.err.println("LogClient._newTempPrintStream(): NOTE: Created new temp file '" +
                       tempFile.getPath() + "'");

    return new PrintStream(new FileOutputStream(tempFile), true);
  }
  
  /**
   * Returns a random double between <code>low</code> and
   * <code>high</code>.
   */ 
  private synchronized double _nextRandom(int low, int high) {
    Assert.assert_(low < high, "low < high");

    if( _random == null ) {
      _random = new Random();
    }
    int delta = high - low;
    return low + delta * _random.nextDouble();
  }

  /**
   * Appends an entry to the log.
   * @param <code>id</code>       identifies the source of the message, typically
   * what thread is logging this event.
   * @param <code>severity</code> must be one of {Log.SEV_NOTE, Log.SEV_WARNING,
   * Log.SEV_ERROR}.
   * @param <code>exc</code>      an exception that occured.
   */ 	
  public void append(String id, int severity, Exception exc) {
    // Best effort to replicate the stack trace to the log server.
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    PrintStream pstr = new PrintStream(bos);
    exc.printStackTrace(pstr);
    String excWithStackTrace = bos.toString();
    append(id, severity, excWithStackTrace);
  }

  /**
   * Appends an entry to the log.
   * @param <code>id</code>       identifies the source of the message, typically
   * what thread is logging this event.
   * @param <code>severity</code> Severity of the entry.
   * @param <code>msg</code>      A text message to append.
   */ 
  public void append(String id, int severity, String msg) {
    String me = "LogClient.append( String, int, String) for" +
      Thread.currentThread();
    int nAttempts = 0, waitInterval = 5000;
    Exception lastExc = null;
    boolean done = false;

    while( !done && nAttempts <= 3 ) {
      try {
        _log.append(id, severity, msg);
        done = true;
      } catch(RemoteException exc) {
        if( nAttempts >= 3 )
          throw new RuntimeException(exc.toString() + "; tried " +
                                     nAttempts + " times.");
        lastExc = exc;
        nAttempts++;
        // The interval between repeated attempts increases by a random scale.
        waitInterval *= _nextRandom(2, 4);
        exc.printStackTrace();
        System.err.println(me + ": NOTE:  will retry after " +
                           waitInterval / 1000.0 + " seconds.");
        try { Thread.sleep(waitInterval); } catch(InterruptedException ignore) { }
      }
    }
    if( lastExc != null)
      append(me, Log.SEV_WARNING, lastExc);
  }

  /**
   * Appends an entry to the log.
   * @param <code>id</code>       identifies the source of the message, typically
   * what thread is logging this event.
   * @param <code>severity</code> Severity of the entry.
   * @param <code>byteAry</code>      A byte array to append.
   */ 
  public void append(String id, int severity, byte[] byteAry) {
    String me = "LogClient.append( String, int, String) for" +
      Thread.currentThread();
    int nAttempts = 0, waitInterval = 5000;
    Exception lastExc = null;
    boolean done = false;

    try {
      while( !done && nAttempts <= 3 ) {
        try {
          _log.append(id, severity, byteAry);
          done = true;
        } catch(RemoteException exc) {
          if( nAttempts >= 3 )
            throw exc;
          lastExc = exc;
          nAttempts++;
          // The interval between repeated attempts increases by a random scale.
          waitInterval *= _nextRandom(2, 4);
          exc.printStackTrace();
          System.err.println(me + ": NOTE:  will retry after " +
                             waitInterval / 1000.0 + " seconds.");
          Thread.sleep(waitInterval);
        }
      }
    } catch(Exception exc) {
      throw new RuntimeException(exc.toString());
    }
    if( lastExc != null)
      append(me, Log.SEV_WARNING, lastExc);
  }

  /**
   * Returns the name of the underlying <code>Log</code>.
   * @return the name of the underlying <code>Log</code> instance.
   */
  public String getName() {
    String name;
			
    try {
      name = _log.getName();
    } catch(RemoteException exc) {
      exc.printStackTrace();
      name = "unknown (RemoteException trying to get name)";
    }
    return name;
  }

  /**
   * For testing purposes only.
   */
  public static void main(String[] arg) {
    String version = LogClient.VERSION;
    LogClient myself;
    String me = "LogClient.main() for " + Thread.currentThread();

    try {
      myself = new LogClient("e:/tmp/logClient.log",
                             AppProperties.getInstance().get("Logging.logFactoryURL"));
    } catch(Exception exc) {
      myself = new LogClient(null, null);
      myself.append(me, Log.SEV_WARNING, exc);
    }
    myself.append(me, Log.SEV_NOTE, new Exception("fubar!"));
    myself.append(me, Log.SEV_ERROR, "hi there");
  }
}
