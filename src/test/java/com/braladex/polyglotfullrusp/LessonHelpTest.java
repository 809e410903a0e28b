/*
 * For each lesson, clicks the two help menu items and follows the intents they start. Full help
 * always opens a page named after the lesson. The hint opens either HtmlHelp with the lesson's
 * "hay" page, or HelpVerb with a verb and tense, and the page it renders must contain that verb's
 * forms. page() starts the target activity and reads back the HTML its WebView was loaded with.
 */
package com.braladex.polyglotfullrusp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.b.a.resources.ViewIds;
import com.braladex.polyglot.engine.HelpVerb;
import com.braladex.polyglot.engine.HtmlHelp;
import com.braladex.polyglot.engine.LessonDriver;
import com.braladex.polyglot.engine.PolyglotBaseActivity;
import com.braladex.polyglot.engine.TextRepository;
import com.braladex.polyglot.grammar.Time;
import com.braladex.polyglot.grammar.Verb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LessonHelpTest {
    /**
     * Expected hint tense for each launcher row, indexed by row; null means any tense except
     * Future.
     */
    private static final Time[] tenses = {Time.Present, Time.Present, Time.Present, Time.Present, Time.Present,
            Time.Present, Time.Present, Time.Past, Time.Past, Time.Past, null, Time.Present, Time.Future};

    /** Starts the activity the intent names and returns the page its WebView was given. */
    private static String page(Intent intent) {
        // Only an intent naming HelpVerb starts HelpVerb; any other class name is run as HtmlHelp.
        Class<? extends Activity> help = HelpVerb.class.getName().equals(intent.getComponent().getClassName())
                ? HelpVerb.class : HtmlHelp.class;
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(help, intent).setup();
        WebView webView = (WebView) controller.get().findViewById(ViewIds.helpWebView);
        // With nothing loaded into the WebView, the shadow has no data and page returns null, as
        // happens for a missing file.
        String data = shadowOf(webView).getLastLoadDataWithBaseURL() == null ? null : shadowOf(webView).getLastLoadDataWithBaseURL().data;
        controller.destroy();
        return data;
    }

    @Test
    public void eachLessonMenuOpensItsHelpAndTheVerbHint() throws Exception {
        for (int row = 0; row < 13; row++) {
            ActivityController<PolyglotBaseActivity> controller = LessonDriver.open(row);
            PolyglotBaseActivity lesson = controller.get();
            // Two-digit lesson number taken from the row: row 0 gives "01".
            String nn = String.format("%02d", row + 1);

            shadowOf(lesson).clickMenuItem(R.id.menu_help_full);
            Intent intent = shadowOf(lesson).getNextStartedActivity();
            assertEquals("lesson" + nn + "_help", intent.getStringExtra("fileName"));
            assertTrue(page(intent).contains("Урок " + (row + 1) + "."));

            shadowOf(lesson).clickMenuItem(R.id.menu_help_hint);
            intent = shadowOf(lesson).getNextStartedActivity();
            // Depending on the current item, a lesson's hint can be the "hay" page instead of a
            // verb hint.
            if (intent.getComponent().getClassName().equals(HtmlHelp.class.getName())) {
                assertEquals("lesson" + nn + "_hint_hay", intent.getStringExtra("fileName"));
            } else {
                assertEquals("lesson" + nn + "_hint", intent.getStringExtra("fileName"));
                // verbTime is an ordinal into Time.values(). A missing extra gives -1, and the
                // array index then throws, which fails the test.
                Time time = Time.values()[intent.getIntExtra("verbTime", -1)];
                assertTrue(tenses[row] == null ? time != Time.Future : time == tenses[row]);
                Verb verb = intent.getParcelableExtra("verbValue");
                String html = page(intent);
                assertTrue(html.contains(verb.infinitive + " — " + verb.meaning));
                assertTrue(html.contains(verb.findForm(time, "yo").form));
                assertTrue(html.contains("ты " + verb.findForm(time, "tú").altForm));
                // The page is the assertion message, so a failure prints the HTML that still holds
                // a "$".
                assertFalse(html, html.contains("$"));
            }
            controller.destroy();
        }
    }

    @Test
    public void hayOpensItsOwnHintPage() throws Exception {
        // Row 5 is the sixth lesson, whose Lesson06 class holds the static fields set below.
        ActivityController<PolyglotBaseActivity> controller = LessonDriver.open(5);
        Field items = Lesson06.class.getDeclaredField("testData");
        Field current = Lesson06.class.getDeclaredField("currentItem");
        items.setAccessible(true);
        current.setAccessible(true);
        // The loop does not stop at a match, so currentItem ends as the last item whose verb is
        // "hay", and stays as it was if there is none.
        for (Object item : (ArrayList) items.get(null)) {
            if ("hay".equals(((TextRepository) item).getValue("verb"))) {
                current.set(null, item);
            }
        }
        shadowOf(controller.get()).clickMenuItem(R.id.menu_help_hint);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(HtmlHelp.class.getName(), intent.getComponent().getClassName());
        assertEquals("lesson06_hint_hay", intent.getStringExtra("fileName"));
        assertTrue(page(intent).contains("Hay"));
        controller.destroy();
    }

    @Test
    public void missingPageLeavesHtmlHelpEmpty() {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), HtmlHelp.class);
        intent.putExtra("fileName", "lesson99_help");
        // A fileName with no matching page leaves the WebView without data.
        assertNull(page(intent));
    }
}
