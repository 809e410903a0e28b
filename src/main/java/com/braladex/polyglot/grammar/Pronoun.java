/*
 * Stores a pronoun's spelling per language and grammatical case in a grid indexed by Lang and Case
 * ordinals; key is what Verb.putForm files forms under.
 */
package com.braladex.polyglot.grammar;

public class Pronoun {
	private String[][] names;
	public String key;
	
	public Pronoun() {
		names = new String[Lang.values().length][Case.values().length];
	}

	public void setName(Lang lang, Case grammaticalCase, String value) {
		names[lang.ordinal()][grammaticalCase.ordinal()] = value;
	}

	public String getName(Lang lang, Case grammaticalCase) {
		return names[lang.ordinal()][grammaticalCase.ordinal()];
	}
}
