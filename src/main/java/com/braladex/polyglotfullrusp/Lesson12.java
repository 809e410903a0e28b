/*
 * Runs lesson 12 on top of LessonBase in the present tense. loadContent reads pronouns, verbs,
 * test items and a dictionary from XML resources, setting each field only while it is null.
 * initSession draws a test item and passes it, with the dictionary, to loadSentence. The options
 * menu opens verb help for that item or the full help page.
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

public class Lesson12 extends LessonBase {
    /**
     * These are static, so every instance shares the loaded data and the current item, and both
     * are kept across activity recreation.
     */
    private static ArrayList testData;
    private static Hashtable dictionary;
    private static TextRepository currentItem;

    @Override
    protected  void loadContent(){
        try {
            Resources resources = this.getResources();
            // VerbLoader needs the pronouns, so they load first, and each field loads once.
            if (cachedWords == null) cachedWords = PronounLoader.load(resources.getXml(R.xml.pronoun), getLocaleLang());
            if (cachedSentences == null) cachedSentences =
                    VerbLoader.load(resources.getXml(R.xml.lesson12_verbs), cachedWords, getLocaleLang());
            if (testData == null) testData = TestDataLoader.load(resources.getXml(R.xml.lesson12_test_data));
            // Word keys and present-tense verb keys are added only with the first parse, so they
            // never go in twice.
            if (dictionary == null){
                dictionary = DictionaryParser.parseDictionary(resources.getXml(R.xml.lesson12_dictionary));
                addWordKeys(dictionary, cachedWords);
                addVerbKeys(dictionary, cachedSentences, Time.Present);
            }
            checkDictionary(testData, dictionary);
        } catch (Exception e) {
            // A failure ends loading here without propagating, which can leave the remaining
            // fields null.
            Utils.handleException(e);
        }
    }

    @Override
    protected  void initSession(){
        try {
            currentTime = Time.Present;
            // Keeps drawing until isAnswered accepts the item, so testData must hold at least one
            // item that passes.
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
        lessonNumber = 12;
        super.onCreate(savedInstanceState);
    }

    //region Menu

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.lesson_menu, menu);
        // Returning true lets Android show the inflated menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        Intent intent;
        switch (item.getItemId()) {
            case R.id.menu_help_hint:
                String verb = currentItem.getValue("verb");
                // Unlike the "hay" handling in earlier lessons, every verb here goes through
                // findVerb, and nothing opens on null.
                currentVerb = findVerb(cachedSentences, verb);
                if (currentVerb != null) openVerbHelp(currentVerb, currentForm, currentTime, "lesson12_hint");
                break;
            case R.id.menu_help_full:
                intent = new Intent(this, HtmlHelp.class);
                intent.putExtra("fileName", "lesson12_help");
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
