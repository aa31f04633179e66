/*
 * Client-side RMI proxy for the Connection interface. Each method packs its arguments, with
 * primitives boxed, into an Object array and passes it to RemoteRef.invoke, along with a cached
 * reflective Method and a fixed long method hash. The static initializer resolves all six Method
 * objects once, at class load, so they are ready before any call. Runtime exceptions and the
 * checked exceptions a method declares are rethrown unchanged, and any other checked exception
 * from invoke is wrapped in UnexpectedException.
 */
package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.IGNDialer.DialerException;
import com.ibm.RemoteConnect.IGNDialer.DialupConnection;
import com.ibm.RemoteConnect.ServiceAgent.SASAlert;
import com.ibm.RemoteConnect.ServiceAgent.SASConfirmation;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Class ConnectionImpl_Stub
 */
public final class ConnectionImpl_Stub
  extends RemoteStub
  implements Connection, Remote {

  // Constructors
  public ConnectionImpl_Stub(RemoteRef ref) {
    super(ref);
  }

  public void connect(boolean explicit)
    throws DialerException, RemoteException {
    try {
      // The boolean is boxed because invoke takes an Object array; the long tells the server side
      // which remote method is meant.
      ref.invoke(this, connectMethod, new Object []
        {new Boolean(explicit)},
        -5653266737714364405L);
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (DialerException e) {
      // Only connect declares DialerException, so only here is it passed through rather than
      // wrapped below.
      throw e;
    }
    catch (Exception e) {
      // A checked exception that connect does not declare cannot be thrown directly, so it is
      // wrapped; RuntimeException and the declared types are caught first and never reach this
      // clause.
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void disconnect(boolean explicit, int timeToDisconnect,
                         boolean block) throws
    RemoteException {
    try {
      // Arguments go in the same order as the interface's parameters: explicit, timeToDisconnect,
      // block.
      ref.invoke(this, disconnectMethod, new Object []
        {new Boolean(explicit), new Integer(timeToDisconnect),
        new Boolean(block)},
        4909713405606927752L);
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public DialupConnection[] getDialupConnections() throws RemoteException {
    try {
      // A null argument array is passed because the method takes no parameters.
      Object $result = ref.invoke(this, getDialupConnectionsMethod,
                                  null, -4308941379741644793L);
      // The result comes back as Object and is cast to the declared array type; a wrong type
      // throws ClassCastException, which the RuntimeException clause rethrows to the caller.
      return ( (DialupConnection[])$result);
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public Object ping(String clientId, int sleepTimeSecs) throws RemoteException {
    try {
      Object $result = ref.invoke(this, pingMethod, new java.lang.Object []
                                  {
                                  clientId, new Integer(sleepTimeSecs)},
                                  -623382442235659218L);
      return $result;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public SASConfirmation send(SASAlert alert) throws IOException,
    RemoteException {
    try {
      Object $result = ref.invoke(this, sendMethod, new java.lang.Object []
                                  {
                                  alert}, 3429319035459115771L);
      return ( (SASConfirmation)$result);
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (IOException e) {
      // Catching IOException also covers RemoteException, its subclass, so a remote failure is
      // rethrown here unchanged, as is any other I/O error that send declares.
      throw e;
    }
    catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  public void shutdown(int urgency) throws RemoteException {
    try {
      ref.invoke(this, shutdownMethod, new Object []
                 {new Integer(urgency)},
                 2901032039354062721L);
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    }
    catch (Exception e) {
      throw new UnexpectedException("undeclared checked exception", e);
    }
  }

  // Fields
  private static final long serialVersionUID = 2;
  /**
   * Method objects for the Connection methods, filled once by the static initializer and passed to
   * invoke so the reference knows which method to call.
   */
  private static java.lang.reflect.Method connectMethod;
  private static java.lang.reflect.Method disconnectMethod;
  private static java.lang.reflect.Method getDialupConnectionsMethod;

  private static java.lang.reflect.Method pingMethod;

  private static java.lang.reflect.Method sendMethod;
  private static java.lang.reflect.Method shutdownMethod;

  /**
   * Class objects that start null and are cached on first lookup, so later expressions in the
   * static initializer reuse them instead of loading again.
   */
  static Class connectionClass;
  static Class stringClass;
  static Class sasAlertClass;

  /**
   * Turns a missing class into NoClassDefFoundError, an Error, so the static initializer needs no
   * catch for ClassNotFoundException.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /** Static Block */
  static {
    try {
      // Each lookup loads connectionClass only while it is null; once the first line has set it,
      // the remaining lines use the cached value.
      connectMethod = (connectionClass != null ? connectionClass :
                       (connectionClass = classForName(
        "com.ibm.RemoteConnect.SASConnection.Connection"))).
        getMethod("connect", new Class[] {boolean.class});
      disconnectMethod = (connectionClass != null ? connectionClass :
                          (connectionClass = classForName(
        "com.ibm.RemoteConnect.SASConnection.Connection"))).
        getMethod("disconnect",
                  new Class[] {boolean.class, int.class, boolean.class});
      getDialupConnectionsMethod = (connectionClass != null ? connectionClass :
                                    (connectionClass = classForName(
        "com.ibm.RemoteConnect.SASConnection.Connection"))).
        getMethod("getDialupConnections", new Class[] {});
      pingMethod = (connectionClass != null ? connectionClass :
                    (connectionClass = classForName(
        "com.ibm.RemoteConnect.SASConnection.Connection"))).
        getMethod("ping", new Class[] {stringClass != null ? stringClass :
                  (stringClass = classForName("java.lang.String")),
                  int.class});
      sendMethod = (connectionClass != null ? connectionClass :
                    (connectionClass = classForName(
        "com.ibm.RemoteConnect.SASConnection.Connection"))).
        getMethod("send", new Class[] {sasAlertClass != null ? sasAlertClass :
                  (sasAlertClass = classForName(
        "com.ibm.RemoteConnect.ServiceAgent.SASAlert"))});
      shutdownMethod = (connectionClass != null ? connectionClass :
                        (connectionClass = classForName(
        "com.ibm.RemoteConnect.SASConnection.Connection"))).
        getMethod("shutdown", new Class[] {int.class});
    }
    catch (NoSuchMethodException e) {
      // If Connection lacks any of these signatures, class initialization fails with this Error,
      // and the stub cannot be used at all.
      throw new NoSuchMethodError("stub class initialization failed");
    }
  }

}
