/*
 * Handles a dialog button click by opening the app store page of the voice search app. If starting
 * that activity throws, an error dialog asks the user to install voice search instead.
 */
package com.braladex.app.speech;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.braladex.app.StringIds;
import com.braladex.app.util.Utils;

class InstallVoiceSearchClickListener implements DialogInterface.OnClickListener {
    final Activity activity;

    InstallVoiceSearchClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dlg, int item) {
        try {
            // the store page of the voice search app
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.voicesearch"));
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any exception ends here, including the one raised when no installed app can handle
            // the market link.
            Utils.showDialog(activity, activity.getString(StringIds.error), activity.getString(StringIds.install_google_voice_search));
        }
    }
}
