/*
 * Runs lesson 6 on top of LessonBase. loadContent reads pronouns, verbs, test items and a
 * dictionary from XML resources, filling each field only while it is still null. initSession then
 * draws a test item and passes it, with the dictionary, to loadSentence in the present tense. The
 * options menu opens a hint or the full help for the current item.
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

public class Lesson06  extends LessonBase {
    /**
     * These are static, so the loaded data and the current item are shared by every instance and
     * survive activity recreation while the process lives.
     */
    private static ArrayList testData;
    private static Hashtable dictionary;
    private static TextRepository currentItem;

    @Override
    protected  void loadContent(){
        try {
            Resources resources = this.getResources();
            // Pronouns load first because the verb loader takes them as input, and each load runs
            // only while its field is still null.
            if (cachedWords == null) cachedWords = PronounLoader.load(resources.getXml(R.xml.pronoun), getLocaleLang());
            if (cachedSentences == null) cachedSentences =
                    VerbLoader.load(resources.getXml(R.xml.lesson06_verbs), cachedWords, getLocaleLang());
            if (testData == null) testData = TestDataLoader.load(resources.getXml(R.xml.lesson06_test_data));
            // Word and verb keys are added only right after parsing, so a repeat call never adds
            // them to the dictionary twice.
            if (dictionary == null){
                dictionary = DictionaryParser.parseDictionary(resources.getXml(R.xml.lesson06_dictionary));
                addWordKeys(dictionary, cachedWords);
                addVerbKeys(dictionary, cachedSentences, Time.Present);
            }
            checkDictionary(testData, dictionary);
        } catch (Exception e) {
            // Exceptions stop here instead of propagating, which can leave the later fields null.
            Utils.handleException(e);
        }
    }

    @Override
    protected  void initSession(){
        try {
            currentTime = Time.Present;
            // Draws at least once and repeats until isAnswered accepts the item, so testData must
            // hold at least one item that passes.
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
        lessonNumber = 6;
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
                // The verb "hay" gets its own HTML hint page, while any other verb opens verb help
                // only when findVerb finds it among the loaded verbs.
                if ("hay".equals(verb)){
                    intent = new Intent(this, HtmlHelp.class);
                    intent.putExtra("fileName", "lesson06_hint_hay");
                    startActivity(intent);
                } else {
                    currentVerb = findVerb(cachedSentences, verb);
                    if (currentVerb != null) openVerbHelp(currentVerb, currentForm, currentTime, "lesson06_hint");
                }
                break;
            case R.id.menu_help_full:
                intent = new Intent(this, HtmlHelp.class);
                intent.putExtra("fileName", "lesson06_help");
                startActivity(intent);
                break;
        }
        // Items handled above still return the base class result.
        return super.onOptionsItemSelected(item);
    }

    //endregion

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
