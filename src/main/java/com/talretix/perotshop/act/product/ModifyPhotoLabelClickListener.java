/*
 * Opens LabelSetActivity through startActivityForResult with request code 1, so the photo editor
 * receives its result under that code.
 */
package com.talretix.perotshop.act.product;

import android.content.Intent;
import android.view.View;

class ModifyPhotoLabelClickListener implements View.OnClickListener {
    final ModifyPhotoActivity activity;

    ModifyPhotoLabelClickListener(ModifyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, LabelSetActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
