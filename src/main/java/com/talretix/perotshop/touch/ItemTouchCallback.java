/*
 * ItemTouchHelper callback that allows only vertical dragging. It forwards each move, selection
 * change and swipe to an ItemTouchListener, which holds all of the list logic.
 */
package com.talretix.perotshop.touch;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.talretix.perotshop.drag.ItemTouchListener;

/**
 * 实现 ItemTouchHelper.Callback
 * 将拖拽和滑动事件交给 ItemTouchListener
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    private ItemTouchListener listener;

    public ItemTouchCallback(ItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 只允许上下拖拽，不允许滑动
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // The swipe flags are 0, so ItemTouchHelper allows no swipe direction for any row.
        return makeMovementFlags(dragFlags,0);
    }

    /**
     * 用来监听移动时候的回调
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView
            .ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted. Either adapter position can
        // be RecyclerView.NO_POSITION while a layout is pending.
        listener.onItemMove(source, source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    // 当item选择状态改变时调用
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // actionState is one of ItemTouchHelper's ACTION_STATE values, and viewHolder is null when
        // the state goes back to idle.
        listener.onItemSelected(viewHolder, actionState);
    }

    /**
     * 滑动时将索引回调出去
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        listener.onItemSwiped(holder.getAdapterPosition());
    }

    // 是否可以侧滑
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    // 长按是否可以拖拽
    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press drag turned off, a drag starts only when code calls
        // ItemTouchHelper.startDrag.
        return false;
    }
}
