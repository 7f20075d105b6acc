/*
 * Loads further pages of the goods list as the user scrolls down. Once the last loaded item is on
 * screen and no request is running, it sets loading, advances page, fixes the page size at 18 and
 * requests that page. Replies go to loadCallback.
 */
package com.talretix.perotshop.act.product;

import android.support.v7.widget.RecyclerView;

import com.talretix.perotshop.api.PerotApi;

class GoodsScrollListener extends RecyclerView.OnScrollListener {
    final GoodsActivity activity;

    GoodsScrollListener(GoodsActivity activity) {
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
            // Example: with 18 items loaded, 5 visible from position 13 reach 13 + 5 = 18, so the
            // next page is requested.
            if (!activity.loading && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                activity.loading = true;
                activity.page++;
                activity.pageSize = 18;
                // The follow-up page carries the current filterMap.
                PerotApi.getProductsList(activity.categoryId, activity.page, activity.pageSize,
                        activity.filterMap, activity.loadCallback);
            }
        }
    }
}
