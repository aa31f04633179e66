/*
 * Describes the place calls are made from. This is an area code, a Country reference, a name, and
 * three dial-out prefixes: one for disabling call waiting, one for local numbers and one for long
 * distance. All accessors only read or store a field and declare the checked UnsupportedException.
 * One static RCKeylessList is shared by every Origin.
 */
package com.ibm.RemoteConnect.IGNDialer;

public class Origin {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/Origin.java, IGNDialer, 2.0 SID 1.2";
	private String						areaCode;
	private Country					country;
	private String						dialoutPrefixForCallWaitingDisable;
	private String						dialoutPrefixForLocalPhoneNumbers;
	/**
	 * Held as an int, while the two other prefixes are Strings; its getter and setter use int to
	 * match.
	 */
	private int							dialoutPrefixForLongDistancePhoneNumbers;
	private String						name;
	private static RCKeylessList	list = new RCKeylessList();
	public String getAreaCode()
		throws UnsupportedException
	{
		return areaCode;
	}
	public Country getCountry()
		throws UnsupportedException
	{
		return country;
	}
	public String getDialoutPrefixForCallWaitingDisable()
		throws UnsupportedException
	{
		return dialoutPrefixForCallWaitingDisable;
	}
	public String getDialoutPrefixForLocalPhoneNumbers()
		throws UnsupportedException
	{
		return dialoutPrefixForLocalPhoneNumbers;
	}
	public int getDialoutPrefixForLongDistancePhoneNumbers()
		throws UnsupportedException
	{
		return dialoutPrefixForLongDistancePhoneNumbers;
	}
	public static RCKeylessList getList()
		throws UnsupportedException
	{
		return list;
	}
	public String getName()
		throws UnsupportedException
	{
		return name;
	}
	public void setAreaCode(String areaCode)
		throws UnsupportedException
	{
		this.areaCode = areaCode;
	}
	/**
	 * Stores the Country reference as given, so it is shared with the caller.
	 */
	public void setCountry(Country country)
		throws UnsupportedException
	{
		this.country = country;
	}
	public void setDialoutPrefixForCallWaitingDisable(String dialoutPrefixForCallWaitingDisable)
		throws UnsupportedException
	{
		this.dialoutPrefixForCallWaitingDisable = dialoutPrefixForCallWaitingDisable;
	}
	public void setDialoutPrefixForLocalPhoneNumbers(String dialoutPrefixForLocalPhoneNumbers)
		throws UnsupportedException
	{
		this.dialoutPrefixForLocalPhoneNumbers = dialoutPrefixForLocalPhoneNumbers;
	}
	public void setDialoutPrefixForLongDistancePhoneNumbers(int dialoutPrefixForLongDistancePhoneNumbers)
		throws UnsupportedException
	{
		this.dialoutPrefixForLongDistancePhoneNumbers = dialoutPrefixForLongDistancePhoneNumbers;
	}
	public void setName(String name)
		throws UnsupportedException
	{
		this.name = name;
	}
}
