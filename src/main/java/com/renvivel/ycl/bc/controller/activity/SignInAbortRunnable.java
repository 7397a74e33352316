/*
 * Dialog action for the sign-in prompt: it reaches the activity through SignInDialogRunnable and
 * SignInCallback and finishes it.
 */
package com.renvivel.ycl.bc.controller.activity;

class SignInAbortRunnable implements Runnable {
    final SignInDialogRunnable parent;

    SignInAbortRunnable(SignInDialogRunnable parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.parent.parent.activity.finish();
    }
}
