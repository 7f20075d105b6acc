/*
 * Acts on the choice made in UploadTypeChooserDialog for a product picture. It either opens the
 * camera through GoodsActivity or requests storage permission, and PhotoChooseResultCallback
 * handles the outcome.
 */
package com.talretix.perotshop.act.product;

import android.Manifest;

import com.talretix.perotshop.dialog.UploadTypeChooserDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

class GoodsUploadTypeCallback implements UploadTypeChooserDialog.UploadTypeCallback {
    final GoodsActivity activity;

    GoodsUploadTypeCallback(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTypeSelected(int type) {
        // Type 0 opens the camera. Type 1 passes the storage permission name on, and
        // PhotoChooseResultCallback acts on the Boolean outcome. Other types do nothing.
        if (type == 0) {
            activity.openCamera();
        } else if (type == 1) {
            // A new RxPermissions is built on the activity for each choice, with logging on so the
            // request appears in the library's log.
            RxPermissions request = new RxPermissions(activity);
            request.setLogging(true);
            request.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new PhotoChooseResultCallback(this));
        }
    }
}
