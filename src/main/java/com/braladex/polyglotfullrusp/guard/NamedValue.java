/*
 * Plain mutable pair of a text label and an int position, with no behavior.
 */
package com.braladex.polyglotfullrusp.guard;

public class NamedValue {
	public String label;
	public int position;
}
