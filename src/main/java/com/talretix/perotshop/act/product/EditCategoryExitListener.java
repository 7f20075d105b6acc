/*
 * Confirming the tip dialog finishes the category editor activity; no other state is touched
 * first.
 */
package com.talretix.perotshop.act.product;

import com.talretix.perotshop.dialog.TipDialog;

class EditCategoryExitListener implements TipDialog.TipCallback {
    final EditCategoryActivity activity;

    EditCategoryExitListener(EditCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
