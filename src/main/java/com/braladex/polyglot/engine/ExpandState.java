/*
 * KeywordExpander parser states; S_keywordStart follows an opening brace.
 */
package com.braladex.polyglot.engine;

enum ExpandState{
	S_0,
	S_keywordStart,
	S_keyword,
	S_word
}
