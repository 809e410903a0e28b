/*
 * Runs lesson 8 on top of LessonBase in the past tense. loadContent reads pronouns, verbs, test
 * items and a dictionary from XML resources, setting each field only while it is null. initSession
 * draws a test item and hands it, with the dictionary, to loadSentence. The options menu opens
 * verb help or the full help page.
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

public class Lesson08 extends LessonBase {
    /**
     * These are static, so all instances share the loaded data and the current item across
     * activity recreation.
     */
    private static ArrayList testData;
    private static Hashtable dictionary;
    private static TextRepository currentItem;

    @Override
    protected  void loadContent(){
        try {
            Resources resources = this.getResources();
            // Pronouns come first because VerbLoader needs them, and each field is loaded only
            // once.
            if (cachedWords == null) cachedWords = PronounLoader.load(resources.getXml(R.xml.pronoun), getLocaleLang());
            if (cachedSentences == null) cachedSentences =
                    VerbLoader.load(resources.getXml(R.xml.lesson08_verbs), cachedWords, getLocaleLang());
            if (testData == null) testData = TestDataLoader.load(resources.getXml(R.xml.lesson08_test_data));
            // The dictionary gets word keys and past-tense verb keys only when it is freshly
            // parsed, so the keys are never added twice.
            if (dictionary == null){
                dictionary = DictionaryParser.parseDictionary(resources.getXml(R.xml.lesson08_dictionary));
                addWordKeys(dictionary, cachedWords);
                addVerbKeys(dictionary, cachedSentences, Time.Past);
            }
            checkDictionary(testData, dictionary);
        } catch (Exception e) {
            // Exceptions are handled here, so loading stops without propagating and later fields
            // may stay null.
            Utils.handleException(e);
        }
    }

    @Override
    protected  void initSession(){
        try {
            // The tense is fixed before drawing, and the hint branch later passes currentTime to
            // openVerbHelp.
            currentTime = Time.Past;
            // Repeats the random draw until isAnswered accepts the item, so testData needs at
            // least one item that passes.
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
        lessonNumber = 8;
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
                // Every verb goes through findVerb, and no help opens when it returns null.
                currentVerb = findVerb(cachedSentences, verb);
                if (currentVerb != null) openVerbHelp(currentVerb, currentForm, currentTime, "lesson08_hint");
                break;
            case R.id.menu_help_full:
                intent = new Intent(this, HtmlHelp.class);
                intent.putExtra("fileName", "lesson08_help");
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
