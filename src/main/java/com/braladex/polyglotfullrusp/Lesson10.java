/*
 * Runs lesson 10 on top of LessonBase in the past tense. loadContent reads pronouns, verbs, test
 * items and a dictionary from XML resources into fields that are filled only while null.
 * initSession draws a test item and passes it, with the dictionary, to loadSentence. The options
 * menu opens verb help or the full help page.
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

public class Lesson10 extends LessonBase {
    /**
     * These are static, so every instance shares the loaded data and the current item, and both
     * survive activity recreation.
     */
    private static ArrayList testData;
    private static Hashtable dictionary;
    private static TextRepository currentItem;

    @Override
    protected  void loadContent(){
        try {
            Resources resources = this.getResources();
            // Pronouns load before verbs because VerbLoader uses them, and each load is skipped
            // once its field is set.
            if (cachedWords == null) cachedWords = PronounLoader.load(resources.getXml(R.xml.pronoun), getLocaleLang());
            if (cachedSentences == null) cachedSentences =
                    VerbLoader.load(resources.getXml(R.xml.lesson10_verbs), cachedWords, getLocaleLang());
            if (testData == null) testData = TestDataLoader.load(resources.getXml(R.xml.lesson10_test_data));
            // Word keys and past-tense verb keys are added only when the dictionary is first
            // parsed, so they never repeat.
            if (dictionary == null){
                dictionary = DictionaryParser.parseDictionary(resources.getXml(R.xml.lesson10_dictionary));
                addWordKeys(dictionary, cachedWords);
                addVerbKeys(dictionary, cachedSentences, Time.Past);
            }
            checkDictionary(testData, dictionary);
        } catch (Exception e) {
            // An exception stops loading here without propagating, so later fields can remain
            // null.
            Utils.handleException(e);
        }
    }

    @Override
    protected  void initSession(){
        try {
            currentTime = Time.Past;
            // Repeats the random draw until isAnswered accepts the item, so the loop needs a
            // passing item in testData.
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
        // This is set before super.onCreate, so any base class code run from there already sees
        // 10.
        lessonNumber = 10;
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
                // Help opens only when findVerb finds the item's verb, using the current form and
                // the past tense.
                currentVerb = findVerb(cachedSentences, verb);
                if (currentVerb != null) openVerbHelp(currentVerb, currentForm, currentTime, "lesson10_hint");
                break;
            case R.id.menu_help_full:
                intent = new Intent(this, HtmlHelp.class);
                intent.putExtra("fileName", "lesson10_help");
                startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
    //endregion

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
