/*
 * Base for lesson screens. Before the parent onCreate runs, it restores the lesson's answer
 * history from default shared preferences. After each right or wrong answer it records the result,
 * updates the statistic and writes the history back as Base64. Helper methods build a dictionary
 * where each Spanish word form, lower-cased with a Spanish locale, maps to the array of its group.
 * Other helpers check that every word of each task sentence is a key, and decide which tasks are
 * usable. The preference key is built from lessonNumber, so that field must hold its value before
 * onCreate runs.
 */
package com.braladex.polyglotfullrusp;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.b.a.resources.StringIds;
import com.b.a.resources.ViewIds;
import com.braladex.app.util.ThemeHelper;
import com.braladex.polyglot.engine.NextStep;
import com.braladex.polyglot.engine.PolyglotBaseActivity;
import com.braladex.polyglot.engine.SentenceSplitter;
import com.braladex.polyglot.engine.TextRepository;
import com.braladex.polyglot.grammar.Case;
import com.braladex.polyglot.grammar.Lang;
import com.braladex.polyglot.grammar.Phrase;
import com.braladex.polyglot.grammar.Pronoun;
import com.braladex.polyglot.grammar.Time;
import com.braladex.polyglot.grammar.Verb;
import com.braladex.polyglotfullrusp.guard.RatingTracker;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Locale;

/**
 * Урок: фразы урока составляются по группам слов его словаря; статистика ответов урока хранится
 * в настройках
 */
public abstract class LessonBase extends PolyglotBaseActivity {
    /**
     * Used for every lower-casing in this class, so dictionary keys and lookups fold case the same
     * way.
     */
    private static final Locale spanish = new Locale("es", "ES");

    protected int lessonNumber;
    private RatingTracker ratingTracker = new RatingTracker();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        // Null on the first run of a lesson; the tracker then keeps its initial history.
        String history = PreferenceManager.getDefaultSharedPreferences(this).getString(ratingKey(), null);
        if (history != null) {
            ratingTracker.setHistory(Base64.decode(history, Base64.DEFAULT));
        }
        // The theme and statistic are set before super.onCreate, so the parent's setup already
        // sees them.
        setStatistic(ratingTracker.getHistory());
        super.onCreate(savedInstanceState);
    }

    /**
     * Формы местоимений каждого падежа становятся ключами группы этих форм
     */
    protected void addWordKeys(Hashtable dictionary, ArrayList pronouns) {
        // One group per case, so all nominative forms share one array and all accusative forms
        // another.
        for (Case grammaticalCase : Case.values()) {
            LinkedHashSet forms = new LinkedHashSet();
            // The LinkedHashSet drops repeated forms and keeps first-seen order; pronouns with no
            // form in this case are skipped.
            for (Object pronoun : pronouns) {
                String name = ((Pronoun) pronoun).getName(Lang.Spa, grammaticalCase);
                if (name != null) {
                    forms.add(name);
                }
            }
            addGroup(dictionary, forms);
        }
    }

    /**
     * Формы каждого глагола во времени time становятся ключами группы этих форм
     */
    protected void addVerbKeys(Hashtable dictionary, ArrayList verbs, Time time) {
        for (Object verb : verbs) {
            LinkedHashSet forms = new LinkedHashSet();
            // cachedWords is cast element by element to Pronoun, so it must hold only pronouns; a
            // missing form for a pronoun in this tense is left out.
            for (Object pronoun : cachedWords) {
                Phrase phrase = ((Verb) verb).findForm(time, ((Pronoun) pronoun).key);
                if (phrase != null) {
                    forms.add(phrase.form);
                }
            }
            addGroup(dictionary, forms);
        }
    }

    /**
     * Every word of the group points at the same array. A word already in the dictionary is
     * rebound to the later group, and an empty set adds nothing.
     */
    private static void addGroup(Hashtable dictionary, LinkedHashSet forms) {
        String[] group = (String[]) forms.toArray(new String[forms.size()]);
        for (String word : group) {
            // For example, forms {"Yo", "tú"} give keys "yo" and "tú", both mapped to ["Yo",
            // "tú"].
            dictionary.put(word.toLowerCase(spanish), group);
        }
    }

    /**
     * Каждое слово испанской фразы каждого задания должно быть ключом словаря
     */
    protected void checkDictionary(ArrayList testData, Hashtable dictionary) throws Exception {
        for (Object item : testData) {
            // The lookup is case-insensitive. The first unknown word aborts the check, and the
            // message shows the word as written in the sentence.
            for (Object word : new SentenceSplitter().split(((TextRepository) item).getLocalized(Lang.Spa))) {
                if (!dictionary.containsKey(((String) word).toLowerCase(spanish))) {
                    throw new Exception("The key '" + word + "' is not found");
                }
            }
        }
    }

    /**
     * Задание годится, если у него есть оба текста и оно не совпадает с только что заданной фразой
     */
    protected boolean isAnswered(TextRepository item, String previousNativeText) {
        String nativeText = item.getLocalized(getLocaleLang());
        // With a null previousNativeText, any task that has both texts passes.
        return nativeText != null && item.getLocalized(Lang.Spa) != null && !nativeText.equals(previousNativeText);
    }

    protected void loadSentence(TextRepository item, Hashtable dictionary) {
        setPhrase(item, dictionary);
    }

    @Override
    protected void showPrompt() {
        // The hint is only made visible here, never hidden, so it stays visible once shown.
        if (currentStep != NextStep.Check) {
            TextView hintText = (TextView) findViewById(ViewIds.hintText);
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(getString(StringIds.screen_hint));
        }
    }

    @Override
    protected void setStepCorrect() {
        super.setStepCorrect();
        // The hit is recorded after the parent's handling, then saved at once.
        ratingTracker.recordHit();
        storeRating();
    }

    @Override
    protected void setStepWrong() {
        super.setStepWrong();
        ratingTracker.recordMiss();
        storeRating();
    }

    private void storeRating() {
        setStatistic(ratingTracker.getHistory());
        // NO_WRAP gives a single-line string; Base64.DEFAULT decoding in onCreate accepts it.
        // apply() writes in the background.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(ratingKey(), Base64.encodeToString(ratingTracker.getHistory(), Base64.NO_WRAP))
                .apply();
    }

    private String ratingKey() {
        // For example, lessonNumber 3 gives "rating_lesson3".
        return "rating_lesson" + lessonNumber;
    }
}
