/*
 * Edits the photos chosen for a category before upload. The screen has a horizontal thumbnail
 * strip, a CropView showing the first picture, a label row and a link row. Results for request
 * code 1 bring a label and results for request code 2 bring a linked product, and both are written
 * into cropView. Finish checks the current picture's upload state, then asks for storage
 * permission and hands that picture's data to StoragePermissionResult. A GoodsAttributeDialog
 * opens on create, and ModifyPhotoAttributeListener receives both the dialog and this activity.
 */
package com.talretix.perotshop.act.product;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter.SpacingItemDecoration;
import com.talretix.perotshop.adapter.PicCropAdapter;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.dialog.GoodsAttributeDialog;
import com.talretix.perotshop.http.bean.PicCropData;
import com.talretix.perotshop.net.http.ResultCallback;
import com.talretix.perotshop.util.ImageUploader;
import com.talretix.perotshop.util.ToastUtil;
import com.talretix.perotshop.view.CropView;
import com.talretix.perotshop.view.LabelAddView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;

/**
 * 修改图片页面.
 */

public class ModifyPhotoActivity extends BaseActivity implements View.OnClickListener {

	private ImageView leftButton;
	private TextView rightButton;
	private LinearLayout linkLayout;
	TextView linkTitle;
	LabelAddView labelView;
	CropView cropView;
	private RecyclerView thumbnailList;
	private ArrayList<String> photoPaths;

	PicCropAdapter thumbnailAdapter;
	ImageUploader imageUploader;
	String categoryId;

	String photoLink, link, linkName;

	String sex, age, body;

	ResultCallback uploadCallback = new ModifyPhotoCallback(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not read. Whether data is present is the only thing that decides if
		// anything changes.
		switch (requestCode) {
		case 1: {
			// 返回编辑标签
			if (data != null) {
				String label = data.getStringExtra("label");
				// Each returned label is appended to labelView, then the whole label list is
				// copied into cropView, so the two stay in step after each return.
				labelView.addLabel(label);
				cropView.setLabels(labelView.getLabels());
			}
			break;
		}
		case 2: {
			// 返回编辑关联商品
			if (data != null) {
				// When LinkGoodsActivity had nothing checked, these are "-1" and "". The title is
				// then cleared and the link is set to "-1".
				String link_products  = data.getStringExtra("link_products");
				String link_products_name = data.getStringExtra("link_products_name");
				linkTitle.setText(link_products_name);
				cropView.getData().setLinkName(link_products_name);
				cropView.setLink(link_products);
			}
			break;
		}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftView:
			finish();
			break;
		case R.id.link_goods:
			// 关联商品
			startActivityForResult(new Intent(this, LinkGoodsActivity.class), 2);
			break;
		case R.id.rightText:
			// The data is the picture currently shown in cropView, so only that picture is checked
			// and uploaded.
			final PicCropData data = cropView.getData();
			// Both states stop before the permission request, so the same picture is not sent
			// again.
			if (data.getIsUpload() == PicCropData.UPLOADED) {
				ToastUtil.show(this, "该图片已经上传");
				return;
			}
			if (data.getIsUpload() == PicCropData.IN_UPLOAD) {
				ToastUtil.show(this, "该图片正在上传");
				return;
			}
			// Permission is requested on every upload attempt, and StoragePermissionResult
			// receives this activity and the picture's data.
			RxPermissions permissionRequest = new RxPermissions(this);
			permissionRequest.setLogging(true);
			permissionRequest.request(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }).subscribe(new StoragePermissionResult(ModifyPhotoActivity.this, data));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_photo_content);
		initView();
	}

	private void initView() {
		categoryId = getIntent().getStringExtra("categoryId");
		leftButton = findViewById(R.id.leftView);
		rightButton = findViewById(R.id.rightText);
		cropView = findViewById(R.id.cropView);
		thumbnailList = findViewById(R.id.recycleView);
		labelView = findViewById(R.id.labelView);
		linkLayout = findViewById(R.id.link_goods);
		linkTitle = findViewById(R.id.linkTitle);

		thumbnailAdapter = new PicCropAdapter(this);

		leftButton.setImageResource(R.drawable.back);
		rightButton.setText(getResources().getString(R.string.finished));

		// This path list is filled by GoodsActivity (a single camera file) or by
		// PhotoChooseActivity (the selected files).
		photoPaths = getIntent().getStringArrayListExtra("choosedFilesPath");
		thumbnailAdapter.setUploadListener(thumbnailClickListener);
		thumbnailAdapter.setFilePaths(photoPaths);
		thumbnailList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		thumbnailList.addItemDecoration(new SpacingItemDecoration(this, LinearLayoutManager.HORIZONTAL, 0xFF767676, R.dimen.size_px17));
		thumbnailList.setAdapter(thumbnailAdapter);
		thumbnailAdapter.setStatus(10000);

		// With a null or empty list, cropView gets no image.
		if(photoPaths != null && photoPaths.size() > 0) {
			cropView.setImagePath(thumbnailAdapter.getFirstPicCrop());
		}

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		linkLayout.setOnClickListener(this);

		labelView.setAddLabelListener(new ModifyPhotoLabelClickListener(this));

		// The attribute dialog opens on every create. Its callback is attached right after it is
		// shown.
		GoodsAttributeDialog attributeDialog = new GoodsAttributeDialog(this);
		attributeDialog.show();
		attributeDialog.setCallback(new ModifyPhotoAttributeListener(this, attributeDialog));
	}

	/**
	 * Built at construction, so it is already set when initView hands it to thumbnailAdapter.
	 */
	private View.OnClickListener thumbnailClickListener = new ModifyPhotoCropClickListener(this);

}
