/*
 * Client-side proxy for a Log object in another JVM. Each Log method packs its arguments into an
 * Object array, boxing the int severity as Integer, and passes them with a cached Method to the
 * RemoteRef given at construction. That ref carries the call across and hands back the result. The
 * Method objects are resolved once in the static initializer, so every instance shares them.
 * Remote and runtime failures pass through unchanged, and any other checked exception is wrapped
 * in UnexpectedException.
 */
package com.ibm.RemoteConnect.Logging;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class LogImpl_Stub
    extends RemoteStub
    implements Log, Remote
{
    private static final long serialVersionUID = 2;
    
    /**
     * Each Method field is set once by the static block and afterwards only read by its matching
     * wrapper below.
     */
    private static Method $method_append_0;
    
    private static Method $method_append_1;
    
    private static Method $method_append_2;
    
    private static Method $method_getName_3;
    
    private static Method $method_length_4;
    
    private static Method $method_purge_5;
    
    // Lazily resolved classes used to look up the remote methods.
    static Class logInterfaceClass;
    
    static Class stringClass;
    
    static Class exceptionClass;
    
    static Class byteArrayClass;
    
    static {
	try {
	    // Each lookup reuses a cached Class if one is already set, and otherwise loads and stores
	    // it, so the Log interface is loaded only on the first lookup; Integer.TYPE is needed
	    // because getMethod matches the primitive int parameter exactly.
	    $method_append_0 = (logInterfaceClass != null ? logInterfaceClass : (logInterfaceClass = classForName("com.ibm.RemoteConnect.Logging.Log"))).getMethod("append", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), Integer.TYPE, (exceptionClass != null ? exceptionClass : (exceptionClass = classForName("java.lang.Exception")))});
	    $method_append_1 = (logInterfaceClass != null ? logInterfaceClass : (logInterfaceClass = classForName("com.ibm.RemoteConnect.Logging.Log"))).getMethod("append", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), Integer.TYPE, (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
	    // This lookup differs from the other two append overloads only in its byte array parameter
	    // type.
	    $method_append_2 = (logInterfaceClass != null ? logInterfaceClass : (logInterfaceClass = classForName("com.ibm.RemoteConnect.Logging.Log"))).getMethod("append", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), Integer.TYPE, (byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B")))});
	    $method_getName_3 = (logInterfaceClass != null ? logInterfaceClass : (logInterfaceClass = classForName("com.ibm.RemoteConnect.Logging.Log"))).getMethod("getName", new Class[] {});
	    $method_length_4 = (logInterfaceClass != null ? logInterfaceClass : (logInterfaceClass = classForName("com.ibm.RemoteConnect.Logging.Log"))).getMethod("length", new Class[] {});
	    $method_purge_5 = (logInterfaceClass != null ? logInterfaceClass : (logInterfaceClass = classForName("com.ibm.RemoteConnect.Logging.Log"))).getMethod("purge", new Class[] {});
	} catch (NoSuchMethodException e) {
	    // Raising an Error makes class initialization fail, so LogImpl_Stub is never used with a
	    // null Method.
	    throw new NoSuchMethodError("stub class initialization failed");
	}
    }
    
    /**
     * RemoteStub keeps this reference as the protected ref field through which every method below
     * invokes.
     */
    public LogImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    public void append(String $param_String_1, int $param_int_2, Exception $param_Exception_3)
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_append_0, new Object[] {$param_String_1, new Integer($param_int_2), $param_Exception_3}, 3395949688298076284L);
	} catch (RuntimeException e) {
	    // RuntimeException and RemoteException are rethrown as they are; since the last clause
	    // catches Exception, these earlier clauses must stay in front of it.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void append(String $param_String_1, int $param_int_2, String $param_String_3)
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_append_1, new Object[] {$param_String_1, new Integer($param_int_2), $param_String_3}, -56940223736675542L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void append(String $param_String_1, int $param_int_2, byte[] $param_arrayOf_byte_3)
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_append_2, new Object[] {$param_String_1, new Integer($param_int_2), $param_arrayOf_byte_3}, -9071775160553851136L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Turns ClassNotFoundException into an unchecked Error, so the static initializer only has to
     * catch NoSuchMethodException.
     */
    static Class classForName(String s) {
	try {
	    return Class.forName(s);
	} catch (ClassNotFoundException ex) {
	    throw new NoClassDefFoundError(ex.getMessage());
	}
    }
    
    public String getName()
	throws RemoteException
    {
	try {
	    // getName takes no arguments, so null is passed in place of the argument array; the reply
	    // is cast to String.
	    Object object = ref.invoke(this, $method_getName_3, null, 6317137956467216454L);
	    return (String) object;
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public int length()
	throws RemoteException
    {
	try {
	    Object object = ref.invoke(this, $method_length_4, null, 5906054872755334325L);
	    // The int result arrives boxed as Integer and is unboxed here; a null reply would throw
	    // NullPointerException through the RuntimeException clause.
	    return ((Integer) object).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    public void purge()
	throws RemoteException
    {
	try {
	    // The void result of purge is ignored; only exceptions matter to the caller.
	    ref.invoke(this, $method_purge_5, null, -4522507714668786187L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
