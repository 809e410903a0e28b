/*
 * SentenceSplitter parser states; the Start states follow an opening brace or bracket.
 */
package com.braladex.polyglot.engine;

enum SplitState{
	S_0,
	S_keywordStart,
	S_keyword,
	S_compoundWordStart,
	S_compoundWord,
	S_word
}
