/*
 * Dialog button listener that does nothing; Utils.showDialog uses it for OK.
 */
package com.braladex.app.util;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dlg, int item) {
        //we do nothing
    }
}
