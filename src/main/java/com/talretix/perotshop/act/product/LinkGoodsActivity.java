/*
 * Lists mall products in a vertical list and returns the one the user checked to the caller.
 * onResume calls loadGoods, which resets to page 1 of 18, empties the adapter and calls
 * PerotApi.getMallProducts, with the reply going to LinkGoodsCallback. The item-click and scroll
 * listeners are each constructed with this activity. Confirm returns "link_products" and
 * "link_products_name".
 */
package com.talretix.perotshop.act.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter.SpacingItemDecoration;
import com.talretix.perotshop.adapter2.LinkGoodsAdapter;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;

/**
 * 关联商品页面
 */
public class LinkGoodsActivity extends BaseActivity implements View.OnClickListener {

	private ImageView leftButton;
	private TextView rightButton;
	private TextView titleText;
	private RecyclerView recyclerView;
	ImageView emptyView;

	int page;
	int pageSize;
	boolean loading;
	LinkGoodsAdapter linkGoodsAdapter;
	LinearLayoutManager layoutManager;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftView:
			finish();
			break;
		case R.id.rightText:
			Intent intent = new Intent();
			// A null checked target means nothing is selected. The result then carries "-1" and an
			// empty name, so ModifyPhotoActivity shows an empty link title and sets the link to
			// "-1" instead of keeping the earlier one.
			if(linkGoodsAdapter.getCheckedTargetUrl() == null) {
				intent.putExtra("link_products", "-1");
				intent.putExtra("link_products_name", "");
			} else {
				intent.putExtra("link_products", linkGoodsAdapter.getCheckedTargetUrl());
				intent.putExtra("link_products_name", linkGoodsAdapter.getCheckedName());
			}
			// ModifyPhotoActivity ignores the result code and looks only at whether data is
			// present. The back button finishes without a result, so data there is null and the
			// link stays unchanged.
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.link_goods);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadGoods();
	}

	private void initView() {
		leftButton = findViewById(R.id.leftView);
		titleText = findViewById(R.id.titleText);
		rightButton = findViewById(R.id.rightText);
		recyclerView = findViewById(R.id.recycleView);
		emptyView = findViewById(R.id.notHaveProduct);

		linkGoodsAdapter = new LinkGoodsAdapter(this);
		recyclerView.addItemDecoration(new SpacingItemDecoration(this, LinearLayoutManager.VERTICAL, 0xFFE5E5E5, R.dimen.size_px2));
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(linkGoodsAdapter);
		recyclerView.addOnScrollListener(scrollListener);
		linkGoodsAdapter.setClickListener(selectListener);
		linkGoodsAdapter.setStatus(10000);

		leftButton.setImageResource(R.drawable.back);
		titleText.setText(getResources().getString(R.string.linkShopGoods));
		rightButton.setText(getResources().getString(R.string.confirm));

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	/**
	 * Both listeners are created at construction, so they exist when initView attaches them.
	 */
	private View.OnClickListener selectListener = new LinkGoodsItemClickListener(this);

	private RecyclerView.OnScrollListener scrollListener = new LinkGoodsScrollListener(this);

	/**
	 * page, pageSize and loading are reset on every resume, so paging always restarts at page 1
	 * with 18 items. The reply is handled by loadCallback.
	 */
	private void loadGoods() {
		page = 1;
		pageSize = 18;
		loading = false;
		// The adapter is created in initView during onCreate, so it exists by the time onResume
		// calls this.
		if(linkGoodsAdapter != null) {
			linkGoodsAdapter.getProducts().clear();
			linkGoodsAdapter.notifyDataSetChanged();
		}
		PerotApi.getMallProducts(page, pageSize, loadCallback);
	}

	ResultCallback loadCallback = new LinkGoodsCallback(this);
}
