/*
 * A blank AbsViewGroup: it creates no children, configures nothing and lays nothing out, so it
 * shows only what AbsViewGroup itself provides.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.util.AttributeSet;

public class RectView extends AbsViewGroup {

	public RectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RectView(Context context) {
		super(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
	}

	@Override
	public void configure(Context context) {
		
	}

	@Override
	public void createViews(Context context) {
		
	}

}
