/*
 * Holds the login settings for one account. These are an account name and user id, a current and a
 * new Password, an int service value, and two name servers and two WINS servers kept as plain
 * strings. All accessors only read or store a field. They declare the checked UnsupportedException
 * even though none of these bodies throw it, so every caller must catch or declare it. One static
 * RCKeylessList is shared by all Login objects.
 */
package com.ibm.RemoteConnect.IGNDialer;

public class Login {
	public static final String VERSION = "@(#) com/ibm/RemoteConnect/IGNDialer/Login.java, IGNDialer, 2.0 SID 1.2";
	private String						accountName;
	private String						userId;
	private Password					password;
	private Password					newPassword;
	private int							service;
	private String						nameServer1;
	private String						nameServer2;
	private String						winsServer1;
	private String						winsServer2;
	/**
	 * Static, so every Login and every caller of getList sees the same list instance.
	 */
	private static RCKeylessList	list = new RCKeylessList();
	public String getAccountName()
		throws UnsupportedException
	{
		return accountName;
	}
	public static RCKeylessList getList()
		throws UnsupportedException
	{
		return list;
	}
	public String getNameServer1()
		throws UnsupportedException
	{
		return nameServer1;
	}
	public String getNameServer2()
		throws UnsupportedException
	{
		return nameServer2;
	}
	public Password getNewPassword()
		throws UnsupportedException
	{
		return newPassword;
	}
	public Password getPassword()
		throws UnsupportedException
	{
		return password;
	}
	public int getService()
		throws UnsupportedException
	{
		return service;
	}
	public String getUserId()
		throws UnsupportedException
	{
		return userId;
	}
	public String getWinsServer1()
		throws UnsupportedException
	{
		return winsServer1;
	}
	public String getWinsServer2()
		throws UnsupportedException
	{
		return winsServer2;
	}
	public void setAccountName(String accountName)
		throws UnsupportedException
	{
		this.accountName = accountName;
	}
	public void setNameServer1(String nameServer1)
		throws UnsupportedException
	{
		this.nameServer1 = nameServer1;
	}
	public void setNameServer2(String nameServer2)
		throws UnsupportedException
	{
		this.nameServer2 = nameServer2;
	}
	/**
	 * The Password object is stored by reference; later changes made to it through the caller's
	 * reference also appear here.
	 */
	public void setNewPassword(Password newPassword)
		throws UnsupportedException
	{
		this.newPassword = newPassword;
	}
	public void setPassword(Password password)
		throws UnsupportedException
	{
		this.password = password;
	}
	public void setService(int service)
		throws UnsupportedException
	{
		this.service = service;
	}
	public void setUserId(String userId)
		throws UnsupportedException
	{
		this.userId = userId;
	}
	public void setWinsServer1(String winsServer1)
		throws UnsupportedException
	{
		this.winsServer1 = winsServer1;
	}
	public void setWinsServer2(String winsServer2)
		throws UnsupportedException
	{
		this.winsServer2 = winsServer2;
	}
	
}
