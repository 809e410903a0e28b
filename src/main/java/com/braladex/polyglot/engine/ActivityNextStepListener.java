/*
 * Routes a click on the next-step control by the activity's step: Step1 starts voice input, Check
 * advances only at substep 0, and other steps advance and refresh the view.
 */
package com.braladex.polyglot.engine;

import android.view.View;

import com.braladex.app.speech.Speaker;

class ActivityNextStepListener implements View.OnClickListener{
	ActivityNextStepListener(PolyglotBaseActivity activity){
		this.activity = activity;
	}
	final PolyglotBaseActivity activity;
	
	@Override
	public void onClick(View v) {
		if(activity.currentStep == NextStep.Check){
			if(activity.currentSubstep == 0){
				activity.doNextStep();
				activity.refreshView();
			}
			else if (PolyglotBaseActivity.speakSentences) {
				// At later Check substeps the click does not advance; it only queues the
				// verification text on the shared Speaker again.
				Speaker.getInstance().enqueue(activity.foreignVerificationText, null);
			}
		}
		else
			if(activity.currentStep == NextStep.Step1)
				activity.startVoiceInput();
			else{
				activity.doNextStep();
				activity.refreshView();	
			}
	}
}
