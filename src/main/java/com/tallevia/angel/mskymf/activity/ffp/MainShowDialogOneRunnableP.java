package com.tallevia.angel.mskymf.activity.ffp;

/**
 * Pauses 50 ms on the running thread, then asks the activity to show dialog 1.
 */
final class MainShowDialogOneRunnableP implements Runnable {

	MainShowDialogOneRunnableP(FFPMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(50L);
		} catch (InterruptedException interruptedexception) {
			interruptedexception.printStackTrace();
		}
		activity.showDialog(1);
	}

	private FFPMainActivity activity;

}
