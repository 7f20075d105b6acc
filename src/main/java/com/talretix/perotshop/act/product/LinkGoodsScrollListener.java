/*
 * Pages the mall product list on the link goods screen. On a downward scroll that brings the last
 * loaded item into view while no load runs, it sets loading, advances page with a size of 18 and
 * calls getMallProducts with loadCallback. Unlike the goods lists, no category or filters are
 * sent.
 */
package com.talretix.perotshop.act.product;

import android.support.v7.widget.RecyclerView;

import com.talretix.perotshop.api.PerotApi;

class LinkGoodsScrollListener extends RecyclerView.OnScrollListener {
    final LinkGoodsActivity activity;

    LinkGoodsScrollListener(LinkGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Upward or purely horizontal scrolls (dy <= 0) never trigger a load.
        if (dy > 0) {
            int visibleItemCount = activity.layoutManager.getChildCount();
            int totalItemCount = activity.layoutManager.getItemCount();
            int firstVisibleItem = activity.layoutManager.findFirstVisibleItemPosition();
            if (!activity.loading && (visibleItemCount + firstVisibleItem >= totalItemCount)) {
                activity.loading = true;
                activity.page++;
                activity.pageSize = 18;
                PerotApi.getMallProducts(activity.page, activity.pageSize, activity.loadCallback);
            }
        }
    }
}
