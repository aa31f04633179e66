/*
 * Callback interface for warning-level dialer status events; the multicaster implements it to
 * forward each event.
 */
package com.ibm.RemoteConnect.IGNDialer;

import java.util.EventListener;

public interface DialerStatusWarningListener extends EventListener {
	public abstract void dialerStatusWarning(DialerStatusWarningEvent event);
}
