/*
 * Shared activity base that hides the soft keyboard when a press lands outside the focused text
 * field, registers each live activity in ToastUtil.activityList between onCreate and onDestroy,
 * and pins the screen to portrait on every resume.
 */
package com.talretix.perotshop.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.talretix.perotshop.util.ToastUtil;

public class BaseActivity extends AppCompatActivity {

	/**
	 * 点击其他区域隐藏软键盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Only the initial press triggers the check; moves and lifts pass straight through, and
		// the event is handed on to super in every case.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View view = getCurrentFocus();
			if (isTouchOutside(view, event)) {
				hideKeyboard(view.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 点击输入框之外的区域就返回true
	 */
	private boolean isTouchOutside(View view, MotionEvent event) {
		if (view != null && (view instanceof EditText)) {
			int[] location = {0, 0};
			view.getLocationInWindow(location);
			int left = location[0], top = location[1],
				right = left + view.getWidth(), bottom = top + view.getHeight();
			// Bounds are exclusive: with the field at (100, 200) sized 300 by 50, a press at (100,
			// 220) or (50, 220) counts as outside.
			return !(event.getX() > left && event.getX() < right
				&& event.getY() > top && event.getY() < bottom);
		}
		// A null or non-text focus returns false, which keeps the caller from reading the token of
		// a null view.
		return false;
	}

	private void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager im =
				(InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
				InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToastUtil.activityList.add(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ToastUtil.activityList.remove(this);
	}

	@Override
	protected void onResume() {
		if (getRequestedOrientation() !=
			ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		super.onResume();

	}
}
