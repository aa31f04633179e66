package com.ibm.RemoteConnect.Logging;

import com.ibm.RemoteConnect.Utility.Net;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An implementation of a distributed transaction logger.
 *
 */
public class LogImpl extends UnicastRemoteObject
  implements Log {

  public static final String VERSION =
    "@(#) com/ibm/RemoteConnect/Logging/LogImpl.java, Logging, 2.0 SID 1.4";

  private PrintStream _pstr;
  private String _name;
	
  /**
   * Constructor
   */
  public LogImpl(PrintStream pstr,
                 String logName) throws RemoteException {
    _init(pstr, logName);
  }

  /**
   * Alternate constructor using a file name; uses append.
   * @param       logFileName complete path to the log.
   */
  public LogImpl(String logFileName) throws RemoteException {
    try {
      FileOutputStream outFile =
        new  FileOutputStream(logFileName, true);
      _init(new PrintStream(outFile, true), logFileName);
    } catch(FileNotFoundException exc) {
      _init(System.out, "System.out");
      append("LogImpl.<init>() for " + Thread.currentThread(),
             Log.SEV_WARNING, exc);
    }
  }
	
  /**
   * Initialize common signficant attributes.
   */ 
  private void _init(PrintStream pstr, String name) {
    _pstr = pstr;
    if( name == null )
      _name = pstr.toString();
    else
      _name = name;
    append("LogImpl._init() for " + Thread.currentThread(),
           Log.SEV_NOTE, "========================================");
    append("LogImpl._init() for " + Thread.currentThread(),
           Log.SEV_NOTE, "Log opened");
  }

  /**
   * Class invariant.
   */ 	
  private boolean _invariant() {
    return true;
  }

  /*
   * Returns a timestamp string.
   */ 
  private String _timestamp() {
    SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    return df.format(new Date());
  }
	
  /**
   * Appends an entry to the log.
   * @param       id identifies the source of the message, typically what thread
   * is logging this event.
   * @param       severity must be one of {SEV_NOTE, SEV_WARNING, SEV_ERROR}.
   * @param       exc an exception that occured.
   */
  public synchronized void append(String id, int severity, Exception exc) {
    _pstr.println(_timestamp() + " " + id + ": " +
                  xlateSeverity(severity) + ":");
    exc.printStackTrace(_pstr);
  }
	
  /**
   * Appends an entry to the log.
   * @param       id identifies the source of the message, typically what thread
   * is logging this event.
   * @param       severity must be one of {SEV_NOTE, SEV_WARNING, SEV_ERROR}.
   * @param       msg A text message to append.
   */ 
  public synchronized void append(String id, int severity, String msg) {
    _pstr.println(_timestamp() + " " + id + ": " +
                  xlateSeverity(severity) + ": " +
                  msg);
  }

  /**
   * Appends an entry to the log.
   * @param       id identifies the source of the message, typically what thread
   * is logging this event.
   * @param       severity must be one of {SEV_NOTE, SEV_WARNING, SEV_ERROR}.
   * @param       byteAry a byte array to append.
   */ 
  public synchronized void append(String id, int severity, byte[] byteAry) {
    _pstr.println(_timestamp() + " " + id + ": " +
                  xlateSeverity(severity) + ":");
    Net.dumpBytes(_pstr, byteAry);
  }

  /**
   * Returns the name of this <code>LogImpl</code>: the name it was
   * created with, or the string equivalent of the underlying
   * <code>PrintStream</code> if no name was given.
   * @return the name of this <code>LogImpl</code>.
   */ 
  public String getName() {
    return _name;
  }

  /**
   * For testing only. Returns 0.
   */ 
  public synchronized int length() {
    return 0;
  }

  /**
   * For testing only.
   */ 
  public static void main(String[] arg) {
    String version = LogImpl.VERSION;
  }

  /**
   * No-op.
   */ 
  public synchronized void purge() {
  }

  /**
   * Translate the internal severity-type tag to a severity string fellow human
   * beings can read.
   */ 
  public String xlateSeverity(int severity) {
    String retval;
		
    switch( severity ) {
    case SEV_NOTE:
      retval = "NOTE";
      break;
    case SEV_WARNING:
      retval = "WARNING";
      break;
    case SEV_ERROR:
      retval = "ERROR";
      break;
    default:
      retval = "(UNKNOWN SEVERITY)";
      break;
    }
    return retval;
  }
}
