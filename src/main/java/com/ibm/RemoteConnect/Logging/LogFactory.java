package com.ibm.RemoteConnect.Logging;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The <code>LogFactory</code> interface defines the operations on
 * an instance of the server whose responsibility is management of
 * remotely accessible transaction logs.
 */ 
public interface LogFactory extends Remote {
  public static final String VERSION =
    "@(#) com/ibm/RemoteConnect/Logging/LogFactory.java, Logging, 2.0 SID 1.3";

  /**
   * A URL which refers to the LogFactory's remote object.
   */
  public static final String URL =
    "//127.0.0.1/com.ibm.RemoteConnect.Logging.LogFactory";

  /**
   * Returns a new Log.
   * @param <code>fileName</code> The name of the log file.
   */
  public Log newLog(String fileName)
    throws RemoteException;

  /**
   * This is a pretty drastic operation and should be used sparsely
   * if at all.
   */ 	
  public void shutdown() throws RemoteException;

}
