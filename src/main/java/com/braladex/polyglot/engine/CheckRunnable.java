/*
 * Marks the check failed when run, but only if the activity is still at the Check step.
 */
package com.braladex.polyglot.engine;

class CheckRunnable implements Runnable{
	final PolyglotBaseActivity activity;
	CheckRunnable(PolyglotBaseActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		if(activity.currentStep == NextStep.Check){
			activity.checkFail();
			activity.refreshView();
		}
	}
}
