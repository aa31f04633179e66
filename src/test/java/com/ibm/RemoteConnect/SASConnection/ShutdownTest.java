/*
 * Starts the test settings and registry, launches a Driver in its own JVM and waits until its log
 * reports ConnectionImpl ready. It then sends Admin's shutdown command and checks that the child
 * exits with status 0 within 60 seconds and that Connection.URL is unbound.
 */
package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.TestServers;

import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Admin shutdown ends the JVM of a Driver started as its own process.
 */
class ShutdownTest {
  @Test
  void adminShutdownEndsTheServerJvm() throws Exception {
    TestServers.start("ShutdownTest");
    Process driver = TestServers.java("Driver.out", null, "Driver");
    // The log text is the failure message, so a Driver that never got ready shows why.
    assertTrue(TestServers.logShows("Driver.out", "SAS Connection ConnectionImpl ready."),
               TestServers.log("Driver.out"));

    Admin.main(new String[] {"shutdown"});

    assertTrue(driver.waitFor(60, TimeUnit.SECONDS));
    assertEquals(0, driver.exitValue());
    assertThrows(NotBoundException.class, () -> Naming.lookup(Connection.URL));
  }
}
