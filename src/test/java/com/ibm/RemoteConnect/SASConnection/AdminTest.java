/*
 * Runs the Admin command line against log and connection servers started in this JVM and captures
 * what it prints. Each test starts with no connection, because the BeforeEach step drops any
 * connection at once, including an explicit one.
 */
package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.Logging.LogFactoryImpl;
import com.ibm.RemoteConnect.TestServers;

import java.rmi.Naming;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The Admin commands against the servers, dialling through the dialer stand-in.
 */
class AdminTest {
  /**
   * Looked up once and used both to reset state between tests and to check what each Admin command
   * did.
   */
  static Connection conn;

  @BeforeAll
  static void start() throws Exception {
    TestServers.start("AdminTest");
    LogFactoryImpl.main(new String[1]);
    ConnectionImpl.main(new String[1]);
    conn = (Connection)Naming.lookup(Connection.URL);
  }

  @BeforeEach
  void disconnected() throws Exception {
    conn.disconnect(true, Connection.TIME_IMMEDIATE, true);
  }

  static String admin(String... arg) throws Exception {
    return TestServers.stdout(() -> {
      Admin.main(arg);
      return null;
    });
  }

  @Test
  void connectPrintsTheDialupAddresses() throws Exception {
    // The printed local and gateway pair belongs to the dialup connection the server now holds, so
    // getDialupConnections is no longer null.
    String out = admin("connect");

    assertTrue(out.contains("Your dialup IP address(es) is( are):\n"
                            + "\tlocal: [IPAddress: 127.0.0.2]\tgateway:[IPAddress: 127.0.0.1]"), out);
    assertNotNull(conn.getDialupConnections());
  }

  @Test
  void disconnectDropsAnExplicitConnectionAtOnce() throws Exception {
    // An explicit connection is made first; Admin disconnect has to drop even that kind at once.
    conn.connect(true);
    admin("disconnect");
    assertNull(conn.getDialupConnections());
  }

  @Test
  void dumpAliasesWritesAliasesAndMachinePropertiesToTheAdminLog() throws Exception {
    // dump aliases prints nothing to check; its listing goes to the Admin log.
    admin("dump", "aliases");

    String log = TestServers.log("Admin.log");
    assertTrue(log.contains("SenderAliases: -- listing properties --"), log);
    assertTrue(log.contains("AlertCtlr01=NETBIOS::FOO;NETBIOS::BAR"), log);
    assertTrue(log.contains("serialNo=01D2462"), log);
    assertTrue(log.contains("custId=C1234567"), log);
  }

  @Test
  void helpPrintsTheUsage() throws Exception {
    assertTrue(admin("help").startsWith(
        "Usage:  admin { connect | disconnect | shutdown | dump aliases | help }"));
  }
}
