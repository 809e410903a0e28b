/*
 * Build-wide settings: a fixed target market and a debug flag that updateDebugFlag can only switch
 * off, clearing it when the installed package lacks FLAG_DEBUGGABLE or when the package lookup
 * throws.
 */
package com.braladex.polyglotfullrusp;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Config {
	public static final Market market = Market.GooglePlay;
	public static boolean debuggable = false;
	
	/**
	 * Clears the debuggable flag when the installed package is not debuggable
	 */
	public static void updateDebugFlag(Context context) {
		// A false flag is never turned back on, so nothing is queried then.
		if (debuggable) {
			try {
				PackageManager pm = context.getPackageManager();
				ApplicationInfo applicationInfo = pm.getPackageInfo(context.getPackageName(), 0).applicationInfo;
				if ((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) ==0) {
					debuggable = false;
				}
			}
			catch (Exception ex) {
				debuggable = false;
			}
		}		
	}
	
	
	/**
	 * Market products
	 */
	public static enum Market {
		GooglePlay, Samsung
	}

}
