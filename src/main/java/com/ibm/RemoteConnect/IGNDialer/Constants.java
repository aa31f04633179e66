package com.ibm.RemoteConnect.IGNDialer;

/**
 * This class encapsulates constants, providing a convenient
 * mechanism for declaring global values used across the dialer classes.
 * This class contains only static members.
 *
 */
public class Constants
{

	/**
	 * Each value set starts at 1 and the sets overlap, so an int means nothing without knowing
	 * which field holds it. No set uses 0, so an int field left at its default matches none of
	 * them. SERVICE_INTERNET_AND_INTRANET equals SERVICE_INTERNET | SERVICE_INTRANET (1 | 2 = 3).
	 * The file names carry no directory or extension.
	 */
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/Constants.java, IGNDialer, 2.0 SID 1.2";

	/**
	 * value associated with PROTOCOL_PPP
	 */
	public static final int PROTOCOL_PPP					= 1;
	/**
	 * value associated with PROTOCOL_SLIP
	 */
	public static final int PROTOCOL_SLIP					= 2;

	/**
	 * value associated with MODEM_SPEAKER_OFF
	 */
	public static final int MODEM_SPEAKER_OFF					= 1;
	/**
	 * value associated with MODEM_SPEAKER_LOW
	 */
	public static final int MODEM_SPEAKER_LOW					= 2;
	/**
	 * value associated with MODEM_SPEAKER_MED
	 */
	public static final int MODEM_SPEAKER_MED					= 3;
	/**
	 * value associated with MODEM_SPEAKER_HI
	 */
	public static final int MODEM_SPEAKER_HI					= 4;

	/**
	 * value associated with SERVICE_INTERNET
	 */
	public static final int SERVICE_INTERNET					= 1;
	/**
	 * value associated with SERVICE_INTRANET
	 */
	public static final int SERVICE_INTRANET					= 2;
	/**
	 * value associated with SERVICE_INTERNET_AND_INTRANET
	 */
	public static final int SERVICE_INTERNET_AND_INTRANET		= 3;

	/**
	 * filename to be used when saving or retrieving the profile list
	 */
	public static final String	FILENAME_PROFILELIST			= "ProfileList";
	/**
	 * filename to be used when saving or retrieving the phone number list
	 */
	public static final String	FILENAME_PHONELIST				= "PhoneList";
	/**
	 * filename to be used when saving or retrieving the modem list
	 */
	public static final String	FILENAME_MODEMLIST				= "ModemList";
	/**
	 * filename to be used when saving or retrieving the country list
	 */
	public static final String	FILENAME_COUNTRYLIST			= "CountryList";
	/**
	 * filename to be used when saving or retrieving the origin list
	 */
	public static final String	FILENAME_ORIGINLIST				= "OriginList";
	/**
	 * filename to be used when saving or retrieving the login list
	 */
	public static final String	FILENAME_LOGINLIST				= "LoginList";

}
