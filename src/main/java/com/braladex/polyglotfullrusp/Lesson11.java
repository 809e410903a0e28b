/*
 * Runs lesson 11 on top of LessonBase with both present and past tenses. loadContent reads
 * pronouns, verbs, test items and a dictionary from XML resources into fields that are filled only
 * while null. initSession draws a test item, takes its tense from the item itself, and passes the
 * item to loadSentence. The options menu opens verb help in that tense or the full help page.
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

public class Lesson11 extends LessonBase {
    /**
     * These are static, so the loaded data and the current item are shared by all instances across
     * activity recreation.
     */
    private static ArrayList testData;
    private static Hashtable dictionary;
    private static TextRepository currentItem;

    @Override
    protected void loadContent(){
        try {
            Resources resources = this.getResources();
            // Pronouns are loaded first because VerbLoader takes them, and set fields are not
            // reloaded.
            if (cachedWords == null) cachedWords = PronounLoader.load(resources.getXml(R.xml.pronoun), getLocaleLang());
            if (cachedSentences == null) cachedSentences =
                    VerbLoader.load(resources.getXml(R.xml.lesson11_verbs), cachedWords, getLocaleLang());
            if (testData == null) testData = TestDataLoader.load(resources.getXml(R.xml.lesson11_test_data));
            // Verb keys are added for both tenses, since items may use either, and only right
            // after parsing so they are not doubled.
            if (dictionary == null){
                dictionary = DictionaryParser.parseDictionary(resources.getXml(R.xml.lesson11_dictionary));
                addWordKeys(dictionary, cachedWords);
                addVerbKeys(dictionary, cachedSentences, Time.Present);
                addVerbKeys(dictionary, cachedSentences, Time.Past);
            }
            checkDictionary(testData, dictionary);
        } catch (Exception e) {
            // Errors stop the load here, so fields after the failing step may stay null.
            Utils.handleException(e);
        }
    }

    @Override
    protected  void initSession(){
        try {
            // Draws until isAnswered accepts an item, so testData needs at least one item that
            // passes.
            do {
                currentItem = (TextRepository)randomElement(testData);
                // The tense is read from each drawn item's "tense" value through Time.valueOf, so
                // a value Time does not accept throws and lands in the catch below.
                currentTime = Time.valueOf(currentItem.getValue("tense"));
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
        lessonNumber = 11;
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
                // openVerbHelp gets the tense of the current item, so the hint matches the tense
                // of the sentence shown.
                currentVerb = findVerb(cachedSentences, verb);
                if (currentVerb != null) openVerbHelp(currentVerb, currentForm, currentTime, "lesson11_hint");
                break;
            case R.id.menu_help_full:
                intent = new Intent(this, HtmlHelp.class);
                intent.putExtra("fileName", "lesson11_help");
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
