/*
 * Removes a label when its remove control is clicked: the label comes from the clicked view's tag
 * and is dropped from the layout and the label list before a relayout.
 */
package com.talretix.perotshop.view;

import android.view.View;

class LabelRemoveClickListener implements View.OnClickListener {
    final LabelAddView labelAddView;

    LabelRemoveClickListener(LabelAddView labelAddView) {
        this.labelAddView = labelAddView;
    }

    @Override
    public void onClick(View view) {
        LabelView labelView = (LabelView) view.getTag();
        labelAddView.removeView(labelView);
        labelAddView.labelViews.remove(labelView);
        labelAddView.labelBounds.remove(0);
        labelAddView.requestLayout();
    }
}
