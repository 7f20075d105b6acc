/*
 * Loads further pages of the deletable product list as the user scrolls down. Once the last loaded
 * item is on screen and no request is running, it sets loading, advances page, fixes the page size
 * at 18 and requests the next page with the current category and filters. Replies go to
 * requestCallback.
 */
package com.talretix.perotshop.act.product;

import android.support.v7.widget.RecyclerView;

import com.talretix.perotshop.api.PerotApi;

class GoodsDeleteScrollListener extends RecyclerView.OnScrollListener {
    final GoodsDeleteActivity activity;

    GoodsDeleteScrollListener(GoodsDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
            int visibleItemCount = activity.layoutManager.getChildCount();
            int totalItemCount = activity.layoutManager.getItemCount();
            int firstVisibleItem = activity.layoutManager.findFirstVisibleItemPosition();
            // Example: 6 children visible from position 12 reach 12 + 6 = 18, which equals the 18
            // items loaded, so the next page is fetched.
            if (!activity.loading && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                activity.loading = true;
                activity.page++;
                activity.pageSize = 18;
                PerotApi.getProductsList(activity.categoryId, activity.page, activity.pageSize,
                        activity.filterMap, activity.requestCallback);
            }
        }
    }
}
