/*
 * Speaks text through the platform text-to-speech engine one item at a time, and posts each item's
 * callback to the UI thread once the item is spoken. One shared instance holds the engine, a queue
 * of Utterance objects guarded by lock, and the Activity; a non-null Activity is what makes the
 * speaker ready. Callers first call setActivity, which starts engine creation. onInit then checks
 * the language and speaks whatever was queued meanwhile, and each completion pops the head, posts
 * its callback and speaks the next item. release, and a refusal in the install dialog, stop speech
 * and flush all pending callbacks.
 */
package com.braladex.app.speech;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import com.braladex.app.StringIds;
import com.braladex.app.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Speaker implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener {
    private TextToSpeech tts;
    /**
     * The head is the item being spoken and stays queued until its completion arrives, so a
     * non-empty queue means speech is in progress or pending.
     */
    ArrayList queue = new ArrayList();
    Activity activity = null;
    public static Locale speechLocale = Locale.UK;
    static Speaker instance = null;
    private static Object lock = new Object();
    /**
     * Static, and while it is set isReady returns false, so enqueue, drainQueue and the install
     * dialog all do nothing.
     */
    static boolean userDeclined = false;

    private Speaker() {
    }

    public static Speaker getInstance() {
        if (instance == null) {
            instance = new Speaker();
        }

        return instance;
    }

    private void speak(String text) {
        // tts is null when the engine preference is not "tts" or after shutdown; items then wait
        // in the queue silently until drained.
        if (tts != null) {
            HashMap<String, String> param = new HashMap<String, String>();
            // The engine reports completion only for utterances carrying an ID. Every item uses
            // the same ID, so completions are matched to items by queue order.
            param.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "Poliglot");
            // QUEUE_FLUSH would cut off current speech, but this is reached only when the queue
            // was empty, after a completion, or from onInit, so nothing is cut.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, param);
        }
    }

    private void drainQueue() {
        if (isReady()) {
            // The engine is stopped first, then every queued callback is posted, including those
            // never spoken, so code waiting on them is still notified.
            shutdownTts();

            synchronized (lock) {
                while (!queue.isEmpty()) {
                    runNextCallback();
                }
            }
        }
    }

    private void showInstallDialog() {
        if (!userDeclined) {
            new AlertDialog.Builder(activity).setMessage(activity.getString(StringIds.install_tts_data))
                    .setTitle(activity.getString(StringIds.attention))
                    .setPositiveButton(activity.getString(StringIds.install), new InstallDataClickListener(this))
                    .setNegativeButton(activity.getString(StringIds.cancel), new NeverAskClickListener(this))
                    .create().show();
        }
    }

    private void runNextCallback() {
        synchronized (lock) {
            // The queue may already be drained by release when a late completion arrives.
            Utterance utter = queue.isEmpty() ? null : (Utterance) queue.remove(0);
            // Without an activity the item is dropped and its callback never runs.
            if (utter != null && utter.callback != null && activity != null) {
                activity.runOnUiThread(utter.callback);
            }
        }
    }

    private void speakQueueHead() {
        Utterance utter = null;
        synchronized (lock) {
            if (queue.size() > 0) {
                // Peeks only; the item is removed when its completion arrives.
                utter = (Utterance) queue.get(0);
            }
        }

        if (utter != null) {
            speak(utter.text);
        }
    }

    public void setActivity(Activity newActivity) {
        // Ignored while ready, so a second activity cannot replace the first until release clears
        // it.
        if (!isReady()) {
            synchronized (lock) {
                activity = newActivity;
            }

            init();
        }
    }

    //Читаем слово. Если во время чтения будет вызвано еще. то оно станет в очередь и прочитается только после окончания текущей.
    public boolean enqueue(String text, Runnable callback) {
        boolean success = false;
        // When not ready the text is dropped and false is returned.
        if (isReady()) {
            success = true;
            Utterance utterance = new Utterance(this);
            utterance.text = text;
            utterance.callback = callback;
            boolean empty;

            synchronized (lock) {
                empty = queue.isEmpty();
                queue.add(utterance);
            }

            // Only the first item starts speech. For example, enqueue A then B: A is spoken and B
            // waits; when A completes, A's callback is posted and B is spoken.
            if (empty) {
                speak(text);
            }
        }

        return success;
    }

    public boolean isReady() {
        boolean ready = false;

        if (!userDeclined) {
            synchronized (lock) {
                ready = activity != null;
            }
        }

        return ready;
    }

    public void release() {
        // The queue is drained before activity is cleared, because drainQueue needs isReady and
        // runNextCallback needs activity.
        drainQueue();

        synchronized (lock) {
            activity = null;
        }
    }

    public void init() {
        if (isReady()) {
            drainQueue();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
            // Defaults to "tts" when unset; any other value leaves tts null.
            String speechEngine = prefs.getString(activity.getString(StringIds.voice_settings_engine_key), "tts");
            if (speechEngine.equals("tts")) {
                createTts();
            }
        }
    }

    void createTts() {
        // The engine initialises asynchronously and reports through onInit.
        tts = new TextToSpeech(activity, this);
    }

    void shutdownTts() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }

    @Override
    public void onInit(int result) {
        try {
            if (result == TextToSpeech.SUCCESS) {
                if (isReady()) {
                    int avail = tts.isLanguageAvailable(speechLocale);
                    switch (avail) {
                        case TextToSpeech.LANG_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_AVAILABLE:
                        case TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE:
                            tts.setLanguage(speechLocale);
                            tts.setOnUtteranceCompletedListener(this);
                            // Speaks the item queued before initialisation finished.
                            speakQueueHead();
                            break;

                        case TextToSpeech.LANG_MISSING_DATA:
                        case TextToSpeech.LANG_NOT_SUPPORTED:
                            showInstallDialog();
                            break;

                        default:
                            // Any other language result gives up on speech and flushes the
                            // callbacks.
                            release();
                    }
                }
            } else { //Init Result
                release();
            }
        } catch (Exception ex) {
            Utils.handleException(ex);
        }
    }

    //TTS callback.
    @Override
    public void onUtteranceCompleted(String utteranceId) {
        if (isReady()) {
            // Pops the item that just finished and posts its callback, then speaks the new head.
            runNextCallback();
            speakQueueHead();
        }
    }
}
