/*
 * Shows one category's goods in a three-column grid beneath a drop-down filter menu for sex, age
 * range and body type, and starts the upload and delete screens. initView builds the list, the
 * upload-type dialog and the menu once from the "categoryId" extra. After that, every onResume
 * calls loadGoods, which resets paging, empties the adapter and asks PerotApi for the list, with
 * the reply going to GoodsListCallback. The scroll, filter, item-click, upload and
 * camera-permission listeners are each constructed with this activity. A successful result for
 * request code 101 forwards photoFile to ModifyPhotoActivity.
 */
package com.talretix.perotshop.act.product;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter.ProductListAdapter;
import com.talretix.perotshop.adapter.GridSpacingItemDecoration;
import com.talretix.perotshop.base.BaseActivity;
import com.talretix.perotshop.dialog.UploadTypeChooserDialog;
import com.talretix.perotshop.api.PerotApi;
import com.talretix.perotshop.net.http.ResultCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zxl.library.DropDownMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 商品管理页面.
 */
public class GoodsActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText;
	private TextView rightButton;
	private ImageView backButton;
	String categoryId;
	ImageView emptyView;
	private RecyclerView recyclerView;
	DropDownMenu dropDownMenu;
	File photoFile;

	ProductListAdapter goodsAdapter;
	int pageSize;
	int page;
	boolean loading;
	GridLayoutManager layoutManager;
	UploadTypeChooserDialog uploadTypeDialog;

	private String[] filterTitles = new String[] { "性别", "年龄段", "体型" };
	private String[] sexOptions = new String[] { "全部", "男", "女" };
	private String[] ageOptions = new String[] { "全部", "20-30", "30-40", "40-50" };
	private String[] bodyOptions = new String[] { "全部", "瘦", "中", "胖" };

	HashMap<String, String> filterMap;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK for request 101 is handled. The file is passed on as a one-item path
		// list, together with the current categoryId, under request code 102.
		if (resultCode == RESULT_OK && requestCode == 101) {
			// 启动文件裁剪
			ArrayList<String> filePaths = new ArrayList<>();
			filePaths.add(photoFile.getAbsolutePath());
			Intent intent = new Intent(this, ModifyPhotoActivity.class);
			intent.putExtra("categoryId", categoryId);
			intent.putStringArrayListExtra("choosedFilesPath", filePaths);
			startActivityForResult(intent, 102);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftView:
			finish();
			break;
		case R.id.rightText:
			// The delete screen reads "categoryId" and "map" back, so it lists the same category
			// with the same filters that are active here.
			Intent deleteIntent = new Intent(this, GoodsDeleteActivity.class);
			deleteIntent.putExtra("categoryId", categoryId);
			deleteIntent.putExtra("map", filterMap);
			startActivity(deleteIntent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_layout);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// An empty category id left the screen without its list, so there is nothing to load.
		if (goodsAdapter != null) {
			loadGoods();
		}
	}

	/**
	 * Asks for the camera permission. CameraPermissionCallback receives the outcome.
	 */
	final void openCamera() {
		RxPermissions permissionRequest = new RxPermissions(this);
		permissionRequest.setLogging(true);
		permissionRequest.request(new String[] { Manifest.permission.CAMERA }).subscribe(new CameraPermissionCallback(this));
	}

	private void initUploadTypeDialog() {
		uploadTypeDialog = new UploadTypeChooserDialog(this);
		uploadTypeDialog.setCallback(new GoodsUploadTypeCallback(this));
	}

	private void initView() {
		categoryId = getIntent().getStringExtra("categoryId");
		// An empty id returns before any view is found, any listener is attached or the adapter is
		// created. goodsAdapter therefore stays null, and onResume checks for that.
		if (categoryId.equals("")) {
			return;
		}
		// 内容id
		View content = getLayoutInflater().inflate(R.layout.contentview, null);
		backButton = findViewById(R.id.leftView);
		titleText = findViewById(R.id.titleText);
		rightButton = findViewById(R.id.rightText);
		emptyView = content.findViewById(R.id.notHaveProduct);
		recyclerView = content.findViewById(R.id.recycleView);
		dropDownMenu = findViewById(R.id.dropDownMenu);

		backButton.setImageResource(R.drawable.back);
		titleText.setText(getResources().getString(R.string.goodsManager));
		rightButton.setText(getResources().getString(R.string.editText));

		goodsAdapter = new ProductListAdapter(this);
		layoutManager = new GridLayoutManager(this, 3);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new GridSpacingItemDecoration(this, Color.WHITE, R.dimen.size_px6, R.dimen.size_px6));
		recyclerView.setAdapter(goodsAdapter);
		recyclerView.addOnScrollListener(scrollListener);
		goodsAdapter.setStatus(10000);

		rightButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		goodsAdapter.setUploadListener(uploadClickListener);
		goodsAdapter.setItemClickListener(itemClickListener);
		initUploadTypeDialog();
		// The map starts empty, so the first load is unfiltered. This same instance is passed to
		// every getProductsList call and to the delete screen.
		filterMap = new HashMap<String, String>();
		dropDownMenu.setDropDownMenu(Arrays.asList(filterTitles), buildFilterData(), content);
		dropDownMenu.setOnMenuSelectListener(new GoodsFilterListener(this));
	}

	/**
	 * Builds one map per filter title, in title order, each with "type_key" set to 1 and
	 * "type_value" set to the matching option array. For example, index 1 yields ageOptions with
	 * four entries. The menu receives this list next to filterTitles, so the two orders must
	 * match. Only indexes 0 to 2 get a "type_value".
	 */
	private List<HashMap<String, Object>> buildFilterData() {
		List<HashMap<String, Object>> result = new ArrayList<>();
		for (int i = 0; i < filterTitles.length; i++) {
			HashMap<String, Object> typeMap = new HashMap<>();
			typeMap.put("type_key", 1);
			switch (i) {
			case 0:
				typeMap.put("type_value", sexOptions);
				break;
			case 1:
				typeMap.put("type_value", ageOptions);
				break;
			case 2:
				typeMap.put("type_value", bodyOptions);
				break;
			}
			result.add(typeMap);
		}
		return result;
	}

	/**
	 * These field initializers run when the activity is constructed, before onCreate. The
	 * listeners already exist when initView attaches them, even though they are declared further
	 * down.
	 */
	private View.OnClickListener itemClickListener = new GoodsNoOpClickListener(this);

	private View.OnClickListener uploadClickListener = new GoodsDialogOpenListener(this);

	private RecyclerView.OnScrollListener scrollListener = new GoodsScrollListener(this);

	/**
	 * Resets to page 1 with 18 items per page and clears the loading flag. The shown items are
	 * removed and the adapter is notified before the request goes out, so the grid empties while
	 * the reply is pending. Because onResume calls this, returning from the delete or upload
	 * screens reloads the list.
	 */
	final void loadGoods() {
		page = 1;
		pageSize = 18;
		loading = false;
		// The product list may still be null before any reply has filled it, so it is only cleared
		// when it exists.
		if(goodsAdapter.getProducts() != null) {
			goodsAdapter.getProducts().clear();
			goodsAdapter.notifyDataSetChanged();
		}
		PerotApi.getProductsList(categoryId, page, pageSize, filterMap, loadCallback);
	}

	ResultCallback loadCallback = new GoodsListCallback(this);
}
