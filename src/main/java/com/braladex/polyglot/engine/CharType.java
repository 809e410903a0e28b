/*
 * Character classes SentenceSplitter assigns; End means the input is exhausted.
 */
package com.braladex.polyglot.engine;

enum CharType{
	Symbol,
	OpenBrace,
	CloseBrace,
	Delimiter,
	OpenSquareBrace,
	CloseSquareBrace,
	End
}
