/*
 * Parcelable.Creator for Verb: createFromParcel delegates to Verb.readFromParcel, and newArray
 * returns a real Verb array so callers get Verb[] rather than Object[].
 */
package com.braladex.polyglot.grammar;

import android.os.Parcel;
import android.os.Parcelable;

class VerbCreator implements Parcelable.Creator {
	
	 public Verb createVerb(Parcel in) { 
	        return Verb.readFromParcel(in); 
	    } 

	    public Verb[] newVerbArray(int size) { 
	        return new Verb[size]; 
	    } 

	    @Override
	    public Object createFromParcel(Parcel in) { 
	        return createVerb(in); 
	    } 

	    @Override
	    public Object[] newArray(int size) { 
	        return newVerbArray(size); 
	    } 
	}
