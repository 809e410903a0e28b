package com.braladex.polyglot.grammar;

/**
 * Pronoun cases; the constant names are the tag names of the pronoun file.
 */
public enum Case {
	Nominative, Accusative
}
