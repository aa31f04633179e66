/*
 * Describes one phone number with its city, state and Country. Each accessor only reads or stores
 * a field and declares UnsupportedException. One static RCKeylessList is shared by every Phone.
 */
package com.ibm.RemoteConnect.IGNDialer;

public class Phone {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/Phone.java, IGNDialer, 2.0 SID 1.2";
	private String							city;
	private Country						country;
	private String							phoneNumber;
	private String							state;
	private static RCKeylessList		list = new RCKeylessList();
	public void convertPhoneNumber()
		throws UnsupportedException
	{
	}
	public String getCity()
		throws UnsupportedException
	{
		return city;
	}
	public Country getCountry()
		throws UnsupportedException
	{
		return country;
	}
	public static RCKeylessList getList()
		throws UnsupportedException
	{
		return list;
	}
	public String getPhoneNumber()
		throws UnsupportedException
	{
		return phoneNumber;
	}
	public String getState()
		throws UnsupportedException
	{
		return state;
	}
	public void setCity(String city)
		throws UnsupportedException
	{
		this.city = city;
	}
	public void setCountry(Country country)
		throws UnsupportedException
	{
		this.country = country;
	}
	public void setPhoneNumber(String phoneNumber)
		throws UnsupportedException
	{
		// The number is stored exactly as given; no formatting or validation is applied.
		this.phoneNumber = phoneNumber;
	}
	public void setState(String state)
		throws UnsupportedException
	{
		this.state = state;
	}
}
