package com.ibm.RemoteConnect.IGNDialer;

import java.util.EventObject;

/**
 * The event generated upon a status change during a dial attempt.
 * This contains status information on the current connection attempt.
 * 'type' holds the type of event these other status flags hold:
 *         1. INFO: more information on the current status of the connection
 *	   2. ERROR: an error occurred
 *
 *	   'reason' holds tells the possible causes for any exceptions that may have occured
 *	   "message" holds a text message that may further assist with any problems
 */
public abstract class DialerStatusEvent extends EventObject {
    /**
     * This class is abstract so every event is raised as an info or an error subclass. Both
     * subclasses share the type, reason and message handling defined here.
     */
    public static final String VERSION =
			"@(#) com/ibm/RemoteConnect/IGNDialer/DialerStatusEvent.java, IGNDialer, 2.0 SID 1.6";

/* holds the type of dialer status that occurred */
private int type = TYPE_UNKNOWN;
/* holds the reason for any exceptions that may have occurred */
private int reason = REASON_UNKNOWN;
/* holds a message for any exceptions that may have occurred */
private String message;
/* holds a text description of the possible dialer types */
private static final String[] typeText = {
   "Unknown event type.",
   "The call never connected to the network.",
   "The call was disconnected from the network.",
   "The call is in the process of disconnecting.",
   "The modem is in the process of connecting to the network.",
   "The call is in the process of logging into the network.",
   "The call is in the process of PAP authentication.",
   "The call is waiting for an authentication response.",
   "The call has been authenticated.",
   "The call received an invalid password.",
   "The call received an invalid new password.",
   "The call returned an expired password.",
   "The call returned a next cardcode request (SecurID).",
   "The call returned a new pin request (SecurID).",
   "The call returned an invalid userid.",
   "The call returned a general network error.  This response generally indicates that a specific error could not be determined.",
   "A general comm port error was received.",
   "A warning pertaining to the comm port was issued.  This is primarily informational only.",
   "The call returned a general fatal error while trying to login.  This response generally indicates that a specific error could not be determined.",
   "The call connected successfully.",
   "The assigned serial port is being initialized.",
   "The modem is being initialized.",
   "The call is waiting for the password.",
   "The call is waiting to retry the authentication.",
   "A serial port error was received.  This response could mean there's an error with the serial port, or that SLIP or PPP could not be started.",
   "There was no response from the modem.",
   "The modem could not be initialized.",
   "The login attempt to the network failed due to an improper local or destination IP address.",
   "The attempt to login to the network has timed out.  This response could occur during link negotiation, IP address negotiating, or authentication.",
   "All of the configured LAN interfaces are being downed.",
   "The call returned an invalid account."
   };

/* the types of dialer status possible */
  public static final int TYPE_UNKNOWN            = 0;     /* unknown status */
  /**
   * Each value is the index of its text in typeText, so the values and the array entries must stay
   * in step. Adding a type means appending its text and moving LAST_TYPE.
   */
  public static final int NEVER_CONNECTED            = 1;     /* never connected to the gateway */
  public static final int DISCONNECTED               = 2;     /* disconnected from the gateway */
  public static final int DISCONNECTING              = 3;     /* disconnecting from the gateway */
  public static final int CONNECTING                 = 4;     /* connecting to the gateway */
  public static final int LOGGING_IN                 = 5;     /* logging into the gateway */
  public static final int PAP_AUTHENTICATION         = 6; 
  public static final int WAITING_FOR_AUTHENTICATION = 7; 
  public static final int AUTHENTICATED              = 8;
  public static final int INVALID_PASSWORD           = 9;
  public static final int INVALID_NEW_PASSWORD       = 10;     /* invalid new password sent to gateway */
  public static final int EXPIRED_PASSWORD           = 11;     /* gateway indicates that passwod has expired */
  public static final int NEXT_CARD_CODE             = 12;     /* gateway requests for next cardcode */
  public static final int NEW_PIN_REQUEST            = 13;     /* gateway requests a new PIN be supplied */
  public static final int INVALID_USERID             = 14;
  public static final int CANNOT_AUTHENTICATE        = 15; 
  public static final int COMM_PORT_ERROR            = 16;     /* error on serial comm port occurred */
  public static final int COMM_PORT_WARNING          = 17;     /* warning on serial comm port issued */
  public static final int FATAL_LOGIN_ERROR          = 18;     /* some other login error occurred */
  public static final int CONNECTED                  = 19;     /* connection was established */
  public static final int SERIAL_PORT_INITIALIZING   = 20;    /* serial port is in initialization stage */
  public static final int MODEM_INITIALIZING         = 21;    /* modem is in initialization stage */
  public static final int WAITING_FOR_PASSWORD       = 22;    /* waiting for password from user */
  public static final int RETRYING_AUTHENTIFICATION  = 23;    /* gateway is retrying the authentication */
  public static final int SERIAL_PORT_ERROR          = 24;    /* serial port initialization in error */
  public static final int NO_MODEM_RESPONSE          = 25;    /* no response from modem */
  public static final int MODEM_INITIALIZATION_ERROR = 26;    /* serial modem initialization in error */
  public static final int IMPROPER_IP_ERROR          = 27;    /* improper local or destination IP address */
  public static final int LOGIN_TIMEOUT              = 28;    /* gateway login timed out */
  public static final int LAN_INTERFACES_BEING_DOWNED= 29;    /* lan interfaces have been downed by gateway */
  public static final int INVALID_ACCOUNT            = 30;    /* invalid account */ 
/* last type in above enumeration */
private static final int LAST_TYPE = INVALID_ACCOUNT;

/* holds a text description of the possible dialer reason codes */
private static final String[] reasonText = { 
   "Unknown reason code.",
   "No dial tone encountered.",
   "No answer from remote modem.",
   "No carrier encountered.",
   "Phone number was busy.",
   "Disconnect was requested.",
   "Disconnect was not requested."
};
  /**
   * Each value is the index of its text in reasonText. Adding a reason means appending its text
   * and moving LAST_REASON.
   */
  public static final int REASON_UNKNOWN                 = 0;    /* unknown reason type */
  public static final int REASON_NO_DIAL_TONE            = 1;    /* no dialtone */
  public static final int REASON_NO_ANSWER               = 2;    /* no answer from remote modem */
  public static final int REASON_NO_CARRIER              = 3;    /* no carrier from remote modem */
  public static final int REASON_BUSY_NUMBER             = 4;    /* busy phone number */
  public static final int REASON_DISCONNECT_REQUESTED    = 5;    /* program forced disconnection */
  public static final int REASON_DISCONNECT_NOT_REQUESTED= 6;    /* program did not force disconnect */
/* last reason in above enumeration */
private static final int LAST_REASON = REASON_DISCONNECT_NOT_REQUESTED;

/**
 * DialerStatusEvent constructor comment.
 * @param source java.lang.Object
 */
public DialerStatusEvent(Object source) {
   // EventObject rejects a null source with IllegalArgumentException. Type and reason stay at
   // their unknown defaults unless set later.
   super(source);
   }

/**
 * DialerStatusEvent constructor comment.
 * @param source java.lang.Object
 * @param type the type of status event received
 */
public DialerStatusEvent(Object source,int type) {
	this(source);
	setType(type);
	}

/**
 * DialerStatusEvent constructor comment.
 * @param source java.lang.Object
 * @param type of exception that occurred
 * @param reason for the exception
 */
public DialerStatusEvent(Object source,int type,int reason) {
	// Type and reason are checked independently, so one may fall back to unknown while the other
	// is kept.
	this(source);
	setType(type);
	setReason(reason);
	}

/**
 * Return message for an exception.
 */
public String getMessage() {
	// This is null until setMessage is called, because no constructor sets it. toString then shows
	// "null".
	return message;
	}

/**
 * Return reason code for an exception.
 */
public int getReason() {
	return reason;
	}

/**
Return text version of the reason
@return text description of reason code
**/
public String getReasonText() {
	return getReasonText(getReason());
	}

/**
Return text version of given reason
@return text description of reason code
**/
public static String getReasonText(int reason) {
	// Clamping keeps the lookup inside reasonText. For example, 7 or -1 gives "Unknown reason
	// code."
	if ((reason < 0) || (reason > LAST_REASON)) {
		reason = REASON_UNKNOWN;
		}
	return reasonText[reason];
	}

/**
 * Returns the type flag.
 */
public int getType() {
   return type;
}

/**
Return text version of the type of status
@return text version of the type being held
**/
public String getTypeText() {
	return getTypeText(getType());
	}

/**
Return text version of given type of status
@return text version for given type of status
**/
public static String getTypeText(int type) {
	// Out-of-range values map to index 0. So getTypeText(31) returns "Unknown event type.", while
	// 19 returns "The call connected successfully."
	if ((type < 0) || (type > LAST_TYPE)) {
		type = TYPE_UNKNOWN;
		}
   return typeText[type];
}

/**
 * Set message for an exception.
 * @param message
 */
public void setMessage(String message) {
	this.message = message;
	}

/**
 * Set reason code for an exception.
 * @param reasonCode
 */
public void setReason(int reasonCode) {
	// An invalid code is stored as REASON_UNKNOWN rather than thrown, so getReason never returns a
	// value outside 0..LAST_REASON.
	if ((reasonCode >= 0) && (reasonCode <= LAST_REASON)) {
		reason = reasonCode;
		}
	else {
		reason = REASON_UNKNOWN;
		}
	}

/**
 * Sets the type of status change event that has occurred.
 * @param type the type
 */
public void setType(int type) {
	// An invalid type is stored as TYPE_UNKNOWN rather than thrown, so getType never returns a
	// value outside 0..LAST_TYPE.
	if ((type >= 0) && (type <= LAST_TYPE)) {
		this.type = type;
		}
	else {
		this.type = TYPE_UNKNOWN;
		}
	}

/**
 * This reports the text forms, not the numeric codes, so an out-of-range input shows as the
 * unknown text.
 */
public String toString() {
	return("[DialerStatusEvent: " +
		   ", type: " + getTypeText() + 
		   ", reason: " + getReasonText() +
		   ", message: " + getMessage() + "]");
	}

}
