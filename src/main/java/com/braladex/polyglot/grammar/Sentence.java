package com.braladex.polyglot.grammar;

import java.util.ArrayList;
import java.util.Random;

/**
 * Joins words with single spaces. "." "?" and "," attach to the previous word with no space.
 */
public class Sentence {
	private StringBuilder buffer = new StringBuilder();

	public Sentence addWord(String word) {
		// Null or empty words are skipped, so the buffer never gains a stray space.
		if(word != null && word.length() != 0) {
			if(buffer.length() > 0 && !word.equals(".") && !word.equals("?") && !word.equals(",")) {
				buffer.append(' ');
			}
			buffer.append(word);
		}
		return this;
	}
	
	public Sentence addWords(ArrayList words) {
		for(Object obj : words) {
			addWord((String)obj);
		}
		return this;
	}
	
	/**
	 * add symbols at the end of sentence and make first letter big
	 * @param form result sentence: positive, negative or question
	 * @return sentence text
	 */
	public String build(Form form) {
		// The first letter is capitalised before '¿' is inserted, so the capital follows the mark.
		int ind = buffer.length();
		if(ind > 0) {
			buffer.setCharAt(0, Character.toUpperCase(buffer.charAt(0)));
		}
		
		// Punctuation is added only when the last "." or "?" is not the last character. An empty
		// buffer gives -1 == -1, so it stays "".
		if((buffer.lastIndexOf(".") != ind-1) && (buffer.lastIndexOf("?") != ind-1)) {
			if(form==Form.Question) {
				buffer.insert(0, '¿');
				buffer.append('?');
			}
			else {
				buffer.append('.');
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Returns only current content and make first letter big
	 */
	@Override
	public String toString() {
		if(buffer.length() > 0) {
			buffer.setCharAt(0, Character.toUpperCase(buffer.charAt(0)));
		}
		return buffer.toString();
	}
	
	/**
	 * Sentence forms
	 */
	public static enum Form {
		Negative, Positive, Question;
		private static Random random = new Random();
		
		public static Form Random() {
			// Uniform over the three forms.
			return Form.values()[random.nextInt(Form.values().length)];
		}
		
		public static Form lookup(int index) {
			// An index outside 0..2 throws ArrayIndexOutOfBoundsException.
			return Form.values()[index];
		}
	}
	
}
