package com.ibm.RemoteConnect.IGNDialer;

/**
 * Every method declares UnsupportedException although each body only reads or writes a field.
 */
public
class Country
{

public	static	final	String	VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/Country.java, IGNDialer, 2.0 SID 1.2";

/**
 * country code
 */
private String countryCode;

/**
 * country name
 */
private String countryName;

/**
 * list of countries we support
 */
private static RCKeyedList	list = new RCKeyedList();

/**
 * Accessor for countryCode
 */
public String getCountryCode () throws UnsupportedException
	{
	return countryCode;
	}

/**
 * Accessor for countryName
 */
public String getCountryName () throws UnsupportedException
	{
	return countryName;
	}

/**
 * Accessor for list
 */
public static RCKeyedList getList () throws UnsupportedException
	{
	// list is static, so all Country objects share this one list.
	return list;
	}


/**
 * Mutator for countryCode
 * @param countryCode
 */
public void setCountryCode ( String countryCode ) throws UnsupportedException
	{
	this.countryCode = countryCode;
	}

/**
 * Mutator for countryName
 * @param countryName
 */
public void setCountryName ( String countryName ) throws UnsupportedException
	{
	this.countryName = countryName;
	}
}
