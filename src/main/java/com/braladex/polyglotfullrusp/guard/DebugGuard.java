/*
 * Answers two yes/no questions: whether a debugger is attached or the forced flag is set, and
 * whether a numbered feature is on, with feature 1 always on.
 */
package com.braladex.polyglotfullrusp.guard;

import android.os.Debug;

public class DebugGuard {
	
	final BillingManager mManager;

	boolean forced;
	boolean enabled;
	
	public DebugGuard(BillingManager billingManager) {
		this.mManager = billingManager;
		forced = false;
		enabled = false;
	}
	
	public boolean isDebugging() {
		return forced || Debug.isDebuggerConnected();
	}
	
	public boolean isEnabledFor(int featureId) {
		if (featureId == 1) return true;
		return enabled;
	}
}
