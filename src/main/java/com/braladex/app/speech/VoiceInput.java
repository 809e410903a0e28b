/*
 * Starts the platform speech recognizer for an Activity, or offers to install one when no activity
 * on the device handles the recognize-speech intent. The recognizer is launched with
 * startActivityForResult, so up to maxResults recognized phrases come back to the caller's
 * onActivityResult under the request code used in launchRecognizer.
 */
package com.braladex.app.speech;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;

import com.braladex.app.StringIds;

import java.util.List;

public class VoiceInput {
    /**
     * Read at each launch, so a change takes effect on the next startVoiceInput call.
     */
    public static String language = "en-US";

    public static void startVoiceInput(Activity activity, int maxResults) {
        if (isRecognizerAvailable(activity)) {
            launchRecognizer(activity, maxResults);
        } else {
            showInstallVoiceSearchDialog(activity);
        }
    }

    private static boolean isRecognizerAvailable(Activity activity) {
        boolean available = false;
        try {
            PackageManager pm = activity.getPackageManager();
            List<ResolveInfo> list = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            // One matching activity is enough. Any exception leaves the result false, which leads
            // to the install dialog.
            if (list.size() != 0) {
                available = true;
            }
        } catch (Exception ignored) {

        }
        return available;
    }

    private static void showInstallVoiceSearchDialog(Activity activity) {
        // Cancel has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(StringIds.install_google_voice_search))
                .setTitle(activity.getString(StringIds.attention))
                .setPositiveButton(activity.getString(StringIds.install), new InstallVoiceSearchClickListener(activity))
                .setNegativeButton(activity.getString(StringIds.cancel), null)
                .create().show();
    }

    private static void launchRecognizer(Activity activity, int maxResults) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(StringIds.voice_input));
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, maxResults);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        // The caller's onActivityResult must check this same request code to pick out the
        // recognizer's result.
        activity.startActivityForResult(intent, 30464);
    }
}
