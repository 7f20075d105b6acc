/*
 * Stand-in for PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener), which no
 * registry serves. Written from the app's callers: hears the picked date.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
	void onTimeSelect(Date date, View view);
}
