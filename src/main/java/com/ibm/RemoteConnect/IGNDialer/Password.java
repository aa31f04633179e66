/*
 * Holds a password string together with a flag recording whether it is saved. The flag accessors,
 * unlike the string accessors, declare no UnsupportedException.
 */
package com.ibm.RemoteConnect.IGNDialer;

public class Password {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/Password.java, IGNDialer, 2.0 SID 1.2";
	private String password;
	private boolean passwordSaved;
	public void decode()
		throws UnsupportedException
	{
	}
	public void encode()
		throws UnsupportedException
	{
	}
	public String getPassword()
		throws UnsupportedException
	{
		return password;
	}
	public boolean getPasswordSaved()
	{
		return passwordSaved;
	}
	public void setPassword(String password)
		throws UnsupportedException
	{
		this.password = password;
	}
	public void setPasswordSaved(boolean passwordSaved)
	{
		this.passwordSaved = passwordSaved;
	}
}
