/*
 * Runs lesson 7 on top of LessonBase. loadContent reads pronouns, verbs, test items and a
 * dictionary from XML resources into fields it fills only while they are null. initSession draws a
 * test item and passes it, with the dictionary, to loadSentence in the present tense. The options
 * menu opens a hint or the full help page for the current item.
 */
package com.braladex.polyglotfullrusp;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.braladex.app.util.Utils;
import com.braladex.polyglot.engine.HtmlHelp;
import com.braladex.polyglot.engine.TextRepository;
import com.braladex.polyglot.grammar.Time;
import com.braladex.polyglot.parser.PronounLoader;
import com.braladex.polyglot.parser.TestDataLoader;
import com.braladex.polyglot.parser.VerbLoader;
import com.braladex.polyglotfullrusp.guard.DictionaryParser;

import java.util.ArrayList;
import java.util.Hashtable;

public class Lesson07 extends LessonBase {
    /**
     * These are static, so every instance shares the loaded data and the current item, and both
     * outlive activity recreation while the process lives.
     */
    private static ArrayList testData;
    private static Hashtable dictionary;
    private static TextRepository currentItem;

    @Override
    protected  void loadContent(){
        try {
            Resources resources = this.getResources();
            // Pronouns are loaded before verbs because VerbLoader takes them, and nothing is
            // reloaded once a field is set.
            if (cachedWords == null) cachedWords = PronounLoader.load(resources.getXml(R.xml.pronoun), getLocaleLang());
            if (cachedSentences == null) cachedSentences =
                    VerbLoader.load(resources.getXml(R.xml.lesson07_verbs), cachedWords, getLocaleLang());
            if (testData == null) testData = TestDataLoader.load(resources.getXml(R.xml.lesson07_test_data));
            // Word keys and present-tense verb keys are added only in the same step as parsing, so
            // they enter the dictionary once.
            if (dictionary == null){
                dictionary = DictionaryParser.parseDictionary(resources.getXml(R.xml.lesson07_dictionary));
                addWordKeys(dictionary, cachedWords);
                addVerbKeys(dictionary, cachedSentences, Time.Present);
            }
            checkDictionary(testData, dictionary);
        } catch (Exception e) {
            // A failure anywhere above ends the load here, leaving any field that was not yet
            // reached still null.
            Utils.handleException(e);
        }
    }

    @Override
    protected  void initSession(){
        try {
            currentTime = Time.Present;
            // Keeps drawing random items until isAnswered accepts one, so the loop needs at least
            // one item in testData that passes.
            do {
                currentItem = (TextRepository)randomElement(testData);
            } while (!isAnswered(currentItem, nativeVerificationText));
            loadSentence(currentItem, dictionary);
        } catch (Exception e) {
            Utils.handleException(e);
        }
    }

    @Override
    protected void showWordChoices(){
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        lessonNumber = 7;
        super.onCreate(savedInstanceState);
    }

    //region Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lesson_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        Intent intent;
        switch (item.getItemId()) {
            case R.id.menu_help_hint:
                String verb = currentItem.getValue("verb");
                // A "hay" item opens its own HTML page, and other verbs show help only if findVerb
                // returns a verb.
                if ("hay".equals(verb)){
                    intent = new Intent(this, HtmlHelp.class);
                    intent.putExtra("fileName", "lesson07_hint_hay");
                    startActivity(intent);
                } else {
                    currentVerb = findVerb(cachedSentences, verb);
                    if (currentVerb != null) openVerbHelp(currentVerb, currentForm, currentTime, "lesson07_hint");
                }
                break;
            case R.id.menu_help_full:
                intent = new Intent(this, HtmlHelp.class);
                intent.putExtra("fileName", "lesson07_help");
                startActivity(intent);
                break;
        }
       // The base class result is returned for every item, handled or not.
       return super.onOptionsItemSelected(item);
    }

    //endregion

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
