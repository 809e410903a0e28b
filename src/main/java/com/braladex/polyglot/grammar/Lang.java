/*
 * Lists the supported languages; their ordinals index per-language arrays such as Pronoun's.
 */
package com.braladex.polyglot.grammar;

public enum Lang {
	Rus, Spa, Eng
}
