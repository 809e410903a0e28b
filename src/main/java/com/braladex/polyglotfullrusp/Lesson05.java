/*
 * Runs lesson 5: loadContent reads the pronoun, lesson05 verb, test-data and dictionary XML into
 * caches, initSession picks a random present-tense test entry and passes it to loadSentence, and
 * the menu opens either the full help page or the hint for the entry's verb. These static fields
 * outlive one activity instance, so later loads reuse them.
 */
package com.braladex.polyglotfullrusp;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.braladex.app.util.Utils;
import com.braladex.polyglot.parser.PronounLoader;
import com.braladex.polyglot.parser.TestDataLoader;
import com.braladex.polyglot.parser.VerbLoader;
import com.braladex.polyglot.engine.HtmlHelp;
import com.braladex.polyglot.engine.TextRepository;
import com.braladex.polyglot.grammar.Time;
import com.braladex.polyglotfullrusp.guard.DictionaryParser;

import java.util.ArrayList;
import java.util.Hashtable;

public class Lesson05 extends LessonBase {
	private static ArrayList testData;
	private static Hashtable dictionary;
	private static TextRepository currentTest;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so it is already set for any base-class code that reads
		// it during creation.
		lessonNumber = 5;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void loadContent() {
		try {
			Resources res = getResources();
			// Each loader runs only while its cache is null; a load that throws leaves it null, so
			// the next call retries.
			if(cachedWords == null) {
				cachedWords = PronounLoader.load(res.getXml(R.xml.pronoun), 
						getLocaleLang());
			}
			if(cachedSentences == null) {
				cachedSentences = VerbLoader.load(res.getXml(R.xml.lesson05_verbs), 
						cachedWords, getLocaleLang());
			}
			
			if(testData == null) {
				testData = TestDataLoader.load(res.getXml(R.xml.lesson05_test_data));
			}
			if(dictionary == null) {
				// Pronoun keys and present-tense verb keys are merged in only on the first build,
				// right after parsing.
				dictionary = DictionaryParser.parseDictionary(
					res.getXml(R.xml.lesson05_dictionary));
				addWordKeys(dictionary, cachedWords);
				addVerbKeys(dictionary, cachedSentences, Time.Present);
			}
			// Runs on every call, even when all caches were reused.
			checkDictionary(testData, dictionary);
		}
		catch (Exception e) {
			Utils.handleException(e);
		}
	}
	
	@Override
	protected void showWordChoices() {
		// Nothing to do here
	}
	
	@Override
	protected void initSession() {
		try {
			currentTime = Time.Present;
			// Keeps drawing random entries until isAnswered accepts one against
			// nativeVerificationText.
			do {
				currentTest = (TextRepository)randomElement(testData);
			} while(!isAnswered(currentTest, nativeVerificationText));
			loadSentence(currentTest, dictionary);
		}
		catch (Exception e) {
			Utils.handleException(e);
		}

	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.lesson_menu, menu);
	    
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    Intent intent;
	    
		switch (item.getItemId()) {
	        case R.id.menu_help_full:
	        	intent = new Intent(this, HtmlHelp.class);		
				intent.putExtra("fileName", "lesson05_help");		
	        	startActivity(intent);
	            break;
	        // Finds the verb named by the current entry's "verb" value and opens its hint for the
	        // current form and tense only when found.
	        case R.id.menu_help_hint:
				//open form for current verb
				currentVerb = findVerb(cachedSentences, currentTest.getValue("verb"));
				if(currentVerb != null) {
					openVerbHelp(currentVerb, currentForm, currentTime, "lesson05_hint");
				}		
	        	break;
	    }

		// Both cases still return the base class result.
		return super.onOptionsItemSelected(item);
	}
	
}
