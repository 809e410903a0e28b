package com.braladex.polyglotfullrusp.guard;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Reads a lesson dictionary: each Group element lists its words as Word elements, and every
 * word (lower case) is mapped to the String[] of its group.
 */
public class DictionaryParser {
	public static Hashtable parseDictionary(XmlPullParser parser) throws XmlPullParserException, IOException {
		Hashtable dictionary = new Hashtable();
		Locale locale = new Locale("es", "ES");
		ArrayList group = new ArrayList();
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG && "Word".equals(parser.getName())) {
				group.add(parser.nextText());
			} else if (eventType == XmlPullParser.END_TAG && "Group".equals(parser.getName())) {
				String[] words = (String[]) group.toArray(new String[group.size()]);
				for (String word : words) {
					dictionary.put(word.toLowerCase(locale), words);
				}
				group.clear();
			}
			eventType = parser.next();
		}
		return dictionary;
	}
}
