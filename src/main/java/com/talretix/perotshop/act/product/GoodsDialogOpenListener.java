/*
 * Shows the activity's uploadTypeDialog, which must already exist by the time a click arrives.
 */
package com.talretix.perotshop.act.product;

import android.view.View;

/**
 * A click opens the upload type dialog.
 */
class GoodsDialogOpenListener implements View.OnClickListener {
    final GoodsActivity activity;

    GoodsDialogOpenListener(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.uploadTypeDialog.show();
    }
}
