/*
 * Tracks which sub-account rows are slid open. Opening a row first calls the activity's
 * clearOtherManagers and then records the row in otherManagerViews, and closing a row removes it
 * from that list. A tap on a row's delete button calls clickBack on that row, while a tap
 * elsewhere calls clearOtherManagers.
 */
package com.talretix.perotshop.act.settings;

import com.talretix.perotshop.view.DeleteItemView;

class DeleteItemListener implements DeleteItemView.SlideDeleteListener {
    final AccountManagerActivity activity;

    DeleteItemListener(AccountManagerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onOpened(DeleteItemView deleteItemView) {
        // The clear runs before the add, so the row being opened is not yet in otherManagerViews
        // when the others are cleared.
        activity.clearOtherManagers();
        activity.otherManagerViews.add(deleteItemView);
    }

    @Override
    public void onClosed(DeleteItemView deleteItemView) {
        activity.otherManagerViews.remove(deleteItemView);
    }

    @Override
    public void onItemClicked(DeleteItemView deleteItemView, boolean isDeleteBtn) {

        //如果是删除item
        if (isDeleteBtn) {
            deleteItemView.clickBack();
        } else {
            //如果是点击item，清其他所有已经打开的other的manager
            activity.clearOtherManagers();
        }
    }
}
