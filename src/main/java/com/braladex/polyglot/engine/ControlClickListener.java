/*
 * Dispatches the control click by substep: 0 checks the answer, while 1 or 2 set substep to -1 and
 * then fail the check. The view is refreshed after every click.
 */
package com.braladex.polyglot.engine;

import android.view.View;

class ControlClickListener implements View.OnClickListener{
	final PolyglotBaseActivity activity;
	
	ControlClickListener(PolyglotBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch(activity.currentSubstep){
		case 0:
			activity.checkAnswer();
			break;
		case 1:
		case 2:
			activity.currentSubstep = -1;
			activity.checkFail();
			break;
		}
		activity.refreshView();
	}	
}
