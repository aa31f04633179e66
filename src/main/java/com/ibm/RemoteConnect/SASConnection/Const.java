/*
 * Holds shared constants for the SASConnection package: an RMI-style URL naming Connection, the
 * command-line usage text for ConnectionImpl, key names grouped by the class they configure, and
 * default values for connect attempts, retry interval and socket timeout. All are static final;
 * apart from VERSION, which is public, they are package-private, so only classes in this package
 * can read them.
 */
package com.ibm.RemoteConnect.SASConnection;

/**
 * Class Const
 */
class Const {

  // Constructors
  public Const () {}

  /**
   * method _invariant
   *
   */
  private boolean _invariant () {
    return true;
  }

  public static void main (String args[]) {
    String version = "@(#) com/ibm/RemoteConnect/SASConnection/Const.java, SASConnection, 2.0 SID 1.8";
  }

  public static final String VERSION =
      "@(#) com/ibm/RemoteConnect/SASConnection/Const.java, SASConnection, 2.0 SID 1.8";

  /**
   * Uses the //host/name form of an RMI registry URL, with the local host and the interface's full
   * name as the binding name.
   */
  static final String CONNECTION_URL = "//127.0.0.1/com.ibm.RemoteConnect.SASConnection.Connection";

  /**
   * Three positional arguments are expected, in this order, and the third is the string 1 or 0.
   */
  static final String CONNECTIONIMPL_USAGE =
      "\nUsage:  SASConnection.ConnectionImpl <sasHost> <sasPort> " +
      "<sasLanConnection>\n\n" +
      "Where:\n" +
      "   <sasHost>           = The DNS name or dotted IP address of the host\n" +
      "                         to which to send SAS alerts;\n" +
      "   <sasPort>           = The port number on <sasHost> to which to send\n" +
      "                         SAS alerts;\n" +
      "   <sasLanConnection>  = \"1\" iff <sasHost> is directly connected\n" +
      "                         (as opposed to being on the other of a dial-up\n" +
      "                         connection), else = \"0\".\n";

  /**
   * Each key name is prefixed with the class it configures: ConnectionImpl, Manager, Request or
   * Admin.
   */
  static final String CONNECTIONIMPL_LOGNAME_KEY =
      "SASConnection.ConnectionImpl.log";
  static final String CONNECTIONIMPL_SASHOST_KEY =
      "SASConnection.ConnectionImpl.sasHost";
  static final String CONNECTIONIMPL_SASPORT_KEY =
      "SASConnection.ConnectionImpl.sasPort";
  static final String CONNECTIONIMPL_USES_LAN_CONNECTION_KEY =
      "SASConnection.ConnectionImpl.usesLANConnection";
  static final String CONNECTIONIMPL_EXPIRETIME_KEY =
      "SASConnection.ConnectionImpl.expireTime";

  static final String MANAGER_LOGNAME_KEY = "SASConnection.Manager.log";

  static final String REQUEST_LOGNAME_KEY = "SASConnection.Request.log";

  static final String ADMIN_LOGNAME_KEY = "SASConnection.Admin.log";

  static final String MANAGER_PHONENUMBER_KEY =
      "SASConnection.Manager.phoneNumber";
  static final String MANAGER_MODEMNAME_KEY =
      "SASConnection.Manager.modemName";
  static final String MANAGER_ACCTNAME_KEY = "SASConnection.Manager.acctName";
  static final String MANAGER_USERID_KEY = "SASConnection.Manager.userId";
  static final String MANAGER_NAMESERVER1_KEY =
      "SASConnection.Manager.nameServer1";
  static final String MANAGER_NAMESERVER2_KEY =
      "SASConnection.Manager.nameServer2";
  static final String MANAGER_WINSSERVER1_KEY =
      "SASConnection.Manager.winsServer1";
  static final String MANAGER_WINSSERVER2_KEY =
      "SASConnection.Manager.winsServer2";
  static final String MANAGER_PASSWD_KEY = "SASConnection.Manager.passwd";
  static final String MANAGER_SERVICE_KEY = "SASConnection.Manager.service";
  static final String MANAGER_MAX_CONNECT_ATTEMPTS_KEY =
      "SASConnection.Manager.maxConnectAttempts";
  /**
   * Each default sits next to the key it matches by name: three connect attempts, and 30000 for
   * the retry interval, whose unit this class does not state.
   */
  static final int defaultMaxConnectAttempts = 3;
  static final String MANAGER_CONNECT_RETRY_INTERVAL_KEY =
      "SASConnection.Manager.connectRetryInterval";
  static final int defaultConnectRetryInterval = 30000;

  static final String CONNECTIONIMPL_SOCKET_TIMEOUT_KEY =
      "SASConnection.ConnectionImpl.socketTimeout";
  static final int DEFAULT_SOCKET_TIMEOUT = 60000; // msec

}
