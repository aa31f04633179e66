/*
 * Runs the main methods of NFAlertStringParser, SenderAliases and SenderProperties in this JVM on
 * the shipped conf files. TestServers.stdout captures what each prints so the test can check it.
 * Settings and logging are set up once, so every driver runs against the same test settings.
 */
package com.ibm.RemoteConnect.ServiceAgent;

import com.ibm.RemoteConnect.Logging.LogFactoryImpl;
import com.ibm.RemoteConnect.TestServers;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The test drivers of the ServiceAgent package, on the shipped data.
 */
class TestDriversTest {
  @BeforeAll
  static void start() throws Exception {
    TestServers.start("TestDriversTest");
    LogFactoryImpl.main(new String[0]);
  }

  @Test
  void nfAlertStringParserParsesTheExampleAlert() throws Exception {
    // The parser driver gets the alert text and the three delimiters as arguments and should print
    // nothing but Done.
    String alert = Files.readString(Path.of("conf/alert.txt"));

    assertEquals("Done.", TestServers.stdout(() -> {
      NFAlertStringParser.main(new String[] {alert, "<", ">", "/"});
      return null;
    }).trim());
  }

  @Test
  void senderAliasesPrintsTheMachineFileOfASender() throws Exception {
    String out = TestServers.stdout(() -> {
      SenderAliases.main(new String[] {"conf/machines/aliases.prop", "NETBIOS::BAR"});
      return null;
    });

    assertTrue(out.contains("Properties filename for 'NETBIOS::BAR' is 'AlertCtlr01'"), out);
    // The driver also prints a sample file-name conversion, where '::' becomes '-'.
    assertTrue(out.contains("_toFilename( 'foo::bar') = 'foo-bar'"), out);
  }

  @Test
  void senderPropertiesPrintsHelpAndLookUpsAndDumpsToItsLog() throws Exception {
    String out = TestServers.stdout(() -> {
      SenderProperties.main(new String[0]);
      return null;
    });

    assertTrue(out.startsWith("Default aliases filename:\t'aliases.prop'"), out);
    // Upper- and lower-case forms give the same serial, showing the default lookup folds case.
    assertTrue(out.contains("NETBIOS::FOO serialNo = '01D2462'\nNETBIOS::foo serialNo = '01D2462'\nDone."), out);
    // Besides stdout, the driver writes a property listing to SenderProperties.log in the log
    // folder.
    assertTrue(TestServers.log("SenderProperties.log").contains("AlertCtlr01:  -- listing properties --"));
  }
}
