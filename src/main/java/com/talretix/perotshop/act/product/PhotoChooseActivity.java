/*
 * Lets the user pick photos from a three-column grid and sends the selected paths, with the
 * category id, to ModifyPhotoActivity. Upload first checks the network type. -1 shows a no-network
 * tip, 0 shows a confirm tip whose PhotoChooseNextHandler receives this activity, and any other
 * value opens ModifyPhotoActivity with request 102 if files are selected. A RESULT_OK for 102
 * closes this screen too. A loading overlay starts hidden, and its touches go to
 * TouchBlockListener.
 */
package com.talretix.perotshop.act.product;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter.GridSpacingItemDecoration;
import com.talretix.perotshop.adapter.PhotoAdapter;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.dialog.TipDialog;
import com.talretix.perotshop.util.NetUtil;
import com.talretix.perotshop.util.ToastUtil;
import com.talretix.perotshop.view.RotateLoading;

/**
 * 文件上传页面.
 */

public class PhotoChooseActivity extends BaseActivity implements View.OnClickListener {

	private ImageView leftButton;
	private TextView rightButton;
	private TextView titleText;
	private RecyclerView photoList;
	private RotateLoading loadingView;
	private RelativeLayout loadingLayout;

	Button uploadButton;
	PhotoAdapter photoAdapter;

	private boolean selectAll;
	String categoryId;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// This screen closes only after ModifyPhotoActivity returns RESULT_OK for 102. A cancelled
		// edit leaves the selection available for another attempt.
		if (resultCode == RESULT_OK && requestCode == 102) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.leftView:
			finish();
			break;
		case R.id.rightText:
			// The button only clears a non-empty selection. It does not finish the screen.
			selectAll = true;
			if(photoAdapter.getSelectedFiles().size() > 0) {
				photoAdapter.clearSelection();
			}
			break;
		case R.id.uploadBtn:
			// The network type is read once here and again in the next branch.
			if (NetUtil.getNetworkType(this) == -1) {
				TipDialog dialog = new TipDialog(this);
				dialog.show();
				dialog.setContent("无网络,请联网");
				return;
			} else if (NetUtil.getNetworkType(this) == 0) {
				// On mobile data, the tip's callback takes over. This branch opens nothing itself
				// and does not check the selection before the break.
				TipDialog dialog = new TipDialog(this);
				dialog.setCallback(new PhotoChooseNextHandler(this));
				dialog.show();
				dialog.setContent("确认使用移动联网上传?");
			} else {
				// With an empty selection, a toast is shown and nothing is started.
				if (photoAdapter.getSelectedFiles().size() > 0) {
					intent = new Intent(this, ModifyPhotoActivity.class);
					intent.putExtra("categoryId", categoryId);
					intent.putStringArrayListExtra("choosedFilesPath", photoAdapter.getSelectedUrls());
					startActivityForResult(intent, 102);
				} else {
					ToastUtil.show(this, "请选择文件");
					return;
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_choose_content);
		initView();
	}

	private void initTouchListener() {
		loadingLayout.setOnTouchListener(new TouchBlockListener(this));
	}

	private void initView() {
		categoryId = getIntent().getStringExtra("categoryId");
		leftButton = findViewById(R.id.leftView);
		titleText = findViewById(R.id.titleText);
		rightButton = findViewById(R.id.rightText);
		photoList = findViewById(R.id.recycleView);
		uploadButton = findViewById(R.id.uploadBtn);
		loadingLayout = findViewById(R.id.rotateLoadingRl);
		loadingView = findViewById(R.id.rotateLoading);

		leftButton.setImageResource(R.drawable.back);
		titleText.setText(getResources().getString(R.string.goodsManager));
		rightButton.setText(getResources().getString(R.string.cancel));

		photoAdapter = new PhotoAdapter(this);
		photoList.setLayoutManager(new GridLayoutManager(this, 3));
		photoList.addItemDecoration(new GridSpacingItemDecoration(this, Color.WHITE, R.dimen.size_px6, R.dimen.size_px6));
		photoList.setAdapter(photoAdapter);
		photoAdapter.setStatus(10000);

		selectAll = false;

		rightButton.setOnClickListener(this);
		leftButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		photoAdapter.setSelectionListener(new PhotoCheckedListener(this));

		// The overlay starts hidden. Touches on it are routed to TouchBlockListener by
		// initTouchListener.
		loadingLayout.setVisibility(View.GONE);
		initTouchListener();
	}
}
