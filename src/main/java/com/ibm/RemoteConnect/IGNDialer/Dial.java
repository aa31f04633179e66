package com.ibm.RemoteConnect.IGNDialer;

/**
 * protocol is meant to hold Constants.PROTOCOL_PPP or PROTOCOL_SLIP; a new Dial holds 0, which is
 * neither.
 */
public
class Dial
{

public	static	final	String	VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/Dial.java, IGNDialer, 2.0 SID 1.2";

/**
 * Phone (dial)
 */
private Phone	primaryPhone;

/**
 * Number of retries for the phone dial
 */
private int primaryRetries;

/**
 * Protocol to use (PPP, SLIP, etc.)
 */
private int	protocol;

/**
 * Phone (split-dial - OPTIONAL - could be null if not a split-dial situation)
 */
private Phone secondaryPhone;

/**
 * Number of retries for the split-dial phone number (OPTIONAL - only used for split-dial)
 */
private int	secondaryRetries;


/**
 * Accessor for primaryPhone
 */
public Phone getPrimaryPhone () throws UnsupportedException
	{
	return primaryPhone;
	}

/**
 * Accessor for primaryRetries
 */
public int getPrimaryRetries () throws UnsupportedException
	{
	return primaryRetries;
	}

/**
 * Accessor for protocol
 */
public int getProtocol () throws UnsupportedException
	{
	return protocol;
	}

/**
 * Accessor for secondaryPhone
 */
public Phone getSecondaryPhone () throws UnsupportedException
	{
	// Null when the dial is not split, so check before using it.
	return secondaryPhone;
	}

/**
 * Accessor for secondaryRetries
 */
public int getSecondaryRetries () throws UnsupportedException
	{
	return secondaryRetries;
	}


/**
 * Mutator for primaryPhone
 * @param primaryPhone
 */
public void setPrimaryPhone ( Phone primaryPhone ) throws UnsupportedException
	{
	this.primaryPhone = primaryPhone;
	}

/**
 * Mutator for primaryRetries
 * @param primaryRetries
 */
public void setPrimaryRetries ( int primaryRetries ) throws UnsupportedException
	{
	this.primaryRetries = primaryRetries;
	}

/**
 * Mutator for protocol
 * @param protocol
 */
public void setProtocol ( int protocol ) throws UnsupportedException
	{
	// Any int is stored as given; nothing checks it against the protocol constants.
	this.protocol = protocol;
	}

/**
 * Mutator for secondaryPhone
 * @param secondaryPhone
 */
public void setSecondaryPhone ( Phone secondaryPhone ) throws UnsupportedException
	{
	// Passing null turns off split-dial, but secondaryRetries keeps its old value.
	this.secondaryPhone = secondaryPhone;

	}

/**
 * Mutator for secondaryRetries
 */
public void setSecondaryRetries ( int secondaryRetries ) throws UnsupportedException
	{
	this.secondaryRetries = secondaryRetries;

	}
}
