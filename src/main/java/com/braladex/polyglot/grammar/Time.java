/*
 * Grammatical tenses; Random picks among Past, Present and Future only, never Imperative.
 */
package com.braladex.polyglot.grammar;

import java.util.Random;

public enum Time {
	Past, Present, Future, Imperative;
	
	public static Time Random() {
		Random random = new Random();
		return Time.values()[random.nextInt(3)];
	}
}
