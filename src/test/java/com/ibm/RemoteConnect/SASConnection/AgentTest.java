/*
 * Runs the alert agent as a separate Java process against the servers in this JVM and a host that
 * answers alerts, with the alert text on the agent's standard input. The tests cover the
 * confirmation the agent prints, input that arrives in pieces, the sender-properties dump, exit
 * status 1 for bad alerts, and the expiry request that later drops a send's connection.
 */
package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.Logging.LogFactoryImpl;
import com.ibm.RemoteConnect.ServiceAgent.NFAlert;
import com.ibm.RemoteConnect.ServiceAgent.SASAlert;
import com.ibm.RemoteConnect.TestServers;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.rmi.Naming;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The alert agent, run as its own process, and the expiry of the connection
 * after a send; the SAS stand-in answers.
 */
class AgentTest {
  /**
   * The shared tail of each hand-made alert: the fields that follow the text and sender tags.
   */
  static final String ALERT_END = "<DAT>12/17/2026</DAT><TIM>10:42:07p</TIM><SEV>2</SEV>";
  static Connection conn;

  @BeforeAll
  static void start() throws Exception {
    TestServers.start("AgentTest");
    LogFactoryImpl.main(new String[1]);
    ConnectionImpl.main(new String[1]);
    conn = (Connection)Naming.lookup(Connection.URL);
    // The host starts last, after the connection server is bound.
    TestServers.sasHost();
  }

  /** Runs the Agent on the alert text; returns its exit status. */
  static int agent(String name, File alert) throws Exception {
    // The child reads the alert file and writes its output to name.out, which the tests read back
    // with TestServers.log.
    Process agent = TestServers.java(name + ".out", alert, "com.ibm.RemoteConnect.ServiceAgent.Agent");
    assertTrue(agent.waitFor(60, TimeUnit.SECONDS));
    return agent.exitValue();
  }

  static File alert(String name, String text) throws Exception {
    File f = new File(TestServers.logs, name + ".in");
    Files.writeString(f.toPath(), text);
    return f;
  }

  @Test
  void exampleAlertGetsTheConfirmationOfTheSASHost() throws Exception {
    assertEquals(0, agent("example", new File("conf/alert.txt")));

    String out = TestServers.log("example.out");
    Matcher conf = Pattern.compile("got confirmation: 'sysId=SASSTUB; eventId=(\\d+); msgId=CONF; "
                                   + "svcCode=8658; ticketId=01D2462-(\\d+)'").matcher(out);
    assertTrue(conf.find(), out);
    // The event id the host echoes must also end the ticket id, which ties the confirmation to
    // this alert.
    assertEquals(conf.group(1), conf.group(2));
    assertTrue(TestServers.log("SASHost.out").contains("alert " + conf.group(1)
        + ": custId 'C1234567', serialNo '01D2462', machine type '8658'"), TestServers.log("SASHost.out"));
  }

  @Test
  void alertPipedAfterTheStartAndInPartsIsReadWhole() throws Exception {
    // Taking the log length before the start lets the wait match only this run's line.
    int agentLogBefore = TestServers.log("Agent.log").length();
    Process agent = TestServers.java("piped.out", null, "com.ibm.RemoteConnect.ServiceAgent.Agent");
    assertTrue(TestServers.await(() -> {
      try {
        return TestServers.log("Agent.log").indexOf("Reading stdin...", agentLogBefore) >= 0;
      } catch( Exception exc ) {
        return false;
      }
    }));
    byte[] alert = Files.readAllBytes(new File("conf/alert.txt").toPath());
    try( OutputStream stdin = agent.getOutputStream() ) {
      // Forty bytes, a pause, then the rest: the agent has to read to end of input rather than
      // parse the first chunk.
      stdin.write(alert, 0, 40);
      stdin.flush();
      Thread.sleep(200);
      stdin.write(alert, 40, alert.length - 40);
    }

    assertTrue(agent.waitFor(60, TimeUnit.SECONDS));
    assertEquals(0, agent.exitValue(), TestServers.log("piped.out"));
    assertTrue(TestServers.log("piped.out").contains("got confirmation"));
  }

  @Test
  void systemSenderWithDumpAliasesTextAlsoDumpsTheSenderProperties() throws Exception {
    // A system sender whose text is dump aliases makes the agent also list the known sender
    // properties in the SASAlert log.
    assertEquals(0, agent("dump", alert("dump", "<TXT>dump aliases</TXT><SYS>FOO</SYS>" + ALERT_END)));

    String log = TestServers.log("SASAlert.log");
    assertTrue(log.contains("Known senderProperties:"), log);
    assertTrue(log.contains("custId=C1234567"), log);
  }

  @Test
  void unknownSenderOrUnparsableAlertEndsInExitStatus1() throws Exception {
    // An alias missing from the sender table, and an alert cut off before its closing tag, both
    // end with status 1, with the exception named in the Agent log.
    assertEquals(1, agent("unknown", alert("unknown", "<TXT>x</TXT><SND>NETBIOS::NOBODY</SND>" + ALERT_END)));
    assertTrue(TestServers.log("Agent.log").contains("NoSuchAliasException: 'NETBIOS::NOBODY'"));

    assertEquals(1, agent("unparsable", alert("unparsable", "<TXT>no end tag")));
    assertTrue(TestServers.log("Agent.log").contains("ServiceAgent.ParseException: ending keyword '</TXT>'"));
  }

  @Test
  void connectionExpiresAfterASend() throws Exception {
    String alert = Files.readString(new File("conf/alert.txt").toPath());
    // The log lengths taken before the send limit the checks to lines this send writes.
    int requestLogBefore = TestServers.log("Request.log").length();
    int managerLogBefore = TestServers.log("Manager.log").length();
    assertNotNull(conn.send(new SASAlert(new NFAlert(alert, "<", ">", "/"))));

    // The send returns with the connection still up; the expiry request queues a disconnect later,
    // so the test polls until no connection remains.
    assertTrue(TestServers.await(() -> {
      try {
        return conn.getDialupConnections() == null;
      } catch( Exception exc ) {
        return false;
      }
    }));
    assertTrue(TestServers.logShows("Request.log", "Enqueuing new DisconnectRequest."));
    String requestLog = TestServers.log("Request.log").substring(requestLogBefore);
    // The expiry acts only when its sequence matches the manager's current timer sequence, as this
    // logged check shows.
    assertTrue(requestLog.contains(") == _mgr.get_timerSeq()"), requestLog);
    assertTrue(requestLog.contains("ExpireConnectionRequest.tick() for"), requestLog);
    assertTrue(TestServers.log("Manager.log").substring(managerLogBefore).contains("Disconnected."));
  }
}
