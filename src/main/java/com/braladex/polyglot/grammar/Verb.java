/*
 * Holds one verb's infinitive, meaning and conjugated forms, and lets it cross Android process
 * boundaries as a Parcelable. Forms live in one Hashtable per Time value, reached by the value's
 * ordinal and keyed by pronoun key, each entry a Phrase with a main and an alternative form.
 * putForm fills the tables, findForm and getForm read them, and writeToParcel and readFromParcel
 * must keep the same field order.
 */
package com.braladex.polyglot.grammar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class Verb implements Parcelable {

	public static final Creator CREATOR = new VerbCreator();
	
	public String infinitive;
	public String meaning;
	/**
	 * One Hashtable per Time value in ordinal order, all created by the constructor; the shown
	 * code never adds or removes tables afterwards.
	 */
	private ArrayList formsByTime = new ArrayList();
	
	public Verb() {
		for(int i=0; i<Time.values().length; i++) {
    		formsByTime.add(new Hashtable());
    	}		
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(infinitive);
		dest.writeString(meaning);
		// Layout: table count, then for each table its entry count followed by key, form and
		// altForm strings per entry.
		dest.writeInt(this.formsByTime.size()); 
		 
		    for (int i = 0; i < this.formsByTime.size(); i++) { 
		        Hashtable formsTable = (Hashtable) formsByTime.get(i); 
		        Set set = formsTable.entrySet(); 
		        dest.writeInt(set.size()); 
		        for (Object item : set) { 
		            @SuppressWarnings("unchecked") 
		            Map.Entry<String, Phrase> entry = (Map.Entry<String, Phrase>) item; 
		            dest.writeString(entry.getKey()); 
		            dest.writeString(entry.getValue().form); 
		            dest.writeString(entry.getValue().altForm); 
		        } 
		} 
	}
	
	static Verb readFromParcel(Parcel inParcel) {
	    Verb vb = new Verb();
	    vb.infinitive = inParcel.readString(); 
	    vb.meaning = inParcel.readString(); 
	    int num = inParcel.readInt();
	    // The count read here must not exceed the number of tables the constructor preallocated,
	    // since tables are fetched, not created.
	    for(int i=0; i<num; i++){ 
	    	Hashtable cur = (Hashtable)vb.formsByTime.get(i); 
	        int len = inParcel.readInt(); 
	        for(int k=0; k<len; k++){ 
	        	// Java evaluates arguments left to right, so the three reads take key, form and
	        	// altForm in the order they were written.
	        	cur.put(inParcel.readString(), new Phrase(inParcel.readString(), inParcel.readString())); 
	        } 
	    } 
	    return vb; 
	} 
	 
	public Phrase getForm(Time tm, String pr) {
		Phrase ph = findForm(tm, pr);
		// throwUnchecked never returns; the leading throw only ends the branch for the compiler.
		if(ph == null)
			throw throwUnchecked(new Exception("Verb " + infinitive + " for " + pr + " " + tm.toString() + " not found"));
		return ph;
	}

	/**
	 * Stores both forms of the verb for the given time and pronoun
	 */
	public void putForm(Time time, Pronoun pronoun, String form, String altForm) {
		Hashtable lst = (Hashtable)formsByTime.get(time.ordinal());
		// A second call for the same pronoun key replaces the earlier Phrase.
		lst.put(pronoun.key, new Phrase(form, altForm));
	}
	
	/**
	 * Checks whether there are forms for the given time
	 */
	public boolean hasForms(Time time) {
		Hashtable lst = (Hashtable)formsByTime.get(time.ordinal());
		return lst != null && !lst.isEmpty();
	}

	public Phrase findForm(Time tm, String pr) {
		Hashtable lst = (Hashtable)formsByTime.get(tm.ordinal());
		if(lst == null)
			throw throwUnchecked(new Exception("Verb " + infinitive + " for " + pr + " " + tm.toString() + " not found"));
			
		Phrase ph = (Phrase)lst.get(pr);
		if(ph == null) {
			// A missing "ella" form, matched without case, falls back to the "él" form.
			if (pr.equalsIgnoreCase("ella")) {
				ph = (Phrase)lst.get("él");
			}
		}
		
		return ph;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
