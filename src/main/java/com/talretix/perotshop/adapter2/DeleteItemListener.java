/*
 * Handles a tap on a category row's text. If any row is slid open, it closes them all and stops
 * there, so that tap only dismisses. Otherwise it opens the rename dialog, whose confirmation goes
 * to a CategoryNameListener for that row.
 */
package com.talretix.perotshop.adapter2;

import com.talretix.perotshop.dialog.EditCategoryNameDialog;
import com.talretix.perotshop.view.DeleteItemCategoryView;

class DeleteItemListener implements DeleteItemCategoryView.ClickTextListener {
    final DeleteCategoryAdapter adapter;

    DeleteItemListener(DeleteCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DeleteItemCategoryView view) {
        // 取消全部的选中状态
        if (this.adapter.selectedViews.size() > 0) {
            this.adapter.clearSelection();
        } else {
            EditCategoryNameDialog dialog = new EditCategoryNameDialog(this.adapter.context);
            // The callback keeps this object to reach the adapter's context, category list and
            // changedNames.
            dialog.setCallback(new CategoryNameListener(this, view));
            dialog.show();
        }
    }
}
