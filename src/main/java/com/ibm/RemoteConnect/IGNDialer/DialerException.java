/*
 * Checked exception that carries a dialer error code, takes its message text from that code, and
 * appends the code to its string form.
 */
package com.ibm.RemoteConnect.IGNDialer;

public class DialerException extends Exception {
    public static final String VERSION =
			"@(#) com/ibm/RemoteConnect/IGNDialer/DialerException.java, IGNDialer, 2.0 SID 1.4";
    /**
     * Only the int constructor sets this, so it stays 0 for exceptions built with no arguments or
     * with a message string.
     */
    private int errorCode;

    protected DialerException() {
	super();
    }
    
    public DialerException(int errCode) {
	super(DialerConnectResults.getErrorMessageText(errCode));
	errorCode = errCode;
    }
    
    protected DialerException(String message) {
	super(message);
    }
    
    public int getErrorCode() {
	return errorCode;
    }
    
    public String toString() {
	return super.toString() + " (error " + errorCode + ")";
    }
}
