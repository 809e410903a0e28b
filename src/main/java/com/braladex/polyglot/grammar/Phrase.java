/*
 * Pairs a main written form with an alternative form of a phrase.
 */
package com.braladex.polyglot.grammar;

public class Phrase {
	public String form;
	public String altForm;
	
	public Phrase(String form, String altForm) {
		this.form = form;
		this.altForm = altForm;
	}
}
