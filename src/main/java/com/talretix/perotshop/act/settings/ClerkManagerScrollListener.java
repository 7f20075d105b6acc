package com.talretix.perotshop.act.settings;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talretix.perotshop.api.PerotApi;

class ClerkManagerScrollListener extends RecyclerView.OnScrollListener {
    final ClerkManagerActivity clerkManagerActivity;

    ClerkManagerScrollListener(ClerkManagerActivity clerkManagerActivity) {
        this.clerkManagerActivity = clerkManagerActivity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Request the next page once the list is scrolled down to its end
        if (dy > 0) {
            int childCount = recyclerView.getLayoutManager().getChildCount();
            // Fires once the last item is laid out. noMoreData is set first, so later scroll events
            // skip the request while it stays true.
            if (!clerkManagerActivity.noMoreData && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + childCount >= recyclerView.getLayoutManager().getItemCount()) {
                clerkManagerActivity.noMoreData = true;
                // The page advances before the call, and later pages always request 50 items.
                clerkManagerActivity.page = clerkManagerActivity.page + 1;
                clerkManagerActivity.pageSize = 50;
                PerotApi.getVipList(clerkManagerActivity.page, clerkManagerActivity.pageSize, clerkManagerActivity.clerkId, clerkManagerActivity.listCallback);
            }
        }
    }
}
