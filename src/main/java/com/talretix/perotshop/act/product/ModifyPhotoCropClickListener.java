/*
 * Shows the clicked thumbnail's PicCropData, taken from the view tag, in the crop view and fills
 * the label view and link title from it. Empty labels clear the label view and an empty link name
 * blanks the title, so nothing from the previously shown photo remains.
 */
package com.talretix.perotshop.act.product;

import android.text.TextUtils;
import android.view.View;

import com.talretix.perotshop.http.bean.PicCropData;

class ModifyPhotoCropClickListener implements View.OnClickListener {
    final ModifyPhotoActivity activity;

    ModifyPhotoCropClickListener(ModifyPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PicCropData data = (PicCropData) view.getTag();
        activity.cropView.setImagePath(data);
        if (!TextUtils.isEmpty(data.getLabels())) {
            activity.labelView.setLabels(data.getLabels());
        } else {
            activity.labelView.clearLabels();
        }
        if (!TextUtils.isEmpty(data.getLinkName())) {
            activity.linkTitle.setText(data.getLinkName());
        } else {
            activity.linkTitle.setText("");
        }
    }
}
