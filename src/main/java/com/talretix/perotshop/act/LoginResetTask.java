/*
 * Runnable that clears LoginActivity's exitPending flag when it runs.
 */
package com.talretix.perotshop.act;

class LoginResetTask implements Runnable {
    final LoginActivity activity;

    LoginResetTask(LoginActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
