/*
 * Shows a two-column grid of recommendations for one clerk, identified by the "clerk_id" extra. On
 * every onResume, loadClerkDetail clears the grid and requests page 1 with 50 items per page
 * through PerotApi, with results going to ClerkRecommendCallback. One ClerkDetailScrollListener
 * watches both the grid and the enclosing NestedScrollView. The package-private paging fields
 * (clerkId, pageNo, pageSize, noMoreData) and views are the state these helpers share with the
 * activity.
 */
package com.talretix.perotshop.act.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter.ClerkRecommendAdapter;
import com.talretix.perotshop.adapter.GridSpacingItemDecoration;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.BaseActivity;

public class ClerkDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backView;
    private TextView titleView;
    private RecyclerView recyclerView;
    ClerkRecommendAdapter adapter;
    NestedScrollView detailScrollView;
    RelativeLayout emptyLayout;
    /**
     * Paging state is left package-private so the callback and scroll listener built with this
     * activity can read and advance it.
     */
    int clerkId;
    int pageNo;
    int pageSize;
    boolean noMoreData;
    ResultCallback callback = new ClerkRecommendCallback(this);
    private ClerkDetailScrollListener scrollListener =
            new ClerkDetailScrollListener(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clerk_detail_content);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadClerkDetail();
    }

    private void initViews() {
        // Falls back to -1 when the extra is missing, and that value is passed to the request
        // unchanged.
        clerkId = getIntent().getIntExtra("clerk_id", -1);
        recyclerView = findViewById(R.id.recycleView);
        detailScrollView = findViewById(R.id.clerk_detail);
        emptyLayout = findViewById(R.id.empty);
        backView = findViewById(R.id.leftView);
        titleView = findViewById(R.id.titleText);
        adapter = new ClerkRecommendAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this,
                -1, R.dimen.size_px20, R.dimen.size_px20));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
        // Nested scrolling is off, so the enclosing NestedScrollView drives scrolling instead of
        // the grid, and its scroll asks for the next page.
        recyclerView.setNestedScrollingEnabled(false);
        detailScrollView.setOnScrollChangeListener(scrollListener);
        adapter.setStatus(10000);
        // The screen starts with the empty layout showing and the detail scroll view hidden.
        emptyLayout.setVisibility(View.VISIBLE);
        detailScrollView.setVisibility(View.GONE);
        backView.setImageResource(R.drawable.back);
        titleView.setText(getResources().getString(R.string.usersDetail));
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.leftView:
                finish();
                break;
        }
    }

    private void loadClerkDetail() {
        // Every resume starts over at page 1 with 50 items, so pages loaded earlier are dropped.
        pageNo = 1;
        pageSize = 50;
        // noMoreData starts false on every reload.
        noMoreData = false;
        // The adapter's list is cleared in place and the grid redrawn before the request, so old
        // items never mix with the new first page.
        if (adapter.getData() != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        PerotApi.getClerkRecommend(pageNo, pageSize, clerkId, callback);
    }
}
