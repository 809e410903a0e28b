package com.braladex.polyglot.grammar;

import java.lang.reflect.Array;

public class Pronoun {
	private String[][] names;
	/**
	 * Used by Verb.putForm as the key into each time's forms table.
	 */
	public String key;
	
	public Pronoun() {
		// Creates a [Lang count][Case count] grid of names, all null until setName fills them.
		int[] dimensions = {Lang.values().length, Case.values().length};
		names = (String[][])Array.newInstance(String.class, dimensions);
	}

	public void setName(Lang lang, Case grammaticalCase, String value) {
		names[lang.ordinal()][grammaticalCase.ordinal()] = value;
	}

	public String getName(Lang lang, Case grammaticalCase) {
		return names[lang.ordinal()][grammaticalCase.ordinal()];
	}
}
