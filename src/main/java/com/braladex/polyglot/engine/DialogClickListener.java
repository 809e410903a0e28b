/*
 * Opens the activity's current verification URL on any dialog button, since the which argument is
 * ignored.
 */
package com.braladex.polyglot.engine;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener{
	final PolyglotBaseActivity activity;
	
	DialogClickListener(PolyglotBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.openCurrentVerificationURL();
	}
	
}
