/*
 * Shows a paged vertical list from PerotApi.getVipList for the clerk id passed in the launching
 * intent, with a back button and a save action. Each onResume resets the paging state and clears
 * the adapter before requesting page one, so returning to the screen reloads the list instead of
 * appending to it. The list callback and scroll listener are both built with this activity and can
 * reach its package-private adapter, page, pageSize and noMoreData fields. Save opens a
 * ConfirmDialog whose callback is a ClerkManagerSaveCallback.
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
import com.talretix.perotshop.adapter.ClerkManagerAdapter;
import com.talretix.perotshop.adapter.SpacingItemDecoration;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.dialog.ConfirmDialog;

public class ClerkManagerActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage;
    private TextView titleText;
    private TextView rightText;
    private RecyclerView recyclerView;
    ClerkManagerAdapter adapter;
    /**
     * Paging state that onResume resets to page 1, 50 rows and more data expected. It is
     * package-private, so same-package classes such as the list callback and scroll listener can
     * read and change it.
     */
    int page;
    int pageSize;
    boolean noMoreData;
    int clerkId;
    /**
     * Field initializers run before onCreate, so these objects already exist when initViews
     * registers the scroll listener and onResume issues the first request.
     */
    ResultCallback listCallback = new ClerkManagerResultCallback(this);
    private RecyclerView.OnScrollListener scrollListener = new ClerkManagerScrollListener(this);

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.leftView) {
            finish();
        } else if (id == R.id.rightText) {
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setCallback(new ClerkManagerSaveCallback(this));
            dialog.show();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.clerk_manager_content);
        initViews();
    }

    private void initViews() {
        // Defaults to -1 when the launching intent has no clerk_id extra. The value is passed
        // unchanged to the list request in onResume.
        this.clerkId = getIntent().getIntExtra("clerk_id", -1);
        this.recyclerView = findViewById(R.id.recycleView);
        this.backImage = findViewById(R.id.leftView);
        this.titleText = findViewById(R.id.titleText);
        this.rightText = findViewById(R.id.rightText);
        this.adapter = new ClerkManagerAdapter(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(this, LinearLayoutManager.VERTICAL, 0xFFE5E5E5, R.dimen.size_px2));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(this.scrollListener);
        this.adapter.setStatus(10000);
        this.backImage.setImageResource(R.drawable.back);
        this.titleText.setText(getResources().getString(R.string.usersManager));
        this.rightText.setText(getResources().getString(R.string.saveText));
        this.backImage.setOnClickListener(this);
        this.titleText.setOnClickListener(this);
        this.rightText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload the list from the first page
        this.page = 1;
        this.pageSize = 50;
        this.noMoreData = false;
        // Clearing and notifying before the request keeps rows from an earlier visit from staying
        // on screen or mixing with the fresh page one.
        if (this.adapter.getData() != null) {
            this.adapter.getData().clear();
            this.adapter.notifyDataSetChanged();
        }
        PerotApi.getVipList(this.page, this.pageSize, this.clerkId, this.listCallback);
    }
}
