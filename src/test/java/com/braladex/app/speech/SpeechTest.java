/*
 * Robolectric tests for the speech helpers. They cover Speaker's phrase queue on a TextToSpeech
 * engine, missing-language and decline handling, and release. They also check that VoiceInput
 * starts a recognizer, or falls back to a store dialog when none is found. Speaker's static state
 * is reset before each test so nothing leaks between tests. Engine readiness is triggered by
 * calling the shadow's init listener by hand, and queued callbacks only run after the main looper
 * is idled.
 */
package com.braladex.app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;

import com.braladex.app.StringIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    private Activity activity;
    private Speaker speaker;

    @Before
    public void setUp() {
        // Clearing the static singleton makes getInstance build a fresh speaker for each test.
        Speaker.instance = null;
        Speaker.userDeclined = false;
        // The first test checks that the engine language becomes "es" from this locale.
        Speaker.speechLocale = new Locale("es");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        speaker = Speaker.getInstance();
        speaker.setActivity(activity);
    }

    /**
     * Gets the most recently created engine, so it must be called again after anything that may
     * create a new one.
     */
    private static TextToSpeech tts() {
        return ShadowTextToSpeech.getLastTextToSpeechInstance();
    }

    private static void clickButton(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        // Idling runs work the click posts to the main looper before the test asserts on it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void speaksTheQueueInTurnAndRunsEachCallbackWhenItsUtteranceCompletes() {
        // Without this, the engine reports the language as missing and shows the voice-data dialog
        // instead, as the third test relies on.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("es"));
        List<String> done = new ArrayList<>();
        assertTrue(speaker.enqueue("uno", () -> done.add("uno")));
        // a real engine drops what it is given before it is ready
        ShadowLooper.idleMainLooper();
        // Clearing here proves that "uno" is spoken because of onInit, not because of the earlier
        // enqueue.
        shadowOf(tts()).clearLastSpokenText();
        // once the engine is ready, the head of the queue is spoken
        shadowOf(tts()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("es", shadowOf(tts()).getCurrentLanguage().getLanguage());
        assertEquals("uno", shadowOf(tts()).getLastSpokenText());

        assertTrue(speaker.enqueue("dos", () -> done.add("dos")));
        // "dos" waits until the completion of "uno" is handled on the main looper, so it is only
        // spoken after the idle below.
        assertEquals("uno", shadowOf(tts()).getLastSpokenText());
        ShadowLooper.idleMainLooper();
        assertEquals("dos", shadowOf(tts()).getLastSpokenText());
        assertEquals(Arrays.asList("uno", "dos"), done);
    }

    @Test
    public void releaseRunsTheWaitingCallbacksAndShutsTheEngineDown() {
        List<String> done = new ArrayList<>();
        speaker.enqueue("uno", () -> done.add("uno"));
        speaker.enqueue("dos", () -> done.add("dos"));
        TextToSpeech tts = tts();
        // release runs before any onInit, yet both waiting callbacks still fire once the looper
        // idles.
        speaker.release();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("uno", "dos"), done);
        assertTrue(shadowOf(tts).isShutdown());
        assertFalse(speaker.enqueue("tres", null));
    }

    @Test
    public void missingLanguageOffersVoiceDataAndCancelStopsAsking() {
        // No language availability is added in this test, so the engine treats Spanish as missing.
        shadowOf(tts()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(activity.getString(StringIds.install_tts_data),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(activity).getNextStartedActivity().getAction());

        // The engine is fetched again after rebinding, so the init listener called belongs to the
        // current engine.
        speaker.setActivity(activity);
        TextToSpeech tts = tts();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        List<String> done = new ArrayList<>();
        speaker.enqueue("uno", () -> done.add("uno"));
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        // After cancel, the speaker reports not ready and refuses new phrases.
        assertFalse(speaker.isReady());
        assertFalse(speaker.enqueue("dos", null));
        // declining releases the engine and lets the waiting phrase move on
        assertTrue(shadowOf(tts).isShutdown());
        assertEquals(Arrays.asList("uno"), done);
    }

    @Test
    public void aLateCompletionAfterTheQueueIsDrainedIsIgnored() {
        List<String> done = new ArrayList<>();
        speaker.enqueue("uno", () -> done.add("uno"));
        // a new engine drains the queue; the old one then reports its utterance done
        speaker.init();
        // The completion arrives after the queue was already drained; the callback list must still
        // hold exactly one entry.
        speaker.onUtteranceCompleted("Poliglot");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("uno"), done);
    }

    @Test
    public void voiceInputStartsTheRecognizerWithItsExtras() {
        // Registering a resolvable recognizer activity makes VoiceInput take the recognizer path
        // instead of the store dialog.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new android.content.pm.ActivityInfo();
        recognizer.activityInfo.packageName = "recognizer";
        recognizer.activityInfo.name = "Recognizer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        VoiceInput.language = "es-ES";
        VoiceInput.startVoiceInput(activity, 10);

        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The request code is fixed by VoiceInput; the 10 passed in ends up as EXTRA_MAX_RESULTS.
        assertEquals(30464, started.requestCode);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());
        assertEquals(activity.getString(StringIds.voice_input), started.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));
        assertEquals(RecognizerIntent.LANGUAGE_MODEL_FREE_FORM, started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL));
        assertEquals(10, started.intent.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));
        assertEquals("es-ES", started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void withoutARecognizerVoiceInputOffersVoiceSearchFromTheStore() {
        // No recognizer is registered here, so the install dialog is shown.
        VoiceInput.startVoiceInput(activity, 10);
        assertEquals(activity.getString(StringIds.install_google_voice_search),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickButton(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));

        // With activity checking on, startActivity throws when nothing resolves the intent, which
        // drives the click listener into its error dialog.
        shadowOf(activity.getApplication()).checkActivities(true);
        VoiceInput.startVoiceInput(activity, 10);
        clickButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(activity.getString(StringIds.error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
