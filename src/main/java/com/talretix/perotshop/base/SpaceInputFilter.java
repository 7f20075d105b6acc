/*
 * Input filter that drops an edit only when its text is exactly one space, so "a b" still passes.
 */
package com.talretix.perotshop.base;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceInputFilter implements InputFilter {
	@Override
	public CharSequence filter(
		CharSequence source, int start, int end, Spanned dest, int dstart,
		int dend
	) {
		if (source.toString().equals(" ")) {// 过滤输入的空格
			return "";
		}
		return null;
	}
}
