/*
 * Receives the sex, age and body values confirmed in a GoodsAttributeDialog, stores them on
 * ModifyPhotoActivity, and then closes that same dialog.
 */
package com.talretix.perotshop.act.product;

import com.talretix.perotshop.dialog.GoodsAttributeDialog;

/**
 * Stores the chosen attributes on the activity and closes the dialog.
 */
class ModifyPhotoAttributeListener implements GoodsAttributeDialog.AttributeCallback {
    final ModifyPhotoActivity activity;
    final GoodsAttributeDialog dialog;

    ModifyPhotoAttributeListener(ModifyPhotoActivity activity, GoodsAttributeDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAttributesConfirm(String sex, String age, String body) {
        // ModifyPhotoCallback reads these fields when the product is posted, so only later uploads
        // use the new values.
        activity.sex = sex;
        activity.age = age;
        activity.body = body;
        // This is the dialog passed in at construction, so each listener serves exactly one
        // dialog.
        dialog.dismiss();
    }
}
