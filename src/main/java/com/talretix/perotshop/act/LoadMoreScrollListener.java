/*
 * Loads the next page of shops when a downward scroll reaches the end of the list. It shares state
 * with ShopsListActivity: it sets the loading flag and advances pageNum before the request, and
 * ShopsListCallback clears loading once a non-empty page has been appended.
 */
package com.talretix.perotshop.act;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talretix.perotshop.api.PerotApi;

//滚动加载更多监听
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ShopsListActivity shopsListActivity;
    LoadMoreScrollListener(ShopsListActivity activity) {
        shopsListActivity=activity;
    }
    @Override
    public void onScrollStateChanged(RecyclerView  recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

    }
    //滚动加载
    @Override
    public void onScrolled(RecyclerView  recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Only downward scrolls (positive dy) can start a request, so scrolling back up never
        // loads more.
        if (dy > 0) {
            //滑动到底部
            int visibleItemCount = recyclerView.getLayoutManager().getChildCount();  //获取RecyclerView可见的item数量
            int totalItemCount = recyclerView.getLayoutManager().getItemCount();  //获取总的item数量
            // This cast requires the list to use a LinearLayoutManager; any other layout manager
            // throws ClassCastException here.
            int pastVisibleItems = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // The end is reached when the first visible position plus the visible count covers
            // every item. For example, 8 visible items from position 12 give 20, which is at least
            // 20 items, so a load starts. The loading flag stops a second request for the same
            // page.
            if (!shopsListActivity.loading&&(visibleItemCount + pastVisibleItems) >=totalItemCount)  {
                shopsListActivity.loading=true;
                shopsListActivity.pageNum++;
                // The page size is fixed at 20 for each request made from here.
                shopsListActivity.pageSize=20;
                PerotApi.getShopList(shopsListActivity.pageNum,shopsListActivity.pageSize,shopsListActivity.shopsCallback);
            }
        }
    }
}
