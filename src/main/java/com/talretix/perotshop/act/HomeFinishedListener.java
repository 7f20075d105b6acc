/*
 * Receives HomeView's finished callback and posts HomeDialogTask on MainActivity's main-looper
 * handler, to run after 1000 ms.
 */
package com.talretix.perotshop.act;

import com.talretix.perotshop.view.HomeView;

class HomeFinishedListener implements HomeView.FinishedListener {
    final MainActivity activity;

    HomeFinishedListener(MainActivity act) {
        activity = act;
    }

    @Override
    public void onFinished() {
        // Uses the same dialogScheduled guard as MainActivity, so nothing is posted if another
        // path has already scheduled a dialog.
        if (!activity.dialogScheduled) {
            activity.dialogScheduled = true;
            activity.mHandler.postDelayed(new HomeDialogTask(this), 1000);
        }
    }
}
