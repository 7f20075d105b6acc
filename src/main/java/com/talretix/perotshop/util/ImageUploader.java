/*
 * A ProgressDialog that, once created, shows R.layout.loading sized to its content; back cancels
 * it, a touch outside does not.
 */
package com.talretix.perotshop.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.talretix.perotshop.R;

public class ImageUploader extends ProgressDialog {

	public ImageUploader(Context context, int theme) {
		super(context, theme);
	}

	private void setupDialog(Context context) {
		setCancelable(true);
		setCanceledOnTouchOutside(false);
			// Runs from onCreate after super, so this layout replaces the dialog's default content
			// and the window exists for the size change below.
			setContentView(R.layout.loading);
			WindowManager.LayoutParams attributes = getWindow().getAttributes();
			attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
			attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
			getWindow().setAttributes(attributes);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupDialog(getContext());
	}

	@Override
	public void show() {
		super.show();
	}
}
