/*
 * Covers the default, case-folding SenderAliases lookup and SenderProperties, with the test
 * settings and logging set up once. A lookup gives the machine file name for a sender ID, or null.
 * SenderProperties reads serial, customer and model values from the sender's machine file.
 */
package com.ibm.RemoteConnect.ServiceAgent;

import com.ibm.RemoteConnect.Logging.LogFactoryImpl;
import com.ibm.RemoteConnect.TestServers;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Sender IDs mapped to machine files and their properties, case folded.
 */
class SenderAliasesTest {
  @BeforeAll
  static void start() throws Exception {
    TestServers.start("SenderAliasesTest");
    LogFactoryImpl.main(new String[0]);
  }

  @Test
  void idsAreSplitAtTheDelimiterTrimmedAndCaseFolded() throws Exception {
    SenderAliases aliases = new SenderAliases("src/test/resources/aliases-test.prop", "|");

    // Three IDs written differently all reach machA, through the '|' split and case folding; an
    // empty or unknown ID gives null.
    assertEquals("machA", aliases.getPropertiesFilename("netbios::FOO"));
    assertEquals("machA", aliases.getPropertiesFilename("ipaddr::host1"));
    assertEquals("machA", aliases.getPropertiesFilename("BAR"));
    assertNull(aliases.getPropertiesFilename(""));
    assertNull(aliases.getPropertiesFilename("NETBIOS::NOBODY"));
    // The shipped alias file still resolves when no delimiter is passed.
    assertEquals("AlertCtlr01", new SenderAliases("conf/machines/aliases.prop", null)
                 .getPropertiesFilename("netbios::bar"));
  }

  @Test
  void propertiesComeFromTheSendersMachineFileAndAMissingAliasThrows() throws Exception {
    SenderProperties props = SenderProperties.getInstance();

    assertEquals("01D2462", props.getSerialNo("NETBIOS::bar"));
    assertEquals("C1234567", props.getCustId("IBM4019486"));
    assertEquals("8658", props.getModelNo("SYS::FOO"));
    // An unknown sender throws here instead of giving null.
    assertThrows(NoSuchAliasException.class, () -> props.getSerialNo("NETBIOS::NOBODY"));
  }
}
