package com.braladex.app.speech;

import android.content.DialogInterface;

class NeverAskClickListener implements DialogInterface.OnClickListener {
    final Speaker speaker;

    NeverAskClickListener(Speaker speaker) {
        this.speaker = speaker;
    }

    public void onClick(DialogInterface dlg, int item) {
        // Released while still ready, so the engine shuts down and waiting callbacks run.
        speaker.release();
        Speaker.userDeclined = true;
    }
}
