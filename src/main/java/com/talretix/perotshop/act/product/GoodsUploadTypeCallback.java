package com.talretix.perotshop.act.product;

import android.Manifest;

import com.talretix.perotshop.dialog.UploadTypeChooserDialog;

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
            b.c.a.e_2 request = new b.c.a.e_2(activity);
            request.a(true);
            request.b(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).subscribe(new PhotoChooseResultCallback(this));
        }
    }
}
