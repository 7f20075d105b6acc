/*
 * Runnable posted by HomeFinishedListener that shows MainActivity's shared waitDialog. It reaches
 * the activity through the listener's activity field.
 */
package com.talretix.perotshop.act;

import com.talretix.perotshop.dialog.CloseDialog;

class HomeDialogTask implements Runnable {
    final HomeFinishedListener host;

    HomeDialogTask(HomeFinishedListener home) {
        host = home;
    }

    @Override
    public void run() {
        // A dialog created here is marked confirmed. A later run with that dialog shows it again
        // only while isConfirmed() returns false.
        if (host.activity.waitDialog == null) {
            host.activity.waitDialog = new CloseDialog(host.activity);
            host.activity.waitDialog.setConfirmed(true);
            host.activity.waitDialog.show();
            return;
        }
        if (!host.activity.waitDialog.isConfirmed()) {
            host.activity.waitDialog.show();
        }
    }
}
