/*
 * Checks that with the LAN setting on, Admin connect dials nothing: the address list it prints is
 * empty, and the manager logs that it will not dial out.
 */
package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.Logging.LogFactoryImpl;
import com.ibm.RemoteConnect.TestServers;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Admin connect when the SAS host is reached over the LAN.
 */
class AdminLanTest {
  @Test
  void connectInLanModeDialsNothingAndListsNoAddress() throws Exception {
    // The second argument turns on LAN mode before either server starts.
    TestServers.start("AdminLanTest", "SASConnection.ConnectionImpl.usesLANConnection=true");
    LogFactoryImpl.main(new String[1]);
    ConnectionImpl.main(new String[1]);

    String out = TestServers.stdout(() -> {
      Admin.main(new String[] {"connect"});
      return null;
    });
    assertEquals("Your dialup IP address(es) is( are):", out.trim());
    assertTrue(TestServers.log("Manager.log").contains("Uses LAN connection, not attempting dial-out."));
  }
}
