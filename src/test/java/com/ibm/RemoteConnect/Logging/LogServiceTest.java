/*
 * Runs the log server in this JVM and drives it through LogClient: text, exceptions and byte
 * dumps, the fallback to a temp file, the client's own main, and finally the factory's shutdown.
 * The methods are ordered because shutdown unbinds the factory, and every later client would then
 * log to a temp file.
 */
package com.ibm.RemoteConnect.Logging;

import com.ibm.RemoteConnect.TestServers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The log server on its own, used through LogClient; its shutdown comes last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class LogServiceTest {
  @BeforeAll
  static void start() throws Exception {
    // The test setup comes first, then LogFactoryImpl.main binds the factory at LogFactory.URL,
    // the address every client below looks up.
    TestServers.start("LogServiceTest");
    LogFactoryImpl.main(new String[0]);
  }

  @Test
  @Order(1)
  void clientWritesTextExceptionAndBytesToOneLogPerCaseFoldedName() throws Exception {
    File file = new File(TestServers.logs, "client.log");
    LogClient log = new LogClient(file.getPath(), LogFactory.URL);
    log.append("me", Log.SEV_NOTE, "hello");
    log.append("me", Log.SEV_WARNING, new Exception("boom"));
    // Nineteen bytes give one full dump line of sixteen and a second short line of three; NUL and
    // DEL print as dots in the text column.
    log.append("me", Log.SEV_ERROR, "0123456789abcdef\0\u007fZ".getBytes());
    // A name that differs only in case reaches the same log, which keeps the first spelling as its
    // name and leaves a single file on disk.
    LogClient sameLog = new LogClient(new File(TestServers.logs, "CLIENT.log").getPath(), LogFactory.URL);
    sameLog.append("other", Log.SEV_NOTE, "same file");

    String text = Files.readString(file.toPath());
    assertTrue(text.contains(" me: NOTE: hello\n"), text);
    assertTrue(text.contains(" me: WARNING: java.lang.Exception: boom\n\tat "), text);
    assertTrue(text.contains(" me: ERROR:\n00000000  30 31 32 33 34 35 36 37 38 39 61 62 63 64 65 66  0123456789abcdef\n"
                             + "00000010  00 7f 5a "), text);
    assertTrue(text.contains(" ..Z\n"), text);
    assertTrue(text.contains(" other: NOTE: same file"), text);
    assertEquals(file.getPath(), sameLog.getName());
    assertEquals(1, TestServers.logs.list((dir, name) -> name.equalsIgnoreCase("client.log")).length);
  }

  @Test
  @Order(2)
  void unwritableOrOutsideNameFallsBackToATempFileAndNoNameToStandardOutput() throws Exception {
    // The missing directory cannot be opened, so the client writes to a temp file whose name
    // starts with remCon.
    LogClient log = new LogClient(new File(TestServers.logs, "no/such/dir.log").getPath(), LogFactory.URL);
    log.append("me", Log.SEV_NOTE, "in the temp file");

    assertTrue(new File(log.getName()).getName().startsWith("remCon"), log.getName());
    assertTrue(Files.readString(Path.of(log.getName())).contains("me: NOTE: in the temp file"));
    // A name that climbs out of the logs directory gets the same temp-file treatment, and the
    // named file must not be created.
    File outside = new File(TestServers.logs, "../../outside.log");
    outside.delete();
    LogClient outsideLog = new LogClient(outside.getPath(), LogFactory.URL);
    assertTrue(new File(outsideLog.getName()).getName().startsWith("remCon"), outsideLog.getName());
    assertFalse(outside.exists());
    // A null name means standard output.
    assertEquals("System.out", new LogClient(null, LogFactory.URL).getName());
  }

  @Test
  @Order(3)
  void logClientTestDriverAppendsToALog() throws Exception {
    // LogClient.main names its temp file only on standard error, so the test captures that stream
    // to find the file to read.
    PrintStream err = System.err;
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    System.setErr(new PrintStream(bos, true));
    try {
      LogClient.main(new String[0]);
    } finally {
      System.setErr(err);
    }

    Matcher temp = Pattern.compile("Created new temp file '([^']+)'").matcher(bos.toString());
    assertTrue(temp.find(), bos.toString());
    String text = Files.readString(Path.of(temp.group(1)));
    assertTrue(text.contains("java.lang.Exception: fubar!"), text);
    assertTrue(text.contains(": ERROR: hi there"), text);
  }

  @Test
  @Order(4)
  void afterShutdownTheFactoryIsUnboundAndClientsLogToATempFile() throws Exception {
    ((LogFactory)Naming.lookup(LogFactory.URL)).shutdown();

    assertThrows(NotBoundException.class, () -> Naming.lookup(LogFactory.URL));
    // With no factory bound, a new client still works through a temp file and never creates the
    // named file.
    LogClient log = new LogClient(new File(TestServers.logs, "late.log").getPath(), LogFactory.URL);
    assertTrue(new File(log.getName()).getName().startsWith("remCon"), log.getName());
    assertFalse(new File(TestServers.logs, "late.log").exists());
  }
}
