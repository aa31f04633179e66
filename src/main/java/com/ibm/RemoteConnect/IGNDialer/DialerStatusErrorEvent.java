package com.ibm.RemoteConnect.IGNDialer;

/**
 * The event generated upon an error status.
 */
public class DialerStatusErrorEvent extends DialerStatusEvent {
    public static final String VERSION =
			"@(#) com/ibm/RemoteConnect/IGNDialer/DialerStatusErrorEvent.java, IGNDialer, 2.0 SID 1.2";

    /**
     * DialerStatusErrorEvent constructor comment.
     * @param source java.lang.Object
     */
    public DialerStatusErrorEvent(Object source) {
	super(source);
    }

    /**
     * DialerStatusErrorEvent constructor comment.
     * @param source java.lang.Object
     */
    public DialerStatusErrorEvent(Object source, int type) {
	super(source,type);
    }

    /**
     * DialerStatusErrorEvent constructor comment.
     * @param source java.lang.Object
     */
    public DialerStatusErrorEvent(Object source, int type, int reason) {
	// The superclass stores an out-of-range type or reason as TYPE_UNKNOWN or REASON_UNKNOWN
	// instead of rejecting it.
	super(source,type,reason);
    }
    
    /**
     * The prefix names the subclass so error events read apart from info events in logs.
     */
    public String toString() {
	return("[DialerStatusErrorEvent: " + super.toString() +      "]");
    }
}
