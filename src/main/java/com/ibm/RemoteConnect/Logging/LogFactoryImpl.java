package com.ibm.RemoteConnect.Logging;

import com.ibm.RemoteConnect.Utility.AppProperties;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

/**
 * An implementation of a remote logging service.
 */ 
public class LogFactoryImpl extends UnicastRemoteObject
  implements LogFactory {

  public static final String VERSION =
    "@(#) com/ibm/RemoteConnect/Logging/LogFactoryImpl.java, Logging, 2.0 SID 1.6";

  /**
   * The logs created by this log server.
   */
  private Hashtable _logs, _logNames;

  /**
   * Constructor.
   */
  public LogFactoryImpl() throws RemoteException {
    super();

    _logs = new Hashtable();
    _logNames = new Hashtable();
  }

  /**
   * Class invariant.
   */ 	
  private boolean _invariant() {
    return true;
  }

  /**
   * main() -- start up the server.
   */ 
  public static void main(String[] arg) {
    String version = LogFactoryImpl.VERSION;

    try {
      String me = "LogFactoryImpl.main()";
      AppProperties.getInstance();

      System.out.println(me + ": NOTE: Allocate new LogFactoryImpl...");
      LogFactory myself = new LogFactoryImpl();
			
      System.out.println(me + ": NOTE: rebind myself to '" + LogFactory.URL + "'");
      Naming.rebind(LogFactory.URL, myself);
      System.out.println("LogFactory.main(): NOTE: '" + LogFactory.URL +
                         "' bound.");
      System.out.println("LogFactory ready.");
    } catch(Exception exc) {
      exc.printStackTrace();
      System.err.println("LogFactory.main(): ERROR: main thread dying.");
    }
  }
	
  /**
   * Returns a reference to a new Log.
   * @param <code>logName</code> Naming matters, folks!
   * @return a new <code>Log</code>
   */ 	
  public synchronized Log newLog(String logName) {
    String canonicalLogName = logName.trim().toLowerCase();
    String openedLogName = null;
    // Notice, if you will, that if two consecutive calls to newLog()
    // specify the same name, <code>canonicalLogName</code>, but with
    // different cases, the same Log gets returned.
    PrintStream pstr = (PrintStream)_logNames.get(canonicalLogName);

    if( pstr == null ) {
      try {
        // Throws a FileNotFoundException if we can't sling bytes in place,
        // or if the name leads out of the log folder.
        File logDir = new File(AppProperties.getInstance().
                               get("Logging.LogFactoryImpl.logDir", "logs")).getCanonicalFile();
        if( !new File(logName).getCanonicalFile().toPath().startsWith(logDir.toPath()) )
          throw new FileNotFoundException("'" + logName + "' is outside the log folder '" + logDir + "'");
        pstr = new PrintStream(new FileOutputStream(logName, true), true);
        openedLogName = logName;
      } catch(IOException exc) {
        System.err.println("LogFactoryImpl.newLog(): WARNING: Caught exception, will try logging to temp. file.");
        exc.printStackTrace();
        try {
          File tempFile = File.createTempFile("remCon", null);
          System.err.println("LogClient._newTempPrintStream(): NOTE: Created new temp file '" +
                             tempFile.getPath() + "'");
          pstr = new PrintStream(new FileOutputStream(tempFile), true);
          openedLogName = tempFile.getPath();
        } catch(IOException exc2) {
          System.err.println("LogFactoryImpl.newLog(): WARNING: Unable to create temp. file.");
          exc2.printStackTrace();
          pstr = System.out;
          openedLogName = "System.out";
        }
      }
      _logNames.put(canonicalLogName, pstr);
    }
    Log theLog = (Log)_logs.get(pstr);
    // Must associate one physical log with only one <code>Log</code>;
    // the naming matter will deal with races to open.
    if( theLog == null ) {
      try {
        // create a <code>LogImpl</code> using that <code>PrintStream</code>.
        theLog = new LogImpl(pstr, openedLogName == null ?
                             canonicalLogName + " (canonical)" : openedLogName);
      } catch(RemoteException exc) {
        // We're serving up *local* objects, so this should not happen.
        throw new RuntimeException(exc.toString());
      }
      _logs.put(pstr, theLog);
    }
    return theLog;
  }

  /**
   * This is a pretty drastic operation and should be used sparsely
   * if at all.
   */
  public synchronized void shutdown() throws RemoteException {
    String me = "LogFactoryImpl.shutdown()";

    System.out.println(me + ": NOTE: Shutting down.");
    try {
      Naming.unbind(LogFactory.URL);
    } catch(NotBoundException ignore) {
      // unexpected, but not problematic.
    } catch(IOException exc) {
      throw new RuntimeException(exc.toString());
    }
    _logs = null;
    _logNames = null;
    System.gc();
    Thread.yield();
    UnicastRemoteObject.unexportObject(this, false);
    System.out.println("LogFactoryImpl.shutdown(): NOTE: running System.gc()...");
    System.gc();
    System.out.println("LogFactoryImpl.shutdown(): NOTE: System.gc() done.");
  }
}
