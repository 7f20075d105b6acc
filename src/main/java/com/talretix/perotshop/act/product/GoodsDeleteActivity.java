/*
 * Lists a category's goods in a three-column grid using the filter map received from
 * GoodsActivity, and lets the user select items and delete them. onResume reloads page 1 of 18
 * through loadGoods. The delete button sends the adapter's selected ids to
 * PerotApi.deleteProducts. Both the list request and the delete request report to one
 * GoodsDeleteCallback, and selection changes go to GoodsDeleteButtonColorCallback.
 */
package com.talretix.perotshop.act.product;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter.GridSpacingItemDecoration;
import com.talretix.perotshop.adapter2.DeleteGoodsAdapter;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.util.ToastUtil;

import java.util.HashMap;

/**
 * 删除商品页面
 */

public class GoodsDeleteActivity extends BaseActivity implements View.OnClickListener {

	private ImageView leftButton;
	private TextView rightButton;
	private TextView titleText;
	private RecyclerView recyclerView;
	Button deleteButton;

	public HashMap<String, String> filterMap;
	DeleteGoodsAdapter deleteAdapter;
	String categoryId;
	GridLayoutManager layoutManager;
	int pageSize;
	int page;
	boolean loading;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftView:
			finish();
			break;
		case R.id.rightText:
			// Cancel first clears any selection, then finishes.
			if(deleteAdapter.getSelectedProductIds().size() > 0) {
				deleteAdapter.deselectAll();
			}
			finish();
			break;
		case R.id.deleteBtn:
			// With nothing selected, a toast is shown and no request is sent.
			if (deleteAdapter.getSelectedProductIds().size() > 0) {
				PerotApi.deleteProducts(deleteAdapter.getSelectedProductIds(), requestCallback);
			} else {
				ToastUtil.show(this, "请选择文件");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_delete_layout);
		// This is an unchecked cast of the HashMap that GoodsActivity put under "map". If the
		// extra is absent, filterMap stays null and is passed on to getProductsList as it is.
		filterMap = (HashMap<String, String>) getIntent().getSerializableExtra("map");
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadGoods();
	}

	private void initView() {
		categoryId = getIntent().getStringExtra("categoryId");
		leftButton = findViewById(R.id.leftView);
		titleText = findViewById(R.id.titleText);
		rightButton = findViewById(R.id.rightText);
		recyclerView = findViewById(R.id.recycleView);
		deleteButton = findViewById(R.id.deleteBtn);

		leftButton.setImageResource(R.drawable.back);
		titleText.setText(getResources().getString(R.string.goodsManager));
		rightButton.setText(getResources().getString(R.string.cancel));

		deleteAdapter = new DeleteGoodsAdapter(this);
		layoutManager = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, Color.WHITE, R.dimen.size_px6, R.dimen.size_px6));
		recyclerView.setAdapter(deleteAdapter);
		recyclerView.addOnScrollListener(scrollListener);
		deleteAdapter.setStatus(10000);

		rightButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		deleteAdapter.setSelectListener(new GoodsDeleteButtonColorCallback(this));
	}

	/**
	 * Created at construction, so it already exists when initView adds it to the list.
	 */
	private RecyclerView.OnScrollListener scrollListener = new GoodsDeleteScrollListener(this);

	final void loadGoods() {
		page = 1;
		pageSize = 18;
		loading = false;
		// The selection is cleared together with the list, so ids picked from the old page are not
		// carried into the reloaded one.
		if (deleteAdapter.getGoodsList() != null) {
			deleteAdapter.getGoodsList().clear();
			deleteAdapter.clearSelection();
			deleteAdapter.notifyDataSetChanged();
		}
		PerotApi.getProductsList(categoryId, page, pageSize, filterMap, requestCallback);
	}

	ResultCallback requestCallback = new GoodsDeleteCallback(this);
}
