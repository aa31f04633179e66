package com.ibm.RemoteConnect.IGNDialer;

import java.util.EventListener;

/**
This interface defines a listener which listens for dialer status info events.
**/
public interface DialerStatusInfoListener extends EventListener {
/**
 * Called once per info event for each listener added through the multicaster.
 */
public abstract void dialerStatusInfo(DialerStatusInfoEvent event);
}
