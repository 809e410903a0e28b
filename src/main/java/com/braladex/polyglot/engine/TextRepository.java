/*
 * Stores strings in a key table, filled by putValue or putAll and read by getValue or
 * getLocalized, plus a list of per-index tables.
 */
package com.braladex.polyglot.engine;

import com.braladex.polyglot.grammar.Lang;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;

public class TextRepository {
	
	private static Random random = new Random();
	
	// Методы получения значений
	public String getLocalized(Lang lang){
		return getValue(lang.name());
	}
	
	public String getValue(String key){
		return (String) values.get(key);
	}
	
	public void putIndexed(int index, String name, String value){
		// An index past the list end appends a new table at the end, so putIndexed(5, ...) on an
		// empty list fills table 0.
		Hashtable t = index >= tables.size() ? null : (Hashtable) tables.get(index); 
		if(t == null){
			t = new Hashtable();
			tables.add(t);
		}
		t.put(name, value);
	}
	
	public void putValue(String key, String value){
		values.put(key, value);
	}
	
	public void putAll(Hashtable ht){
		values.putAll(ht);
	}
	
	// Поля хранения сведений
	private Hashtable values = new Hashtable();
	private ArrayList tables = new ArrayList();
}
