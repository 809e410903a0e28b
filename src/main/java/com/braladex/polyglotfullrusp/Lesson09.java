/*
 * Runs lesson 9 on top of LessonBase in the past tense. loadContent fills the pronoun, verb,
 * test-item and dictionary fields from XML resources, each only while it is null. initSession
 * draws a test item and gives it, with the dictionary, to loadSentence. The options menu shows
 * verb help for the current item or the full help page.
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

public class Lesson09 extends LessonBase {
    /**
     * These are static, so the data and the current item are shared by every instance and kept
     * across activity recreation.
     */
    private static ArrayList testData;
    private static Hashtable dictionary;
    private static TextRepository currentItem;

    @Override
    protected void loadContent(){
        try {
            Resources resources = this.getResources();
            // The pronoun list must exist before the verbs load, since VerbLoader takes it, and
            // loaded fields are reused.
            if (cachedWords == null) cachedWords = PronounLoader.load(resources.getXml(R.xml.pronoun), getLocaleLang());
            if (cachedSentences == null) cachedSentences =
                    VerbLoader.load(resources.getXml(R.xml.lesson09_verbs), cachedWords, getLocaleLang());
            if (testData == null) testData = TestDataLoader.load(resources.getXml(R.xml.lesson09_test_data));
            // Word keys and past-tense verb keys are added only alongside the first parse, so the
            // dictionary does not collect them twice.
            if (dictionary == null){
                dictionary = DictionaryParser.parseDictionary(resources.getXml(R.xml.lesson09_dictionary));
                addWordKeys(dictionary, cachedWords);
                addVerbKeys(dictionary, cachedSentences, Time.Past);
            }
            checkDictionary(testData, dictionary);
        } catch (Exception e) {
            // Errors end the load here rather than propagating, and fields not yet reached remain
            // null.
            Utils.handleException(e);
        }
    }

    @Override
    protected  void initSession(){
        try {
            currentTime = Time.Past;
            // Draws until isAnswered accepts an item, with at least one draw, so testData must
            // contain an item that passes.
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
        lessonNumber = 9;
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
                // No help is shown when the item's verb is not found among the loaded verbs.
                currentVerb = findVerb(cachedSentences, verb);
                if (currentVerb != null) openVerbHelp(currentVerb, currentForm, currentTime, "lesson09_hint");
                break;
            case R.id.menu_help_full:
                intent = new Intent(this, HtmlHelp.class);
                intent.putExtra("fileName", "lesson09_help");
                startActivity(intent);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing is added to the bundle, because this lesson keeps its data in static fields.
        super.onSaveInstanceState(outState);
    }
}
