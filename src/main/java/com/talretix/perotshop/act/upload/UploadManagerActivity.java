/*
 * Shows an upload-management screen: a title bar with a back icon, a title and a right-hand label,
 * above a three-column grid filled by a RectAdapter. onCreate inflates the layout first, then
 * initViews binds the views, sets their texts and wires the grid. The back icon is the only view
 * given a click handler here, and it closes the activity.
 */
package com.talretix.perotshop.act.upload;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter.GridSpacingItemDecoration;
import com.talretix.perotshop.adapter.rect.RectAdapter;
import com.talretix.perotshop.base.BaseActivity;

public class UploadManagerActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage;
    private TextView titleView, rightTextView;
    private RecyclerView recyclerView;
    private RectAdapter adapter;

    private void initViews() {
        backImage = findViewById(R.id.leftView);
        recyclerView = findViewById(R.id.recyclerView);
        titleView = findViewById(R.id.titleText);
        rightTextView = findViewById(R.id.rightText);
        // The bar's icon, title and right label are filled in code, so the shared title-bar views
        // in the layout need no fixed content.
        backImage.setImageResource(R.drawable.back);
        titleView.setText(getResources().getString(R.string.uploadText));
        rightTextView.setText(getResources().getString(R.string.filtrate));

        adapter = new RectAdapter(this);
        // Three columns per row; the spacing decoration is added before the adapter is attached.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, Color.WHITE, R.dimen.size_px6, R.dimen.size_px6));
        recyclerView.setAdapter(adapter);
        adapter.setStatus(10000);

        backImage.setOnClickListener(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there would
        // otherwise return null and the following setters would throw.
        setContentView(R.layout.upload_manager_content);
        initViews();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so the switch handles just that id
        // and ignores any other.
        switch (v.getId()){
            case R.id.leftView:
                finish();
                break;
        }
    }
}
