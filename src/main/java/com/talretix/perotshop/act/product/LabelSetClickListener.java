/*
 * Copies the clicked view's String tag into the label input; a tag of any other type throws
 * ClassCastException.
 */
package com.talretix.perotshop.act.product;

import android.view.View;

class LabelSetClickListener implements View.OnClickListener {
    final LabelSetActivity activity;

    LabelSetClickListener(LabelSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String newLabel = (String) view.getTag();
        activity.labelInput.setText(newLabel);
    }
}
