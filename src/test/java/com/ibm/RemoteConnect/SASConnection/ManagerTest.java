/*
 * Drives a Manager thread directly, with dial outcomes set through a system property from which
 * one entry is used per dial attempt. The tests cover which dial failures are retried, how
 * explicit and non-explicit connections interact on disconnect, the disconnect that an error event
 * queues, which expiry may disconnect, and that queued requests run in order with their exceptions
 * passed to whoever waits.
 */
package com.ibm.RemoteConnect.SASConnection;

import com.ibm.RemoteConnect.IGNDialer.AccountConfigDialerException;
import com.ibm.RemoteConnect.IGNDialer.DialerException;
import com.ibm.RemoteConnect.IGNDialer.DialerStatusErrorEvent;
import com.ibm.RemoteConnect.IGNDialer.DialerStatusEvent;
import com.ibm.RemoteConnect.IGNDialer.RebootableDialerException;
import com.ibm.RemoteConnect.IGNDialer.RedialableDialerException;
import com.ibm.RemoteConnect.IGNDialer.SoftwareDialerException;
import com.ibm.RemoteConnect.Logging.LogFactoryImpl;
import com.ibm.RemoteConnect.TestServers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The connection manager's rules, on a Manager thread of its own; the dialer
 * stand-in fails the dials listed in IGNDialer.standIn.failures.
 */
class ManagerTest {
  static final String FAILURES = "IGNDialer.standIn.failures";
  static Manager mgr;

  @BeforeAll
  static void start() throws Exception {
    TestServers.start("ManagerTest");
    LogFactoryImpl.main(new String[0]);
    // Started once for the whole class, so state carries from test to test and the BeforeEach step
    // has to reset it.
    mgr = new Manager(false);
    mgr.start();
  }

  /** Returns once the Manager has processed every request queued so far. */
  static void drain() throws Exception {
    // An empty request queued behind the others; because the queue is first in, first out, its
    // satisfaction means every earlier request is done.
    Request marker = new Request() {
      public void process(Manager who) {
      }
    };
    mgr.enqueue(marker);
    marker.awaitSatisfaction();
  }

  static boolean connected() {
    return mgr.getDialupConnections() != null;
  }

  @BeforeEach
  void disconnected() throws Exception {
    // The failure list is cleared and pending requests are drained, then an immediate explicit
    // disconnect drops any connection, including an explicit one.
    System.clearProperty(FAILURES);
    drain();
    mgr.disconnect(true, Connection.TIME_IMMEDIATE);
  }

  @Test
  void redialableFailuresAreRetriedUpToMaxConnectAttempts() throws Exception {
    // Two busy failures followed by a success make three attempts, which use up the list and leave
    // it empty.
    System.setProperty(FAILURES, "REDIAL676,REDIAL676");
    mgr.connect(false);
    assertEquals("", System.getProperty(FAILURES));
    disconnected();

    // Four failures exceed the limit: attempts one to three use three entries, the fourth stays
    // unused, and the third attempt's exception reaches the caller.
    System.setProperty(FAILURES, "REDIAL676,REDIAL676,REDIAL676,REDIAL676");
    RedialableDialerException exc = assertThrows(RedialableDialerException.class, () -> mgr.connect(false));
    assertEquals(676, exc.getErrorCode());
    assertEquals("REDIAL676", System.getProperty(FAILURES));
    assertTrue(TestServers.log("Manager.log").contains("On attempt 3, got exception:"));
  }

  @Test
  void otherFailuresAreNotRetriedAndKeepTheirKind() throws Exception {
    // Each code is listed twice and only the first is used, which shows there is no retry; the
    // number after the prefix becomes the error code, or -1 when it is absent or not a number.
    Object[][] cases = {
      {"CONFIG940", AccountConfigDialerException.class, 940},
      {"REBOOT5", RebootableDialerException.class, 5},
      {"SOFTWR6", SoftwareDialerException.class, 6},
      {"OTHERS7", DialerException.class, 7},
      {"SOFTWRx", SoftwareDialerException.class, -1},
      {"BUSY", DialerException.class, -1},
    };
    for( Object[] c : cases ) {
      String code = (String)c[0];
      System.setProperty(FAILURES, code + "," + code);
      DialerException exc = assertThrows(DialerException.class, () -> mgr.connect(false));
      assertEquals(c[1], exc.getClass());
      assertEquals(c[2], exc.getErrorCode());
      assertEquals(code, System.getProperty(FAILURES));
      assertFalse(connected());
    }
  }

  @Test
  void anExplicitConnectionSurvivesANonExplicitDisconnect() throws Exception {
    // A non-explicit disconnect keeps an explicit connection even after a non-explicit connect in
    // between; only the explicit ASAP disconnect drops it.
    mgr.connect(true);
    mgr.connect(false);
    mgr.disconnect(false, Connection.TIME_IMMEDIATE);
    assertTrue(connected());
    mgr.disconnect(true, Connection.TIME_ASAP);
    assertFalse(connected());

    mgr.connect(false);
    mgr.disconnect(false, Connection.TIME_IMMEDIATE);
    assertFalse(connected());
  }

  @Test
  void aDialerErrorEventQueuesAnImmediateDisconnect() throws Exception {
    mgr.connect(true);
    mgr.dialerStatusError(new DialerStatusErrorEvent(this, DialerStatusEvent.NEVER_CONNECTED));
    drain();
    assertFalse(connected());
  }

  @Test
  void onlyTheNewestExpiryDisconnectsAndNotDuringASend() throws Exception {
    mgr.connect(false);
    // An hour, 3600000 ms, keeps the timer from ticking during the test, so tick is called by
    // hand.
    ExpireConnectionRequest expiry = new ExpireConnectionRequest(3600000);
    mgr.enqueue(expiry);
    drain();

    // While a send is counted as in progress, the tick must not disconnect.
    mgr.incrementSendingCount();
    expiry.tick(null);
    drain();
    assertTrue(connected());
    mgr.decrementSendingCount();

    // A newer expiry makes the older one stale, so the old tick does nothing and only the newest
    // one disconnects.
    ExpireConnectionRequest newest = new ExpireConnectionRequest(3600000);
    mgr.enqueue(newest);
    drain();
    expiry.tick(null);
    drain();
    assertTrue(connected());

    newest.tick(null);
    drain();
    assertFalse(connected());
  }

  @Test
  void requestsRunInOrderAndTheirExceptionsReachTheWaiter() throws Exception {
    List<Integer> order = Collections.synchronizedList(new ArrayList<>());
    CountDownLatch queued = new CountDownLatch(1);
    // This request blocks the Manager until all five are queued, so the order they run in is the
    // queue's own order.
    mgr.enqueue(new Request() {
      public void process(Manager who) throws InterruptedException {
        queued.await();
      }
    });
    for( int i = 0; i < 5; i++ ) {
      final int n = i;
      mgr.enqueue(new Request() {
        public void process(Manager who) {
          order.add(n);
        }
      });
    }
    queued.countDown();
    drain();
    assertEquals(Arrays.asList(0, 1, 2, 3, 4), order);

    // A disconnect with TIME_REASONABLE urgency is refused; the exception raised on the Manager
    // thread is rethrown to the caller of awaitSatisfaction, and the drain after it shows the
    // thread still processes requests.
    DisconnectRequest refused = new DisconnectRequest(false, Connection.TIME_REASONABLE);
    mgr.enqueue(refused);
    RuntimeException exc = assertThrows(RuntimeException.class, refused::awaitSatisfaction);
    assertTrue(exc.getMessage().contains("urgency is either IMMEDIATE or ASAP"), exc.getMessage());
    drain();
  }
}
