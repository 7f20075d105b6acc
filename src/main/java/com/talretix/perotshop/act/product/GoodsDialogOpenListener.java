package com.talretix.perotshop.act.product;

import android.view.View;

/**
 * A click opens the category loader through its show() method.
 */
class GoodsDialogOpenListener implements View.OnClickListener {
    final GoodsActivity activity;

    GoodsDialogOpenListener(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.categoryLoader.show();
    }
}
