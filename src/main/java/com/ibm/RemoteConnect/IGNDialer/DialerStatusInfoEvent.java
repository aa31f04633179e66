package com.ibm.RemoteConnect.IGNDialer;

/**
The event generated upon a status change during a dial attempt.<br>
This contains status information on the current attempt.<br>
'type' holds the type of event these other status flags hold:<br>
1. INFO: more information on the current status of the connection<br>
2. ERROR: an error occurred<br>
<br>
'reason' holds tells the possible causes for any exceptions that may have occured<br>
'message' holds a text message that may further assist with any problems<br>
**/
public class DialerStatusInfoEvent extends DialerStatusEvent {
    public static final String VERSION =
			"@(#) com/ibm/RemoteConnect/IGNDialer/DialerStatusInfoEvent.java, IGNDialer, 2.0 SID 1.2";

	/**
	DialerStatusEvent constructor comment.
	@param source java.lang.Object
	**/
	public DialerStatusInfoEvent(Object source) {
	   super(source);
	   }

	/**
	DialerStatusEvent constructor comment.
	@param source java.lang.Object
	@param type  a DialerStatusEvent type constant
	**/
	public DialerStatusInfoEvent(Object source,int type) {
		// Whether an event is informational or an error is carried by the class chosen, not by
		// type. The type field holds one of the DialerStatusEvent type constants.
		super(source,type);
		}

	/**
	DialerStatusEvent constructor comment.
	@param source java.lang.Object
	@param type a DialerStatusEvent type constant
	@param reason DialerStatusEvent.REASON_*
	**/
	public DialerStatusInfoEvent(Object source,int type,int reason) {
		super(source,type,reason);
		}

	/**
	 * The prefix names the subclass so info events read apart from error events in logs.
	 */
	public String toString() {
		return("[DialerStatusInfoEvent: " + super.toString() +     "]");
	}
}
