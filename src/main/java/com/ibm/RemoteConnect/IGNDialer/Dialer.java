package com.ibm.RemoteConnect.IGNDialer;

/**
 * This class provides an object-oriented Java wrapper for the C++ Dialer bean.  It provides simple
 * dialup connection and disconnection functionality using the DSS.  This class must be instantiated
 * in order to utilize the dialer.
 */

public class Dialer {

	/**
	 * Version 2.0, SID 1.13
	 */
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/Dialer.java, IGNDialer, 2.0 SID 1.13";

	/**
	 * The getters below, except getStatus, return these fields directly rather than calling the
	 * matching native getters, so they hold only what was last stored in them.
	 */
	private int				status;
	private Profile			profile;
	private boolean			tracingOn;
	private String			traceFilename;
	private DialupConnection[] dialupConnections;
	private int inactivityTimeout;

	/**
	 * Registered status listeners (possibly multicasters)
	 */
	protected transient DialerStatusInfoListener aDialerStatusInfoListener = null;
	protected transient DialerStatusWarningListener aDialerStatusWarningListener = null;
	protected transient DialerStatusErrorListener aDialerStatusErrorListener = null;

	private native void connectNative() throws DialerException;

	private native void disconnectNative() throws UnsupportedException;

	private native void finalizeNative();

	/**
	 * Notifies registered listeners of a dialer status error
	 */
	protected
	void fireDialerStatusError(DialerStatusErrorEvent event) {
		// With no listener registered, the event is dropped.
		if (aDialerStatusErrorListener == null) {
			return;
		}
		aDialerStatusErrorListener.dialerStatusError(event);
	}

	/**
	 * Notifies registered listeners of dialer status information
	 */
	protected
	void fireDialerStatusInfo(DialerStatusInfoEvent event) {
		if (aDialerStatusInfoListener == null) {
			return;
		}
		aDialerStatusInfoListener.dialerStatusInfo(event);
	}

	/**
	 * Notifies registered listeners of a dialer status warning
	 */
	protected
	void fireDialerStatusWarning(DialerStatusWarningEvent event) {
		if (aDialerStatusWarningListener == null) {
			return;
		}
		aDialerStatusWarningListener.dialerStatusWarning(event);
	}

	private native String getClientIPNative(int i);

	private native int getInactivityTimeoutNative() throws UnsupportedException;

	private native int getNumDialupConnectionsNative();

	private native Profile getProfileNative() throws UnsupportedException;

	private native String getServerIPNative(int i);

	private native int getStatusNative() throws UnsupportedException;

	private native String getTraceFilenameNative() throws UnsupportedException;

	private native boolean getTracingOnNative() throws UnsupportedException;

	private native void initNative() throws UnsupportedException;

	/**
	 * These package-level load and save methods have no public wrapper in this class, so they can
	 * only be called from within this package.
	 */
	native void loadProfileListNative() throws UnsupportedException;

	native void saveProfileListNative() throws UnsupportedException;

	private native void setInactivityTimeoutNative(int inactivityTimeout)
		throws UnsupportedException;

	private native void setProfileNative(Profile profile)
		throws UnsupportedException;

	private native void setTraceFilenameNative(String traceFilename)
		throws UnsupportedException;

	private native void setTracingOnNative(boolean tracingOn)
		throws UnsupportedException;

	private native void updateModemsNative() throws UnsupportedException;

	private native void updatePhoneNumbersNative() throws UnsupportedException;

	native void loadCountryListNative() throws UnsupportedException;

	native void loadLinkListNative() throws UnsupportedException;

	native void loadLoginListNative() throws UnsupportedException;

	native void loadModemListNative() throws UnsupportedException;

	native void loadOriginListNative() throws UnsupportedException;

	native void loadPhoneListNative() throws UnsupportedException;

	native void saveCountryListNative() throws UnsupportedException;

	native void saveLinkListNative() throws UnsupportedException;

	native void saveLoginListNative() throws UnsupportedException;

	native void saveModemListNative() throws UnsupportedException;

	native void saveOriginListNative() throws UnsupportedException;

	native void savePhoneListNative() throws UnsupportedException;

	public
	void addDialerStatusErrorListener(DialerStatusErrorListener newListener) {
		// The field is replaced by the multicaster's result, and the fire methods call that result
		// as a single listener.
		aDialerStatusErrorListener = DialerStatusErrorEventMulticaster.add(aDialerStatusErrorListener, newListener);
    }


	public
	void addDialerStatusInfoListener(DialerStatusInfoListener newListener) {
		aDialerStatusInfoListener = DialerStatusInfoEventMulticaster.add(aDialerStatusInfoListener, newListener);
    }


	public
	void addDialerStatusWarningListener(DialerStatusWarningListener newListener) {
		aDialerStatusWarningListener = DialerStatusWarningEventMulticaster.add(aDialerStatusWarningListener, newListener);
    }

	/**
	 * Connects the Dialer object to the DSS.
	 * @exception DialerException
	 */
	public void connect () throws DialerException
	{
		// Any exception from the native call is caught, a DialerException included, and rethrown
		// as a new exception chosen by message prefix. For "REDIAL42", substring(6) gives "42" and
		// so the code 42. A message without a numeric code after its sixth character, or with no
		// text at all, gives the code -1, which reads "Undefined error.".
		try
		{
			connectNative();

		}
		catch (Exception e)
		{
			// The native layer encodes the failure kind in the first six characters, followed by the code
			String message = String.valueOf(e.getMessage());
			int code = -1;
			try { code = Integer.parseInt(message.substring(6)); }
			catch (RuntimeException unreadable) { }

			if (message.startsWith("REDIAL"))
			{
				System.out.println("e.getMessage gives us: "+e.getMessage());
				throw new RedialableDialerException(code);
			}

			if (message.startsWith("REBOOT"))
			{
				System.out.println("e.getMessage gives us: "+e.getMessage());
				throw new RebootableDialerException(code);
			}

			if (message.startsWith("CONFIG"))
			{
				System.out.println("e.getMessage gives us: "+e.getMessage());
				throw new AccountConfigDialerException(code);
			}

			if (message.startsWith("SOFTWR"))
			{
				System.out.println("e.getMessage gives us: "+e.getMessage());
				throw new SoftwareDialerException(code);
			}
			// A message with none of the four prefixes still has its characters after the sixth
			// parsed as the code.
			System.out.println(e);
			System.out.println("e.getMessage gives us: "+e.getMessage());
			throw new DialerException(code);

		}
    }

	/**
	 * Disconnects the Dialer object from the DSS.
	 * @exception UnsupportedException
	 */
	public
	void disconnect() throws UnsupportedException

	{
		disconnectNative();
    }

	protected
	void finalize() throws Throwable {
		// Disconnect runs before finalizeNative, and if it throws, finalizeNative is skipped.
		disconnect();
		finalizeNative();
    }

	/**
	 * Accessor for dialupConnections
	 * @return DialupConnection[]
	 */
	public DialupConnection[] getDialupConnections () {
		// The array is rebuilt from the native layer on every call, so arrays returned earlier are
		// not updated.
		initDialupConnections();
		return dialupConnections;
	}

	/**
	 * Accessor for inactivityTimeout
	 */
	public int getInactivityTimeout() throws UnsupportedException {
		// Returns the last value passed to setInactivityTimeout, or 0 if it was never set;
		// getInactivityTimeoutNative is not consulted.
		return inactivityTimeout;
    }

	/**
	 * Accessor for profile
	 */
	public Profile getProfile() throws UnsupportedException {
		return profile;
    }

	/**
	 * Accessor for status
	 * @return int
	 */
	public int getStatus() throws UnsupportedException {
		// The status changes as the native layer dials and hangs up, so it is asked each time.
		return getStatusNative();
    }

	/**
	 * Accessor for traceFilename
	 */
	public String getTraceFilename() throws UnsupportedException {
		return traceFilename;
    }

	/**
	 * Accessor for tracingOn
	 */
	public boolean getTracingOn() throws UnsupportedException {
		return tracingOn;
    }

	/**
	 * Initialization hook for the Dialer object; currently does nothing.
	 */
	public
	void init() {
    }

	private
	void initDialupConnections() {
		int numConns = getNumDialupConnectionsNative();
		// A count of zero or less leaves dialupConnections null rather than an empty array, so
		// callers must check for null.
		if (numConns > 0) {
			IPAddress ip = null;
			dialupConnections = new DialupConnection[numConns];
			for (int i = 0; (i < numConns); i++) {
				dialupConnections[i] = new DialupConnection();

				// Client and server get separate IPAddress objects, each filled from the native
				// getter with the same index i.
				ip = new IPAddress();
				ip.setIP(getClientIPNative(i));
				dialupConnections[i].setClientIPAddress(ip);

				ip = new IPAddress();
				ip.setIP(getServerIPNative(i));

				dialupConnections[i].setServerIPAddress(ip);
		    }
	    } else {

			dialupConnections = null;
	    }

    }

	public
	void removeDialerStatusErrorListener(DialerStatusErrorListener newListener) {
		aDialerStatusErrorListener = DialerStatusErrorEventMulticaster.remove(aDialerStatusErrorListener, newListener);
    }

	public
	void removeDialerStatusInfoListener(DialerStatusInfoListener newListener) {
		aDialerStatusInfoListener = DialerStatusInfoEventMulticaster.remove(aDialerStatusInfoListener, newListener);
    }

	public
	void removeDialerStatusWarningListener(DialerStatusWarningListener newListener) {
		aDialerStatusWarningListener = DialerStatusWarningEventMulticaster.remove(aDialerStatusWarningListener, newListener);
    }

	/**
	 * Mutator for inactivityTimeout
	 * @param inactivityTimeout
	 */
	public void setInactivityTimeout ( int inactivityTimeout ) throws UnsupportedException {
		// The field is set before the native call, so if the native call throws, the Java copy
		// already holds the new value. The other setters follow the same order.
		this.inactivityTimeout = inactivityTimeout;
		setInactivityTimeoutNative(inactivityTimeout);
    }

	/**
	 * Mutator for profile
	 * @param profile
	 */
	public void setProfile ( Profile profile ) throws UnsupportedException {
		this.profile = profile;
		setProfileNative(profile);
    }

	/**
	 * Mutator for traceFilename
	 * @param traceFilename
	 */
	public void setTraceFilename ( String traceFilename ) throws UnsupportedException
    {
		this.traceFilename = traceFilename;
		setTraceFilenameNative(traceFilename);
    }

	/**
	 * Mutator for tracingOn
	 */
	public void setTracingOn ( boolean tracingOn ) throws UnsupportedException {
		this.tracingOn = tracingOn;
		setTracingOnNative(tracingOn);
    }

	static
	{

		// Runs once when the class is initialized, before any native method here can be called.
		// The name is mapped by the platform, such as IGNDialerJNI.dll or libIGNDialerJNI.so, and
		// a missing library gives an UnsatisfiedLinkError.
		System.loadLibrary("IGNDialerJNI");

    }

	/**
	 * Updates the Dialer bean with changes made in the Java domain.
	 * @exception UnsupportedException
	 */
	public void updateBean () throws UnsupportedException
	{
		// Pushes Java-side changes into the native bean, while the setters already forward their
		// own values as each is called.
		updateBeanNative();
    }

	private native void updateBeanNative() throws UnsupportedException;

	/**
	 * Placeholder for updating the Dialer object's modem information; currently does nothing.
	 * @exception UnsupportedException
	 */
	public void updateModems () throws UnsupportedException {
	}

	/**
	 * Updates the Dialer object's phone number information.
	 * @exception UnsupportedException
	 */
	public
	void updatePhoneNumbers() throws UnsupportedException {
		updatePhoneNumbersNative();
    }

}
