/*
 * Checks the fixed-width byte layout of the record SASAlert builds from a parsed NFAlert, and the
 * fields SASConfirmation reads from a 38-byte answer. record prefixes each test's tags with a
 * fixed sender and date and returns the record bytes. at and pad give a slice as ISO-8859-1 text
 * and the NUL-padded expected value, so each assertion compares one field at its offset.
 */
package com.ibm.RemoteConnect.ServiceAgent;

import com.ibm.RemoteConnect.Logging.LogFactoryImpl;
import com.ibm.RemoteConnect.TestServers;

import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The fixed-layout SAS records: the alert SASAlert builds and the
 * confirmation SASConfirmation parses.
 */
class SASAlertTest {
  @BeforeAll
  static void start() throws Exception {
    // The default zone is fixed before anything runs so local alert times convert to GMT
    // predictably: 10:42:07p on 12/17/2026 at GMT+02:00 is 22:42:07 local, 20:42:07 GMT.
    TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
    TestServers.start("SASAlertTest");
    LogFactoryImpl.main(new String[0]);
  }

  static byte[] record(String fields) throws Exception {
    return new SASAlert(new NFAlert("<SND>NETBIOS::BAR</SND><DAT>12/17/2026</DAT>" + fields,
                                    "<", ">", "/")).get_sasBytes();
  }

  /** The len bytes at from, as text with their NULs. */
  static String at(byte[] rec, int from, int len) {
    return new String(rec, from, len, StandardCharsets.ISO_8859_1);
  }

  static String pad(String s, int len) {
    // A string longer than len makes repeat get a negative count and throw.
    return s + "\0".repeat(len - s.length());
  }

  @Test
  void alertRecordLaysOutEveryFieldAtItsOffset() throws Exception {
    // The 40-character type must come out cut to 33 characters, and P3 is left out between P2 and
    // P4.
    byte[] rec = record("<TIM>10:42:07p</TIM><SEV>1</SEV><TYP>" + "T".repeat(40) + "</TYP><APP>NetFin</APP>"
                        + "<AT>DISK</AT><TXT>disk failed</TXT><P1>one</P1><P2>two</P2><P4>four</P4>");

    assertEquals(947, rec.length);
    assertEquals(pad("SAC", 8), at(rec, 0, 8));
    assertEquals("\1\0\0\0", at(rec, 8, 4));
    assertEquals(pad("1", 5), at(rec, 12, 5));
    assertEquals(pad("C1234567", 16), at(rec, 17, 16));
    assertEquals(pad("01D2462", 16), at(rec, 33, 16));
    assertEquals(pad("8658", 5), at(rec, 49, 5));
    assertEquals(pad("2026-12-17-20.42.07.000001", 27), at(rec, 54, 27));
    assertEquals("1\0\0\0", at(rec, 81, 4));
    assertEquals(pad("1", 2), at(rec, 85, 2));
    assertEquals("T".repeat(33), at(rec, 87, 33));
    assertEquals(pad("NetFin", 9), at(rec, 120, 9));
    assertEquals(pad("DISK", 5), at(rec, 129, 5));
    assertEquals(pad("disk failed", 512), at(rec, 134, 512));
    // The parameter count is 2, the leading run, yet P4 still lands in its own slot while the P3
    // slot and the slots after P4 stay NUL.
    assertEquals("\2\0\0\0", at(rec, 646, 4));
    assertEquals(pad("one", 33), at(rec, 650, 33));
    assertEquals(pad("two", 33), at(rec, 683, 33));
    assertEquals(pad("", 33), at(rec, 716, 33));
    assertEquals(pad("four", 33), at(rec, 749, 33));
    assertEquals(pad("", 5 * 33), at(rec, 782, 5 * 33));
  }

  @Test
  void alertTimeWithAmOrPmSuffixBecomesTheGmtSasDate() throws Exception {
    // 12:30:00a is 00:30 local on 12/17, so 22:30 GMT on 12/16; a time with no a or p suffix is
    // rejected.
    assertEquals(pad("2026-12-16-22.30.00.000001", 27), at(record("<TIM>12:30:00a</TIM>"), 54, 27));
    assertThrows(java.text.ParseException.class, () -> record("<TIM>10:42:07</TIM>"));
  }

  @Test
  void confirmationParsesA38ByteRecordAndRefusesAnotherLength() {
    // The fields are 8+4+5+5+16 = 38 bytes; the event id bytes 0x80 0x01 0x00 0x00 read low byte
    // first give 128 + 256 = 384.
    byte[] rec = (pad("SYS1", 8) + "\u0080\1\0\0" + pad("MSG", 5) + "8658\0" + "0123456789ABCDEF")
        .getBytes(StandardCharsets.ISO_8859_1);
    SASConfirmation conf = new SASConfirmation(rec);

    assertEquals("SYS1", conf.get_sysId());
    assertEquals(384, conf.get_eventId());
    assertEquals("MSG", conf.get_msgId());
    assertEquals("8658", conf.get_svcCode());
    assertEquals("0123456789ABCDEF", conf.get_ticketId());
    assertThrows(RuntimeException.class, () -> new SASConfirmation(new byte[37]));
  }
}
