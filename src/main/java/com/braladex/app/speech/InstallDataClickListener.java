/*
 * Handles the Install button of Speaker's voice data dialog. It opens the system activity that
 * installs text-to-speech data, then releases the speaker, which flushes its pending callbacks. If
 * starting that activity throws, release is skipped and an error dialog is shown instead.
 */
package com.braladex.app.speech;

import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.braladex.app.StringIds;
import com.braladex.app.util.Utils;

class InstallDataClickListener implements DialogInterface.OnClickListener {
    final Speaker speaker;

    InstallDataClickListener(Speaker speaker) {
        this.speaker = speaker;
    }


    public void onClick(DialogInterface dlg, int item) {
        try {
            Intent intent = new Intent();
            intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            speaker.activity.startActivity(intent);
            speaker.release();
        } catch (Exception e) {
            Utils.showDialog(speaker.activity, speaker.activity.getString(StringIds.error), speaker.activity.getString(StringIds.tts_not_installed));
        }
    }
}
