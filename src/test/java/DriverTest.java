/*
 * Starts the whole server side through Driver.main, then looks both servers up over RMI to check
 * that each is bound and answers a call. TestServers.start runs first, before anything is bound.
 */
import com.ibm.RemoteConnect.Logging.LogFactory;
import com.ibm.RemoteConnect.SASConnection.Connection;
import com.ibm.RemoteConnect.TestServers;

import java.rmi.Naming;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Server start: Driver starts the log server and then the connection server.
 */
class DriverTest {
  @Test
  void driverBindsBothServersAndTheConnectionAnswersPing() throws Exception {
    TestServers.start("DriverTest");
    // A one-element array of nulls is passed, and main has to return with both servers bound,
    // since the lookups follow at once.
    Driver.main(new String[1]);

    LogFactory logFactory = (LogFactory)Naming.lookup(LogFactory.URL);
    assertNotNull(logFactory.newLog(TestServers.logs + "/ping.log"));
    Connection conn = (Connection)Naming.lookup(Connection.URL);
    assertEquals("pong back to 'tester'", conn.ping("tester", 0));
    // The connection's own log has to record the ping, showing the request reached the server and
    // did not stop at the RMI stub.
    assertTrue(TestServers.log("ConnectionImpl.log").contains("Received request from client 'tester'"));
  }
}
