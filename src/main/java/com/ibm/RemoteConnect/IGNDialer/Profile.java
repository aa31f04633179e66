/*
 * Groups one connection setup into a named profile. It holds references to its Login, Origin,
 * Modem, Dial and Link objects. Setters store references, so a profile shares those objects with
 * whoever else holds them. The link accessors declare no exception, while the other accessors
 * declare UnsupportedException. One static RCKeylessList is shared by every Profile.
 */
package com.ibm.RemoteConnect.IGNDialer;

public class Profile {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/Profile.java, IGNDialer, 2.0 SID 1.2";
	private String							name;
	private Login							login;
	private Origin							origin;
	private Modem							modem;
	private Dial							dial;
	private Link							link;
	private static RCKeylessList		list = new RCKeylessList();
	public Dial getDial()
		throws UnsupportedException
	{
		return dial;
	}
	public Link getLink()
	{
		return link;
	}
	public static RCKeylessList getList()
		throws UnsupportedException
	{
		return list;
	}
	public Login getLogin()
		throws UnsupportedException
	{
		return login;
	}
	public Modem getModem()
		throws UnsupportedException
	{
		return modem;
	}
	public String getName()
		throws UnsupportedException
	{
		return name;
	}
	public Origin getOrigin()
		throws UnsupportedException
	{
		return origin;
	}
	/**
	 * Stores the reference unchanged; passing null clears the dial settings of this profile.
	 */
	public void setDial(Dial dialInfo)
		throws UnsupportedException
	{
		this.dial = dialInfo;
	}
	public void setLink(Link link)
	{
		this.link = link;
	}
	public void setLogin(Login loginInfo)
		throws UnsupportedException
	{
		this.login = loginInfo;
	}
	public void setModem(Modem modemInfo)
		throws UnsupportedException
	{
		this.modem = modemInfo;
	}
	public void setName(String name)
		throws UnsupportedException
	{
		this.name = name;
	}
	public void setOrigin(Origin originInfo)
		throws UnsupportedException
	{
		this.origin = originInfo;
	}
}
