/*
 * Checks how NFAlert parses tagged alert text, with the test settings and logging set up once for
 * the class. Each test builds an NFAlert from a string plus the open, close and end-marker
 * delimiters. It then reads fields back through the getters or expects ParseException.
 */
package com.ibm.RemoteConnect.ServiceAgent;

import com.ibm.RemoteConnect.Logging.LogFactoryImpl;
import com.ibm.RemoteConnect.TestServers;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The alert-text grammar of NFAlertStringParser, through NFAlert.
 */
class NFAlertTest {
  @BeforeAll
  static void start() throws Exception {
    TestServers.start("NFAlertTest");
    LogFactoryImpl.main(new String[0]);
  }

  @Test
  void fieldsAreTakenByTagWithQuotesStripped() throws Exception {
    // The input has surrounding whitespace, a newline between tags and a quoted TXT value; the
    // expectations show the quotes are removed while the doubled inner space stays.
    NFAlert alert = new NFAlert(" <TXT>\"disk  failed\"</TXT>\n<DAT>12/17/2026</DAT><TIM>10:42:07p</TIM>"
        + "<SEV>1</SEV><SND>NETBIOS::FOO</SND><ACT>42</ACT><TYP>Hardware</TYP><APP>NetFin</APP>"
        + "<AT>DISK</AT><SYS>FOO</SYS><P1>one</P1><P2>two</P2><P4>four</P4>\r\n", "<", ">", "/");

    assertEquals("disk  failed", alert.get_text());
    assertEquals("12/17/2026", alert.get_date());
    assertEquals("10:42:07p", alert.get_time());
    assertEquals("1", alert.get_severity());
    assertEquals("NETBIOS::FOO", alert.get_sender(false));
    assertEquals("Hardware", alert.get_type());
    assertEquals("NetFin", alert.get_appId());
    assertEquals("DISK", alert.get_appSpecType());
    assertEquals("FOO", alert.get_sysId());
    // The alert id is composed from the SND and ACT values.
    assertEquals("sender NETBIOS::FOO/action 42", alert.get_alertId());
    assertEquals("four", alert.get_parm(4));
    assertNull(alert.get_parm(3));
    // Only the leading run P1, P2 is counted.
    assertEquals(2, alert.get_nParms());
  }

  @Test
  void customDelimitersAndSystemSender() throws Exception {
    // With '//' as end marker the closing tag is [[//TXT]], and '<b>' is not a tag under these
    // delimiters, so it stays in the text.
    NFAlert alert = new NFAlert("[[TXT]]a <b>[[//TXT]][[SYS]]HOST[[//SYS]]", "[[", "]]", "//");

    assertEquals("a <b>", alert.get_text());
    // Without an SND tag the sender is null unless true is passed, which yields SYS:: plus the SYS
    // value.
    assertNull(alert.get_sender(false));
    assertEquals("SYS::HOST", alert.get_sender(true));
  }

  @Test
  void grammarErrorsThrowParseException() {
    // An unclosed tag, a mismatched closing tag, an unknown tag name and a parameter numbered 0
    // each fail.
    assertThrows(ParseException.class, () -> new NFAlert("<TXT>no end", "<", ">", "/"));
    assertThrows(ParseException.class, () -> new NFAlert("<TXT>x</SEV>", "<", ">", "/"));
    assertThrows(ParseException.class, () -> new NFAlert("<FOO>x</FOO>", "<", ">", "/"));
    assertThrows(ParseException.class, () -> new NFAlert("<P0>x</P0>", "<", ">", "/"));
  }
}
