/*
 * Lists shops in a RecyclerView fed by ShopListAdapter and reloads from page one on every resume,
 * through PerotApi.getShopList with shopsCallback. The paging fields pageNum, pageSize and loading
 * are package-visible for the callback and the scroll listener, both of which are built with this
 * activity. Item clicks go to ShopItemClickListener, and the right title text opens LoginActivity
 * and closes this screen.
 */
package com.talretix.perotshop.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter.ShopListAdapter;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;

public class ShopsListActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recycleView;
    private TextView titleText;
    private TextView rightText;
    ShopListAdapter adapter;

    ResultCallback shopsCallback = new ShopsListCallback(this);
    int pageNum;
    int pageSize;
    boolean loading;
    private View.OnClickListener itemClickListener = new ShopItemClickListener(this);
    private RecyclerView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shops_list_content);
        initViews();
    }

    private void initViews() {
        titleText = findViewById(R.id.titleText);
        rightText = findViewById(R.id.rightText);
        recycleView = findViewById(R.id.recycleView);
        titleText.setText(getResources().getString(R.string.shopsList));
        rightText.setText(getResources().getString(R.string.quit));
        adapter = new ShopListAdapter(this);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        recycleView.addOnScrollListener(scrollListener);
        adapter.setClickListener(itemClickListener);
        adapter.setStatus(10000);
        rightText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume means that returning from another screen restarts the list at page
        // one rather than keeping the pages already loaded.
        loadShops();
    }

    private void loadShops() {
        // Paging is reset before the request: page 1, 20 rows per page, not loading. The old rows
        // are cleared and redrawn first, so they do not remain above the fresh first page.
        pageNum = 1;
        pageSize = 20;
        loading = false;
        // The clear is skipped when getShops() returns null.
        if (adapter.getShops() != null) {
            adapter.getShops().clear();
            adapter.notifyDataSetChanged();
        }
        PerotApi.getShopList(pageNum, pageSize, shopsCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightText:
                startActivity(new Intent(this, LoginActivity.class));
                // Calling finish() after starting LoginActivity keeps this list out of the back
                // stack.
                finish();
                break;
        }

    }
}
