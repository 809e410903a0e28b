/*
 * Splits a sentence into words with a state machine like KeywordExpander's, but braces and square
 * brackets are stripped from the output. Text inside {} becomes one keyword entry, and text inside
 * [] becomes one compound entry that keeps its inner spaces. Plain words end at a delimiter or at
 * the end of input. Parse state lives in instance fields that split resets, and any misplaced
 * bracket raises an Exception.
 */
package com.braladex.polyglot.engine;

import java.util.ArrayList;

public class SentenceSplitter {

	private String text;
	private int position = 0;
	private char current;
	private StringBuilder buffer;
	
	private void reportError() throws Exception{
		throw new Exception("Неверное предложение: " + text + " pos=" + position);
	}

	private CharType nextCharType(){
		CharType ct;
		if(position >= text.length())
			ct = CharType.End;
		else{
			current = text.charAt(position++);
		
			switch (current) {
			case ' ':
			case ',':
			case '!':
			case '?':
			case '.':
			case '¡':
			case '¿':
			case '\'':
				// Here the apostrophe is a delimiter, so it splits a word in two, unlike in
				// KeywordExpander; tabs and line breaks count as Symbol.
				ct = CharType.Delimiter;
				break;
			case '[':
				ct = CharType.OpenSquareBrace;
				break;
			case ']':
				ct = CharType.CloseSquareBrace;
				break;
			case '{':
				ct = CharType.OpenBrace;
				break;
			case '}':
				ct = CharType.CloseBrace;
				break;
			default:
				ct = CharType.Symbol;
			}
		}
		
		return ct;
	}
	
	public ArrayList split(String source) throws Exception{
		text = source;
		position = 0;
		SplitState state = SplitState.S_0;
		buffer = new StringBuilder();
		ArrayList words = new ArrayList();
		CharType ct;
		do {
			ct = nextCharType();
			switch (state) {
			case S_0:
				switch (ct) {
				case Symbol:
					state = SplitState.S_word;
					buffer.append(current);
					break;
				case OpenBrace:
					state = SplitState.S_keywordStart;
					break;
				case OpenSquareBrace:
					// The opening bracket itself is not buffered, which is why entries carry no
					// brackets.
					state = SplitState.S_compoundWordStart;
					break;
				case CloseSquareBrace:
				case CloseBrace:
					reportError();
					break;
				default:
					break;
				}
				break;
			case S_word:
				switch (ct) {
				case Delimiter:
				case End:
					state = SplitState.S_0;
					words.add(buffer.toString());
					buffer = new StringBuilder();
					break;
				case OpenBrace:
				case CloseBrace:
				case OpenSquareBrace:
				case CloseSquareBrace:
					reportError();
					break;
				default:
					buffer.append(current);
					break;
				}
				break;
			case S_keyword:
				switch (ct) {
				case CloseBrace:
					state = SplitState.S_0;
					words.add(buffer.toString());
					buffer = new StringBuilder();
					break;
				case OpenBrace:
				case OpenSquareBrace:
				case CloseSquareBrace:
				case End:
					reportError();
					break;
				default:
					// Delimiters inside braces are kept in the keyword text.
					buffer.append(current);
					break;
				}
				break;
			case S_keywordStart:
				switch (ct) {
				case Symbol:
					state = SplitState.S_keyword;
					buffer.append(current);
					break;
				case CloseBrace:
				case OpenBrace:
				case CloseSquareBrace:
				case OpenSquareBrace:
				case End:
					reportError();
					break;
				default:
					break;
				}
				break;
			case S_compoundWord:
				switch (ct) {
				case CloseSquareBrace:
					state = SplitState.S_0;
					// For example, "[New York] is {city}!" yields New York, is and city; the
					// default branch appends the space inside the brackets.
					words.add(buffer.toString());
					buffer = new StringBuilder();
					break;
				case OpenBrace:
				case CloseBrace:
				case OpenSquareBrace:
				case End:
					reportError();
					break;
				default:
					buffer.append(current);
					break;
				}
				break;
			// Delimiters directly after '[' are skipped. An empty pair such as [] is an error
			// because ']' arrives in this state.
			case S_compoundWordStart:
				switch (ct) {
				case Symbol:
					state = SplitState.S_compoundWord;
					buffer.append(current);
					break;
				case OpenBrace:
				case CloseBrace:
				case OpenSquareBrace:
				case CloseSquareBrace:
				case End:
					reportError();
					break;
				default:
					break;
				}
				break;
			default:
				throw new Exception("Неизвестное состояние");
			}
		} while (ct != CharType.End);
		
		return words;
	}
}
