/*
 * Holds one modem's configuration. This covers identification strings, two command strings and a
 * post-connect command string, a DTE rate, a speaker volume, a dial mode and several boolean
 * flags. Each getter returns its field and each setter stores its argument with no range or format
 * check. All accessors declare the checked UnsupportedException, so every caller must catch or
 * declare it. Unlike the other configuration classes here, the shared static list is an
 * RCKeyedList, so entries are looked up by key rather than only enumerated.
 */
package com.ibm.RemoteConnect.IGNDialer;

public class Modem {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/Modem.java, IGNDialer, 2.0 SID 1.2";
	private boolean						beginDialingWhenLoaded;
	/**
	 * Kept as a long, so rates above the int range fit without overflow.
	 */
	private long							DTERate;
	private boolean						DTRIgnoreFlag;
	/**
	 * The command strings are held exactly as given; nothing here trims, checks or combines them.
	 */
	private String							firstCommandString;
	private String							manufacturer;
	private String							model;
	private String							modemName;
	private String							postConnectCommandString;
	private boolean						redialOnCarrierLostFlag;
	private String							secondCommandString;
	private boolean						sendATX0Flag;
	private boolean						sendNoATZResetFlag;
	private boolean						showDebugInfo;
	/**
	 * No bounds are enforced, so any int is accepted, including negative values.
	 */
	private int								speakerVolume;
	private boolean						toggleLANFlag;
	/**
	 * Stored as a raw int with no check against a set of allowed values.
	 */
	private int								dialMode;
	/**
	 * Static and keyed: every Modem and every caller of getList share this one RCKeyedList.
	 */
	private static RCKeyedList			list = new RCKeyedList();
	public static RCKeyedList getList()
		throws UnsupportedException
	{
		return list;
	}
	public boolean getBeginDialingWhenLoaded()
		throws UnsupportedException
	{
		return beginDialingWhenLoaded;
	}
	public long getDTERate()
		throws UnsupportedException
	{
		return DTERate;
	}
	public boolean getDTRIgnoreFlag()
		throws UnsupportedException
	{
		return DTRIgnoreFlag;
	}
	public int getDialMode()
		throws UnsupportedException
	{
		return dialMode;
	}
	public String getFirstCommandString()
		throws UnsupportedException
	{
		return firstCommandString;
	}
	public String getManufacturer()
		throws UnsupportedException
	{
		return manufacturer;
	}
	public String getModel()
		throws UnsupportedException
	{
		return model;
	}
	public String getModemName()
		throws UnsupportedException
	{
		return modemName;
	}
	public String getPostConnectCommandString()
		throws UnsupportedException
	{
		return postConnectCommandString;
	}
	public boolean getRedialOnCarrierLostFlag()
		throws UnsupportedException
	{
		return redialOnCarrierLostFlag;
	}
	public String getSecondCommandString()
		throws UnsupportedException
	{
		return secondCommandString;
	}
	public boolean getSendATX0Flag()
		throws UnsupportedException
	{
		return sendATX0Flag;
	}
	public boolean getSendNoATZResetFlag()
		throws UnsupportedException
	{
		return sendNoATZResetFlag;
	}
	public boolean getShowDebugInfo()
		throws UnsupportedException
	{
		return showDebugInfo;
	}
	public int getSpeakerVolume()
		throws UnsupportedException
	{
		return speakerVolume;
	}
	public boolean getToggleLANFlag()
		throws UnsupportedException
	{
		return toggleLANFlag;
	}
	public void setBeginDialingWhenLoaded(boolean beginDialingWhenLoaded)
		throws UnsupportedException
	{
		this.beginDialingWhenLoaded = beginDialingWhenLoaded;
	}
	public void setDTERate(long DTERate)
		throws UnsupportedException
	{
		// Stores the value unchanged; zero and negative rates are accepted.
		this.DTERate = DTERate;
	}
	public void setDTRIgnoreFlag(boolean DTRIgnoreFlag)
		throws UnsupportedException
	{
		this.DTRIgnoreFlag = DTRIgnoreFlag;
	}
	public void setDialMode(int dialMode)
		throws UnsupportedException
	{
		this.dialMode = dialMode;
	}
	public void setFirstCommandString(String firstCommandString)
		throws UnsupportedException
	{
		this.firstCommandString = firstCommandString;
	}
	public void setManufacturer(String manufacturer)
		throws UnsupportedException
	{
		this.manufacturer = manufacturer;
	}
	public void setModel(String model)
		throws UnsupportedException
	{
		this.model = model;
	}
	public void setModemName(String modemName)
		throws UnsupportedException
	{
		this.modemName = modemName;
	}
	public void setPostConnectCommandString(String postConnectCommandString)
		throws UnsupportedException
	{
		this.postConnectCommandString = postConnectCommandString;
	}
	public void setRedialOnCarrierLostFlag(boolean redialOnCarrierLostFlag)
		throws UnsupportedException
	{
		this.redialOnCarrierLostFlag = redialOnCarrierLostFlag;
	}
	public void setSecondCommandString(String secondCommandString)
		throws UnsupportedException
	{
		this.secondCommandString = secondCommandString;
	}
	public void setSendATX0Flag(boolean sendATX0Flag)
		throws UnsupportedException
	{
		this.sendATX0Flag = sendATX0Flag;
	}
	public void setSendNoATZResetFlag(boolean sendNoATZResetFlag)
		throws UnsupportedException
	{
		this.sendNoATZResetFlag = sendNoATZResetFlag;
	}
	public void setShowDebugInfo(boolean showDebugInfo)
		throws UnsupportedException
	{
		this.showDebugInfo = showDebugInfo;
	}
	public void setSpeakerVolume(int speakerVolume)
		throws UnsupportedException
	{
		// Stores the value with no clamping, so out-of-range volumes reach whatever reads this
		// field.
		this.speakerVolume = speakerVolume;
	}
	public void setToggleLANFlag(boolean toggleLANFlag)
		throws UnsupportedException
	{
		this.toggleLANFlag = toggleLANFlag;
	}
}
