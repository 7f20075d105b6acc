/*
 * Runnable that onAttachedToWindow posts on API 23 and up, when overlay permission is already
 * granted and the service has started.
 */
package com.talretix.perotshop.act;

import com.talretix.perotshop.dialog.CloseDialog;

class ServiceDialogTask implements Runnable {
    final MainActivity activity;

    ServiceDialogTask(MainActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        // The first run creates the dialog, marks it confirmed and shows it. An existing dialog is
        // shown again only while isConfirmed() is false.
        if (activity.waitDialog == null) {
            activity.waitDialog = new CloseDialog(activity);
            activity.waitDialog.setConfirmed(true);
            activity.waitDialog.show();
            return;
        }
        if (!activity.waitDialog.isConfirmed()) {
            activity.waitDialog.show();
        }
    }
}
