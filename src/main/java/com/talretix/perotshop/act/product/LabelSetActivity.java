/*
 * Lets the user type a label and return it to the caller, above a vertical list of earlier labels
 * held by HistoryLabelAdapter. Confirm with a non-empty entry adds the label to the history
 * adapter, puts it in the result Intent under "label" and finishes. An empty entry finishes
 * without result data, so the caller sees null data. Taps on history entries go to
 * LabelSetClickListener.
 */
package com.talretix.perotshop.act.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.adapter.SpacingItemDecoration;
import com.talretix.perotshop.adapter2.HistoryLabelAdapter;
import com.talretix.perotshop.base.BaseActivity;

/**
 * 添加标签页面
 */

public class LabelSetActivity extends BaseActivity implements View.OnClickListener {

	private ImageView leftButton;
	private TextView rightButton;
	private TextView titleText;
	private RecyclerView historyList;
	private HistoryLabelAdapter historyAdapter;
	EditText labelInput;

	/**
	 * Built at construction, so initView can hand it to the adapter during onCreate.
	 */
	private View.OnClickListener historyClickListener = new LabelSetClickListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftView:
			finish();
			break;
		case R.id.rightText:
			// TextUtils.isEmpty only rejects an empty string, so a label made only of spaces is
			// accepted and returned unchanged.
			if (!TextUtils.isEmpty(labelInput.getText().toString())) {
				historyAdapter.addLabel(labelInput.getText().toString());
				Intent intent = new Intent();
				intent.putExtra("label", labelInput.getText().toString());
				// ModifyPhotoActivity ignores the result code and only checks for data, so the
				// label still arrives with RESULT_CANCELED.
				setResult(RESULT_CANCELED, intent);
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.label_set_content);
		initView();
	}

	private void initView() {
		leftButton = findViewById(R.id.leftView);
		titleText = findViewById(R.id.titleText);
		rightButton = findViewById(R.id.rightText);
		historyList = findViewById(R.id.historyList);
		labelInput =  findViewById(R.id.label);

		leftButton.setImageResource(R.drawable.back);
		titleText.setText(getResources().getString(R.string.addLabelTitle));
		rightButton.setText(getResources().getString(R.string.confirm));

		historyAdapter = new HistoryLabelAdapter(this);
		historyList.addItemDecoration(new SpacingItemDecoration(LabelSetActivity.this, LinearLayoutManager.VERTICAL, 0xFFFFFF, R.dimen.size_px2));
		historyList.setLayoutManager(new LinearLayoutManager(this));
		historyList.setAdapter(historyAdapter);
		historyAdapter.setItemClickListener(historyClickListener);
		historyAdapter.setStatus(10000);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}
}
