/*
 * Runs when the save dialog on the clerk manager screen is confirmed, posting the clerk id and the
 * adapter's selected members to PerotApi.distributeMember.
 */
package com.talretix.perotshop.act.settings;

import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.dialog.ConfirmDialog;

class ClerkManagerSaveCallback implements ConfirmDialog.ConfirmCallback {
    /**
     * Its fields are read at confirm time, so clerkId and the selection are the values current
     * when the user confirms.
     */
    final ClerkManagerActivity clerkManagerActivity;

    ClerkManagerSaveCallback(ClerkManagerActivity clerkManagerActivity) {
        this.clerkManagerActivity = clerkManagerActivity;
    }

    @Override
    public void onConfirm() {
        // Saves the adapter's current selection for this clerk. The reply arrives through the
        // activity's listener.
        PerotApi.distributeMember(clerkManagerActivity.clerkId, clerkManagerActivity.adapter.getSelectedData(), clerkManagerActivity.listCallback);
    }
}
