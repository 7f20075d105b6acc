/*
 * Confirming the tip dialog closes the category editor by finishing its activity.
 */
package com.talretix.perotshop.act.product;

import com.talretix.perotshop.dialog.TipDialog;

class EditCategoryBackListener implements TipDialog.TipCallback {
    final EditCategoryActivity activity;

    EditCategoryBackListener(EditCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }
}
