/*
 * Routes the choice from the upload-type dialog to the activity reached through owner.activity.
 * Type 0 calls requestCameraPermission, type 1 calls pickImage, and any other value does nothing.
 */
package com.talretix.perotshop.act.settings;

import com.talretix.perotshop.dialog.UploadTypeChooserDialog;

class ActionSheetListener implements UploadTypeChooserDialog.UploadTypeCallback {
    final StoragePermissionCallback owner;

    ActionSheetListener(StoragePermissionCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onTypeSelected(int type) {
        if (type == 0) {
            owner.activity.requestCameraPermission();
        } else if (type == 1) {
            owner.activity.pickImage();
        }
    }
}
