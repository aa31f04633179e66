package com.ibm.RemoteConnect.IGNDialer;

import java.util.EventListener;

/**
This interface defines a listener which listens for dialer status error events.
**/
public interface DialerStatusErrorListener extends EventListener {
/**
 * Called once per error event for each listener added through the multicaster.
 */
public abstract void dialerStatusError(DialerStatusErrorEvent event);
}
