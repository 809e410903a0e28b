/*
 * Runs lesson 13 on top of LessonBase in the future tense. loadContent reads pronouns, verbs, test
 * items and a dictionary from XML resources into fields it fills only while they are null.
 * initSession draws a test item and hands it, with the dictionary, to loadSentence. The options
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

public class Lesson13 extends LessonBase {
    /**
     * These are static, so the data and the current item are shared by all instances and survive
     * activity recreation.
     */
    private static ArrayList testData;
    private static Hashtable dictionary;
    private static TextRepository currentItem;

    @Override
    protected void loadContent(){
        try {
            Resources resources = this.getResources();
            // Pronouns load before verbs because VerbLoader takes them, and each load is skipped
            // once its field is set.
            if (cachedWords == null) cachedWords = PronounLoader.load(resources.getXml(R.xml.pronoun), getLocaleLang());
            if (cachedSentences == null) cachedSentences =
                    VerbLoader.load(resources.getXml(R.xml.lesson13_verbs), cachedWords, getLocaleLang());
            if (testData == null) testData = TestDataLoader.load(resources.getXml(R.xml.lesson13_test_data));
            // Word keys and future-tense verb keys are added only when the dictionary is first
            // parsed, so they are never duplicated.
            if (dictionary == null){
                dictionary = DictionaryParser.parseDictionary(resources.getXml(R.xml.lesson13_dictionary));
                addWordKeys(dictionary, cachedWords);
                addVerbKeys(dictionary, cachedSentences, Time.Future);
            }
            checkDictionary(testData, dictionary);
        } catch (Exception e) {
            // Exceptions are handled here, so loading stops quietly and later fields can stay
            // null.
            Utils.handleException(e);
        }
    }

    @Override
    protected  void initSession(){
        try {
            // The tense is set to future before drawing, matching the verb keys added in
            // loadContent and the hint shown by the menu.
            currentTime = Time.Future;
            // Repeats the random draw until isAnswered accepts the item, so the loop needs at
            // least one passing item in testData.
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
        lessonNumber = 13;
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
                currentVerb = findVerb(cachedSentences, verb);
                // Help opens only when findVerb finds the item's verb, and it uses the current
                // form and the future tense.
                if (currentVerb != null) openVerbHelp(currentVerb, currentForm, currentTime, "lesson13_hint");
                break;
            case R.id.menu_help_full:
                intent = new Intent(this, HtmlHelp.class);
                intent.putExtra("fileName", "lesson13_help");
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
