package com.talretix.perotshop.act.settings;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talretix.perotshop.api.PerotApi;

class ClerkDetailScrollListener extends RecyclerView.OnScrollListener implements NestedScrollView.OnScrollChangeListener {
    final ClerkDetailActivity clerkDetailActivity;

    ClerkDetailScrollListener(ClerkDetailActivity clerkDetailActivity) {
        this.clerkDetailActivity = clerkDetailActivity;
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
            int itemCount = recyclerView.getLayoutManager().getItemCount();
            // Fires once the last item is laid out. Example: first visible 40 plus 10 children
            // reaches 50 items. noMoreData is set first, so later scroll events skip the request
            // while it stays true, until a non-empty page arrives.
            if (!clerkDetailActivity.noMoreData && ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + childCount >= itemCount) {
                clerkDetailActivity.noMoreData = true;
                // The page number is advanced before the call, and every later page asks for 50
                // items.
                clerkDetailActivity.pageNo = clerkDetailActivity.pageNo + 1;
                clerkDetailActivity.pageSize = 50;
                PerotApi.getClerkRecommend(clerkDetailActivity.pageNo, clerkDetailActivity.pageSize, clerkDetailActivity.clerkId, clerkDetailActivity.callback);
            }
        }
    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
        // The grid lies whole inside the scroll view and never scrolls itself, so the scroll view
        // reaching its end stands for the grid's scroll.
        if (!scrollView.canScrollVertically(1)) {
            onScrolled((RecyclerView) scrollView.getChildAt(0), x - oldX, y - oldY);
        }
    }
}
