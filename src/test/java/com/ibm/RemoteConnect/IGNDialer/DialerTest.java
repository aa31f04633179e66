/*
 * Checks the dialer's text tables and event plumbing. Result codes map to message text by numeric
 * range. Status events turn out-of-range type and reason codes into the unknown constants. Each of
 * the three listener kinds fires in add order. A dial followed by a hang-up moves the status from
 * connected to disconnected. The settings lists are expected to hold nothing at start.
 */
package com.ibm.RemoteConnect.IGNDialer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * Dial result texts, status event texts and the listener multicasters.
 */
class DialerTest {
  @Test
  void resultCodesMapToTheirTableByRange() {
    // Each assertion probes one range: the 600s, the 800s and the 900s each have their own texts,
    // and 850 falls in a gap reported with its offset of 50 from 800.
    assertEquals("Connection completed without error.", DialerConnectResults.getErrorMessageText(0));
    assertEquals("An operation is pending.", DialerConnectResults.getErrorMessageText(600));
    assertEquals("The line is busy.", DialerConnectResults.getErrorMessageText(676));
    assertEquals("The connection could not be disconnected because it was created by the Multi-Protocol Router.",
                 DialerConnectResults.getErrorMessageText(753));
    assertEquals("Success", DialerConnectResults.getErrorMessageText(800));
    assertEquals("incorrect password", DialerConnectResults.getErrorMessageText(832));
    assertEquals("Unknown IGN error (50)", DialerConnectResults.getErrorMessageText(850));
    assertEquals("Phone line busy", DialerConnectResults.getErrorMessageText(907));
    assertEquals("Buffer not initialized", DialerConnectResults.getErrorMessageText(950));
    // Each probe sits one step outside a range tested above (0, 600 to 753, 800 to 950), so moving
    // a range bound shows up here as the undefined text.
    for( int code : new int[] {-1, 599, 754, 799, 951} )
      assertEquals("Undefined error.", DialerConnectResults.getErrorMessageText(code));
  }

  @Test
  void eventTypeAndReasonAreClampedAndShownAsText() {
    DialerStatusEvent busy = new DialerStatusErrorEvent(this, DialerStatusEvent.INVALID_ACCOUNT,
                                                        DialerStatusEvent.REASON_DISCONNECT_NOT_REQUESTED);
    // toString wraps the subclass name around the base event text, which holds an empty first
    // field, both code texts, and a null message when none was given.
    assertEquals("[DialerStatusErrorEvent: [DialerStatusEvent: , type: The call returned an invalid account., "
                 + "reason: Disconnect was not requested., message: null]]", busy.toString());

    // 31 and 7 are not known type or reason codes, so the constructor stores TYPE_UNKNOWN and
    // REASON_UNKNOWN instead.
    DialerStatusEvent unknown = new DialerStatusInfoEvent(this, 31, 7);
    assertEquals(DialerStatusEvent.TYPE_UNKNOWN, unknown.getType());
    assertEquals(DialerStatusEvent.REASON_UNKNOWN, unknown.getReason());
    // The setters treat -1 the same way, so both codes read back as the unknown texts.
    unknown.setType(-1);
    unknown.setReason(-1);
    assertEquals("Unknown event type.", unknown.getTypeText());
    assertEquals("Unknown reason code.", unknown.getReasonText());
    assertEquals("The call connected successfully.", DialerStatusEvent.getTypeText(DialerStatusEvent.CONNECTED));
    assertEquals("Unknown event type.", DialerStatusEvent.getTypeText(31));
    assertEquals("Phone number was busy.", DialerStatusEvent.getReasonText(DialerStatusEvent.REASON_BUSY_NUMBER));
    assertEquals("Unknown reason code.", DialerStatusEvent.getReasonText(7));
  }

  @Test
  void multicastersDeliverToEachListenerUntilItIsRemoved() {
    // Three listeners per kind show that each multicaster keeps add order, and that removing one
    // leaves the rest in that order.
    Dialer dialer = new Dialer();
    List<String> heard = new ArrayList<>();
    DialerStatusInfoListener info1 = e -> heard.add("info1"), info2 = e -> heard.add("info2"),
                             info3 = e -> heard.add("info3");
    DialerStatusWarningListener warn1 = e -> heard.add("warn1"), warn2 = e -> heard.add("warn2"),
                                warn3 = e -> heard.add("warn3");
    DialerStatusErrorListener err1 = e -> heard.add("err1"), err2 = e -> heard.add("err2"),
                              err3 = e -> heard.add("err3");
    dialer.addDialerStatusInfoListener(info1);
    dialer.addDialerStatusInfoListener(info2);
    dialer.addDialerStatusInfoListener(info3);
    dialer.addDialerStatusWarningListener(warn1);
    dialer.addDialerStatusWarningListener(warn2);
    dialer.addDialerStatusWarningListener(warn3);
    dialer.addDialerStatusErrorListener(err1);
    dialer.addDialerStatusErrorListener(err2);
    dialer.addDialerStatusErrorListener(err3);

    Runnable fireAll = () -> {
      dialer.fireDialerStatusInfo(new DialerStatusInfoEvent(dialer, DialerStatusEvent.CONNECTING));
      dialer.fireDialerStatusWarning(new DialerStatusWarningEvent(dialer, DialerStatusEvent.COMM_PORT_WARNING));
      dialer.fireDialerStatusError(new DialerStatusErrorEvent(dialer, DialerStatusEvent.NEVER_CONNECTED));
    };
    fireAll.run();
    assertEquals(Arrays.asList("info1", "info2", "info3", "warn1", "warn2", "warn3", "err1", "err2", "err3"), heard);

    heard.clear();
    // The removals hit the front, the middle, and two of three listeners, so the chain has to
    // relink correctly at each position.
    dialer.removeDialerStatusInfoListener(info1);
    dialer.removeDialerStatusWarningListener(warn2);
    dialer.removeDialerStatusErrorListener(err1);
    dialer.removeDialerStatusErrorListener(err2);
    fireAll.run();
    assertEquals(Arrays.asList("info2", "info3", "warn1", "warn3", "err3"), heard);
  }

  @Test
  void statusFollowsTheDialAndTheHangUp() throws Exception {
    // connect reads the number through profile, dial and primary phone, so all three are linked
    // before the dialer gets the profile.
    Phone phone = new Phone();
    phone.setPhoneNumber("5550100");
    Dial dial = new Dial();
    dial.setPrimaryPhone(phone);
    Profile profile = new Profile();
    profile.setDial(dial);
    Dialer dialer = new Dialer();
    dialer.setProfile(profile);

    // The status is read right after each call returns, so connect and disconnect have to set it
    // before returning.
    dialer.connect();
    assertEquals(DialerStatusEvent.CONNECTED, dialer.getStatus());
    dialer.disconnect();
    assertEquals(DialerStatusEvent.DISCONNECTED, dialer.getStatus());
  }

  @Test
  void settingsListsStartEmpty() throws Exception {
    // No settings list is loaded at start, so every lookup misses and every enumeration is empty.
    assertFalse(Modem.getList().containsKey("Modem"));
    assertNull(Country.getList().retrieve("US"));
    assertFalse(Country.getList().keys().hasMoreElements());
    assertFalse(Phone.getList().contains(new Phone()));
    assertFalse(Profile.getList().elements().hasMoreElements());
    for( RCList list : new RCList[] {Link.getList(), Login.getList(), Origin.getList()} )
      assertFalse(list.elements().hasMoreElements());
  }
}
