/*
 * Drives the first lesson through Robolectric and checks each state of an exercise: a right
 * answer, a wrong answer with coloured differences, undo by the answer field and Back, the exit
 * dialog, recreation, kept statistics and speech results. Every test calls open(), which stores
 * the controller that tearDown destroys. The tests read currentStep and currentSubstep directly to
 * tell which phase the exercise is in. statCell reads the statistics grid, where cell n holds the
 * outcome of the n-th answer: 2 before it is given, 1 when right and 0 when wrong.
 */
package com.braladex.polyglot.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.b.a.resources.ViewIds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LessonExerciseTest {
    /**
     * Set by open(); tearDown destroys it after each test, so each test must open a lesson first.
     */
    private ActivityController<PolyglotBaseActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
    }

    private PolyglotBaseActivity open() throws Exception {
        // Row 0 of the launcher list, so every test here runs the first lesson.
        controller = LessonDriver.open(0);
        return controller.get();
    }

    private static String text(PolyglotBaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Object statCell(PolyglotBaseActivity activity, int cell) {
        return ((GridView) activity.findViewById(ViewIds.statGrid)).getAdapter().getItem(cell);
    }

    @Test
    public void rightAnswerTurnsGreenRecordsAHitAndMovesOn() throws Exception {
        PolyglotBaseActivity activity = open();
        String question = text(activity, ViewIds.nativeText);
        // The question is shown in the native language, with only Cyrillic letters, spaces and
        // simple punctuation.
        assertTrue(question.matches("[А-Яа-яЁё ,.?-]+"));
        assertEquals(activity.getString(com.b.a.resources.StringIds.screen_hint), text(activity, ViewIds.hintText));
        assertEquals((byte) 2, statCell(activity, 0));

        // wrongAt -1 matches no word index, so every tap picks the right word.
        LessonDriver.answer(activity, -1);
        // Substep 1 marks a checked right answer, 2 a checked wrong one and 0 an answer shown
        // without a check, as the later tests assert.
        assertEquals(NextStep.Check, activity.currentStep);
        assertEquals(1, activity.currentSubstep);
        assertEquals(activity.foreignVerificationText, text(activity, ViewIds.foreignText));
        // 0xFF009900 is an opaque green in ARGB form.
        assertEquals(0xFF009900, ((TextView) activity.findViewById(ViewIds.foreignText)).getCurrentTextColor());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.okText).getVisibility());
        assertEquals((byte) 1, statCell(activity, 0));

        // Advancing the main looper by 1.5 s runs the delayed move to the next question, so the
        // step returns to Step1 and a different question appears.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(NextStep.Step1, activity.currentStep);
        assertNotEquals(question, text(activity, ViewIds.nativeText));
    }

    @Test
    public void tappingOnAfterARightAnswerCancelsTheAutomaticMove() throws Exception {
        PolyglotBaseActivity activity = open();
        LessonDriver.answer(activity, -1);
        // Tapping the answer field after a right answer reopens input. The tap of the first word
        // that follows leaves the exercise at Step2, and the question stays unchanged after the
        // same 1.5 s wait, so the scheduled move does not run.
        activity.findViewById(ViewIds.foreignText).performClick();
        String question = activity.nativeVerificationText;
        LessonDriver.tap(activity, 0, (String) LessonDriver.rightWords(activity).get(0), true);

        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(question, activity.nativeVerificationText);
        assertEquals(NextStep.Step2, activity.currentStep);
    }

    @Test
    public void wrongWordShowsTheDiffAndTheRightSentence() throws Exception {
        PolyglotBaseActivity activity = open();
        String question = activity.nativeVerificationText;
        // The second word, at index 1, is tapped wrong, so the diff marks one changed word at
        // index 1 on both sides.
        LessonDriver.answer(activity, 1);
        assertEquals(2, activity.currentSubstep);
        assertEquals((byte) 0, statCell(activity, 0));
        TextView right = (TextView) activity.findViewById(ViewIds.rightText);
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(activity.foreignVerificationText, right.getText().toString());
        // In the right sentence the corrected word is green, and in the user's sentence the wrong
        // one is red (0xFFCC0000).
        assertEquals(0xFF009900, colorOfWord((Spanned) right.getText(), 1));
        Spanned user = (Spanned) ((TextView) activity.findViewById(ViewIds.foreignText)).getText();
        assertEquals(0xFFCC0000, colorOfWord(user, 1));
        assertEquals(activity.getString(com.b.a.resources.StringIds.screen_hint_next), text(activity, ViewIds.hintText));

        // After a wrong answer, a click anywhere on the main layout moves on to a new question.
        activity.findViewById(ViewIds.mainLayout).performClick();
        assertEquals(NextStep.Step1, activity.currentStep);
        assertNotEquals(question, activity.nativeVerificationText);
    }

    /**
     * Finds where word n starts by stepping past n spaces, then returns the colour of the first
     * ForegroundColorSpan that covers that word's first character, or 0 when none does. For
     * example, in "yo x c" with n = 1, indexOf(' ', 0) is 2, so start is 3.
     */
    private static int colorOfWord(Spanned text, int n) {
        int start = 0;
        for (int i = 0; i < n; i++) {
            // The +1 skips the space. When no space is left, indexOf gives -1 and start falls back
            // to 0.
            start = text.toString().indexOf(' ', start) + 1;
        }
        ForegroundColorSpan[] spans = text.getSpans(start, start + 1, ForegroundColorSpan.class);
        return spans.length == 0 ? 0 : spans[0].getForegroundColor();
    }

    @Test
    public void answerFieldAndBackUndoTheLastWord() throws Exception {
        PolyglotBaseActivity activity = open();
        ArrayList words = LessonDriver.rightWords(activity);
        LessonDriver.tap(activity, 0, (String) words.get(0), true);
        LessonDriver.tap(activity, 1, (String) words.get(1), true);
        // Each entered word advances the step by one: none is Step1, one is Step2 and two is
        // Step3.
        assertEquals(NextStep.Step3, activity.currentStep);

        // Tapping the answer field removes the last word entered.
        activity.findViewById(ViewIds.foreignText).performClick();
        assertEquals(NextStep.Step2, activity.currentStep);
        assertEquals(words.get(0), text(activity, ViewIds.foreignText));

        // While there are words to remove, Back takes one away instead of asking to exit, so no
        // dialog has been shown.
        activity.onBackPressed();
        assertEquals(NextStep.Step1, activity.currentStep);
        assertEquals("", text(activity, ViewIds.foreignText));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // After words have been undone, the full answer can still be built and is checked as
        // right.
        LessonDriver.answer(activity, -1);
        assertEquals(1, activity.currentSubstep);
    }

    @Test
    public void backWithNothingToUndoAsksToExit() throws Exception {
        PolyglotBaseActivity activity = open();
        // With no words entered, Back opens the exit question. Its positive button finishes the
        // activity only once the main looper has run.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(com.b.a.resources.StringIds.close_program_question),
                shadowOf(dialog).getMessage().toString());
        assertTrue(!activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exerciseSurvivesRecreation() throws Exception {
        PolyglotBaseActivity activity = open();
        ArrayList words = LessonDriver.rightWords(activity);
        String question = text(activity, ViewIds.nativeText);
        LessonDriver.tap(activity, 0, (String) words.get(0), true);

        // recreate() saves and restores instance state, and the question, the step and the entered
        // word must survive it.
        activity = controller.recreate().get();
        assertEquals(NextStep.Step2, activity.currentStep);
        assertEquals(question, text(activity, ViewIds.nativeText));
        assertEquals(words.get(0), text(activity, ViewIds.foreignText));
        for (int n = 1; n < words.size(); n++) {
            // n != 1 makes word 1 wrong and the rest right, so the answer ends as a checked wrong
            // one.
            LessonDriver.tap(activity, n, (String) words.get(n), n != 1);
        }
        assertEquals(2, activity.currentSubstep);
        String report = text(activity, ViewIds.rightText);

        // A second recreation, after the check, must keep the report text and the recorded miss.
        activity = controller.recreate().get();
        assertEquals(2, activity.currentSubstep);
        assertEquals(report, text(activity, ViewIds.rightText));
        assertEquals((byte) 0, statCell(activity, 0));
    }

    @Test
    public void statisticsAreKeptWhenTheLessonReopens() throws Exception {
        PolyglotBaseActivity activity = open();
        LessonDriver.answer(activity, -1);
        // Reopening the lesson keeps the earlier hit in cell 0, and the new question fills cell 1
        // with 2.
        controller.destroy();
        activity = open();
        assertEquals((byte) 1, statCell(activity, 0));
        assertEquals((byte) 2, statCell(activity, 1));
    }

    @Test
    public void spokenAlternativesAreMergedIntoAnUncheckedAnswer() throws Exception {
        PolyglotBaseActivity activity = open();
        ArrayList words = LessonDriver.rightWords(activity);
        ArrayList<String> spoken = new ArrayList<>();
        // The first alternative replaces word 1 through " word ", which only matches if word 1 is
        // neither first nor last. The second alternative holds just the first two words.
        spoken.add(String.join(" ", words).replace(" " + words.get(1) + " ", " perro "));
        spoken.add(words.get(0) + " " + words.get(1));
        // After the recognizer results are handed back in EXTRA_RESULTS, the activity shows the
        // right sentence at substep 0 with the cancel hint, that is, an answer that has not been
        // checked.
        activity.onActivityResult(30464, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, spoken));
        assertEquals(NextStep.Check, activity.currentStep);
        assertEquals(0, activity.currentSubstep);
        assertEquals(activity.foreignVerificationText, text(activity, ViewIds.foreignText));
        assertEquals(activity.getString(com.b.a.resources.StringIds.screen_hint_cancel), text(activity, ViewIds.hintText));
    }
}
