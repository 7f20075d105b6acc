/*
 * Receives the drag moves, selection-state changes and swipes of RecyclerView rows that
 * ItemTouchCallback forwards.
 */
package com.talretix.perotshop.drag;

import android.support.v7.widget.RecyclerView;

/**
 * 触摸监听接口
 */
public interface ItemTouchListener {

    void onItemMove(RecyclerView.ViewHolder holder, int fromPosition, int toPosition);
    void onItemSelected(RecyclerView.ViewHolder holder, int state);
    void onItemSwiped(int position);
}
