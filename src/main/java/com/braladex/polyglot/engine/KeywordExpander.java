/*
 * Tokenizes a sentence with a character-driven state machine whose state (text, position, current,
 * buffer, insideQuote) lives in instance fields. nextCharType classifies one character at a time,
 * and expand switches on the state and that class. appendWord decides whether a finished plain
 * word goes out as is or through the lookup table. Braced keywords keep their braces, and
 * malformed input raises an Exception through reportError.
 */
package com.braladex.polyglot.engine;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Разбиение предложения на слова.
 * Ключевое слово в фигурных скобках добавляется в результат вместе со скобками;
 * слово, содержащее апостроф, заменяется вариантами из таблицы подстановок,
 * если они там есть
 */
public class KeywordExpander {

	// /////////////////////
	// Таблица подстановок
	// /////////////////////
	private static Hashtable expansions = createExpansions();

	/**
	 * The table starts empty; appendWord looks entries up by lowercased word and expects String[]
	 * values.
	 */
	private static Hashtable createExpansions(){
		return new Hashtable();
	}
	
	/**
	 * Добавление слова в массив результата
	 * Проверяется, содержит ли слово апостроф
	 * Если да, то выполняется подстановка эквивалентных слов из таблицы
	 */
	@SuppressLint("DefaultLocale")
	private void appendWord(ArrayList<String> words, StringBuilder wordBuffer){
		String word = wordBuffer.toString();
		if(!insideQuote)
			words.add(word);
		else{
			String[] replaces = (String[]) expansions.get(word.toLowerCase());
			if(replaces != null)
				for (String replace : replaces)
					words.add(replace);
			else
				words.add(word);
		}
	}
	
	// /////////////////////
	// Конечный автомат
	// /////////////////////
	private String text;
	private int position = 0;
	private char current;
	private StringBuilder buffer;
	private boolean insideQuote = false;
 	
	private void reportError() throws Exception{
		// When this runs, position already points past the offending character.
		throw new Exception("Неверное предложение: " + text + " pos=" + position);
	}

	private ExpandCharType nextCharType(){
		ExpandCharType ct;
		if(position >= text.length())
			ct = ExpandCharType.End;
		else{
			current = text.charAt(position++);
		
			switch (current) {
			case ' ':
			case '\n':
			case '\r':
			case '\t':
			case ',':
			case '!':
			case '?':
			case '.':
			case '¡':
			case '¿':
				ct = ExpandCharType.Delimiter;
				break;
			case '\'':
			case '’':
				ct = ExpandCharType.Apostrophe;
				break;
			case '{':
				ct = ExpandCharType.OpenBrace;
				break;
			case '}':
				ct = ExpandCharType.CloseBrace;
				break;
			default:
				ct = ExpandCharType.Symbol;
			}
		}
		
		return ct;
	}
	
	public ArrayList expand(String source) throws Exception{
		text = source;
		position = 0;
		ExpandState state = ExpandState.S_0;
		buffer = new StringBuilder();
		ArrayList words = new ArrayList();
		ExpandCharType ct;
		do {
			ct = nextCharType();
			switch (state) {
			case S_0:
				switch (ct) {
				case Symbol:
					state = ExpandState.S_word;
					buffer.append(current);
					insideQuote = false;
					break;
				case OpenBrace:
					buffer.append(current);
					state = ExpandState.S_keywordStart;
					break;
				case CloseBrace:
					reportError();
					break;
				default:
					break;
				}
				break;
			case S_word:
				switch (ct) {
				case Apostrophe:
					if(insideQuote)
						reportError();
					insideQuote = true;
					// Both apostrophe forms are stored as the ASCII one, so lookups see a single
					// spelling. A second apostrophe in one word is an error.
					buffer.append('\'');
					break;
				case Delimiter:
				case End:
					state = ExpandState.S_0;
					// End also flushes the pending word, so a trailing word without punctuation is
					// not lost.
					appendWord(words,buffer);
					buffer = new StringBuilder();
					break;
				case OpenBrace:
				case CloseBrace:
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
					state = ExpandState.S_0;
					buffer.append(current);
					words.add(buffer.toString());
					buffer = new StringBuilder();
					break;
				case OpenBrace:
				case End:
					reportError();
					break;
				default:
					buffer.append(current);
					break;
				}
				break;
			case S_keywordStart:
				switch (ct) {
				case Symbol:
					state = ExpandState.S_keyword;
					buffer.append(current);
					break;
				case CloseBrace:
				case OpenBrace:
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
		} while (ct != ExpandCharType.End);
		
		return words;
	}
}
