/*
 * Holds one int id, okStrings, set once in the static block.
 */
package com.b.a.resources;

public final class MiscIds {
	public static final int okStrings;

	static {
		okStrings = 2131558400;
	}
}
