/*
 * Keeps the adapter's selectedViews in step with sliding rows: opening one closes all the others
 * first, so one at most stays open, and closing a row removes it. Row clicks are ignored here.
 */
package com.talretix.perotshop.adapter2;

import com.talretix.perotshop.view.DeleteItemCategoryView;

class DeleteSelectionListener implements DeleteItemCategoryView.SlideDeleteListener {
    final DeleteCategoryAdapter adapter;

    DeleteSelectionListener(DeleteCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onOpened(DeleteItemCategoryView view) {
        // Must run before the add, or the newly opened view would be closed as well.
        this.adapter.clearSelection();
        this.adapter.selectedViews.add(view);
    }

    @Override
    public void onClosed(DeleteItemCategoryView view) {
        this.adapter.selectedViews.remove(view);
    }

    @Override
    public void onItemClicked(DeleteItemCategoryView view, boolean isOpen) {

    }
}
