/*
 * Restyles GoodsDeleteActivity's deleteButton whenever DeleteGoodsAdapter reports that the
 * selection has become empty or non-empty. Colors are looked up from the activity's resources on
 * each call, and only the button's colors change.
 */
package com.talretix.perotshop.act.product;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter2.DeleteGoodsAdapter;

/**
 * Styles the delete button to show whether any product is selected.
 */
class GoodsDeleteButtonColorCallback implements DeleteGoodsAdapter.OnSelectChangeListener {
    /**
     * The activity's deleteButton must already be set before the first selection change arrives.
     */
    final GoodsDeleteActivity activity;

    GoodsDeleteButtonColorCallback(GoodsDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged(boolean isSelected) {
        // With a selection: white background and black text. With none: grayC background and white
        // text.
        if (isSelected) {
            activity.deleteButton.setBackgroundColor(activity.getResources().getColor(R.color.white));
            activity.deleteButton.setTextColor(activity.getResources().getColor(R.color.black));
        } else {
            activity.deleteButton.setBackgroundColor(activity.getResources().getColor(R.color.grayC));
            activity.deleteButton.setTextColor(activity.getResources().getColor(R.color.white));
        }
    }
}
