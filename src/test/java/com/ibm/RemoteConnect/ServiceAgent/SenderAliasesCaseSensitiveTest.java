package com.ibm.RemoteConnect.ServiceAgent;

import com.ibm.RemoteConnect.Logging.LogFactoryImpl;
import com.ibm.RemoteConnect.TestServers;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Sender IDs with ServiceAgent.SenderAliases.caseSensitive=true.
 */
class SenderAliasesCaseSensitiveTest {
  @Test
  void idsMatchOnlyInTheirOwnCase() throws Exception {
    // With case-sensitive matching switched on in the settings, an ID matches only as written. The
    // mixed-case form finds machA while the upper-case form and an unknown ID give null.
    TestServers.start("SenderAliasesCaseSensitiveTest", "ServiceAgent.SenderAliases.caseSensitive=true");
    LogFactoryImpl.main(new String[0]);
    SenderAliases aliases = new SenderAliases("src/test/resources/aliases-test.prop", "|");

    assertEquals("machA", aliases.getPropertiesFilename("NETBIOS::Foo"));
    assertNull(aliases.getPropertiesFilename("NETBIOS::FOO"));
    assertNull(aliases.getPropertiesFilename("bar"));
  }
}
