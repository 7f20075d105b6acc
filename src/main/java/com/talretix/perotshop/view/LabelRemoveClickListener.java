package com.talretix.perotshop.view;

import android.view.View;

class LabelRemoveClickListener implements View.OnClickListener {
    final LabelAddView labelAddView;

    LabelRemoveClickListener(LabelAddView labeladdview) {
        labelAddView = labeladdview;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag holds the LabelView to drop. The first bounds entry is removed,
        // then layout is redone.
        view = (LabelView) view.getTag();
        labelAddView.removeView(view);
        labelAddView.labelViews.remove(view);
        labelAddView.labelBounds.remove(0);
        labelAddView.requestLayout();
    }
}
