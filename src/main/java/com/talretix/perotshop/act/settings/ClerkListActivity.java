/*
 * Lists sub-accounts in a vertical RecyclerView, using the same PerotApi.getSubAccountList request
 * as the account screen. onResume refetches each time, and ClerkListResultCallback handles the
 * response. The adapter gets two click handlers built with this activity, ClerkItemClickListener
 * for its check click and ClerkManageClickListener for its item click.
 */
package com.talretix.perotshop.act.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter.ClerkListAdapter;
import com.talretix.perotshop.adapter.SpacingItemDecoration;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.BaseActivity;

public class ClerkListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backView;
    private TextView titleView;
    private RecyclerView recyclerView;
    ClerkListAdapter adapter;
    private ResultCallback callback = new ClerkListResultCallback(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clerk_list_content);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means changes made in screens opened from this list show up
        // when the user comes back.
        PerotApi.getSubAccountList(callback);
    }

    private void initViews() {
        recyclerView = findViewById(R.id.recycleView);
        backView = findViewById(R.id.leftView);
        titleView = findViewById(R.id.titleText);
        adapter = new ClerkListAdapter(this);
        // The check click and the row click go to separate listeners.
        adapter.setCheckClickListener(new ClerkItemClickListener(this));
        adapter.setItemClickListener(new ClerkManageClickListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpacingItemDecoration(this,
                LinearLayoutManager.VERTICAL, 0xFFE5E5E5, R.dimen.size_px2));
        recyclerView.setAdapter(adapter);
        adapter.setStatus(10000);
        backView.setImageResource(R.drawable.back);
        titleView.setText(getResources().getString(R.string.clerkList));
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
}
