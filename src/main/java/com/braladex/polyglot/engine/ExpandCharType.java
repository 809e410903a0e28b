/*
 * Character classes for KeywordExpander, which adds Apostrophe but has no square brackets.
 */
package com.braladex.polyglot.engine;

enum ExpandCharType{
	Symbol,
	OpenBrace,
	CloseBrace,
	Delimiter,
	Apostrophe,
	End
}
