package com.ibm.RemoteConnect.Logging;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 *
 * The <code>Log</code> interface defines the operations of a remotely
 * accessible transaction log.
 */
public interface Log extends Remote {
  public static final String VERSION =
    "@(#) com/ibm/RemoteConnect/Logging/Log.java, Logging, 2.0 SID 1.3";

  /**
   * Abstracts the severity of a log entry.
   * @see #append(String, int, Exception)
   * @see #append(String, int, String)
   */ 	
  public static final int SEV_NOTE = 0;
  /**
   * Abstracts the severity of a log entry.
   * @see #append(String, int, Exception)
   * @see #append(String, int, String)
   */
  public static final int SEV_WARNING = 1;
  /**
   * Abstracts the severity of a log entry.
   * @see #append(String, int, Exception)
   * @see #append(String, int, String)
   */
  public static final int SEV_ERROR = 2;

  /**
   * Appends an entry to the log.
   * @param <code>id</code>       identifies the source of the message, typically
   * what thread is logging this event.
   * @param <code>severity</code> must be one of {SEV_NOTE, SEV_WARNING, SEV_ERROR}.
   * @param <code>exc</code>      an exception that occured.
   */
  public void append(String id, int severity, Exception exc)
    throws RemoteException;		      
  
  /**
   * Appends an entry to the log.
   * @param <code>id</code>       identifies the source of the message, typically
   * what thread is logging this event.
   * @param <code>severity</code> must be one of {SEV_NOTE, SEV_WARNING, SEV_ERROR}.
   * @param <code>msg</code>      A text message to append.
   */
  public void append(String id, int severity, String msg)
    throws RemoteException;

  /**
   * Appends an entry to the log.
   * @param <code>id</code>       identifies the source of the message, typically
   * what thread is logging this event.
   * @param <code>severity</code> must be one of {SEV_NOTE, SEV_WARNING, SEV_ERROR}.
   * @param <code>byteAry</code>      A byte array to append.
   */
  public void append(String id, int severity, byte[] byteAry)
    throws RemoteException;
  
  /**
   * length() -- For testing purposes only. Returns the length of the log, or
   *             0 if the length is not known or can't be determined.
   */
  public int length() throws RemoteException;

  /**
   * Returns the name of this <code>Log</code>.
   * @return the name of the <code>Log</code>.
   */ 
  public String getName() throws RemoteException;

  /**
   * Purges the log.
   * The definition of this is implementation dependent.
   */
  public void purge() throws RemoteException;
}
