/*
 * Draws one label as a pill holding the text, a gap and then a close icon, with a fixed height and
 * a width computed from its contents. onMeasure places the text first and then the icon from the
 * text's right edge, and onLayout puts both children in those rects. configure uses labelText and
 * closeIcon, so createViews must have run before it.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;

public class LabelView extends AbsViewGroup {
	private TextView labelText;
	private ImageView closeIcon;
	private Rect textBounds;
	private Rect closeBounds;
	private int horizontalPadding;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutInRect(labelText, textBounds);
		layoutInRect(closeIcon, closeBounds);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		layoutText();
		layoutCloseIcon();
		setMeasuredDimension(width, height);
	}

	@Override
	public void configure(Context context) {
		height = context.getResources().getDimensionPixelOffset(R.dimen.size_px46);
		horizontalPadding = context.getResources().getDimensionPixelOffset(R.dimen.size_px20);
		setPadding(horizontalPadding, 0, horizontalPadding ,0);
		closeIcon.setBackgroundResource(R.drawable.close_icon);
		labelText.setTextColor(context.getResources().getColor(R.color.black));
		int textSize = context.getResources().getDimensionPixelSize(R.dimen.size_px24);
		labelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
		labelText.setIncludeFontPadding(false);
		labelText.setGravity(Gravity.CENTER);
		labelText.setText("测试");
		setBackgroundResource(R.drawable.label_bg);
	}

	@Override
	public void createViews(Context context) {
		labelText = new TextView(context);
		closeIcon = new ImageView(context);
		textBounds = new Rect();
		closeBounds = new Rect();
		addView(labelText);
		addView(closeIcon);
	}
	
	public String getLabelText(){
		return labelText.getText().toString();
	}
	
	public LabelView(Context context,AttributeSet attrs) {
		super(context, attrs);
	}

	public LabelView(Context context) {
		super(context);
	}
	
	/**
	 * The text starts at horizontalPadding and is centred vertically; a height of 46 and text 30
	 * tall give a top of 8.
	 */
	private void layoutText(){
		measureUnspecified(labelText);
		textBounds.left = horizontalPadding;
		textBounds.right = textBounds.left + labelText.getMeasuredWidth();
		textBounds.top = (height - labelText.getMeasuredHeight()) / 2;
		textBounds.bottom = textBounds.top + labelText.getMeasuredHeight();
	}
	
	private void layoutCloseIcon(){
		measureUnspecified(closeIcon);
		closeBounds.left = textBounds.right +context.getResources().getDimensionPixelOffset(R.dimen.size_px18);
		closeBounds.right = closeBounds.left + closeIcon.getMeasuredWidth();
		closeBounds.top = (height - closeIcon.getMeasuredHeight()) / 2;
		closeBounds.bottom = closeBounds.top + closeIcon.getMeasuredHeight();
		// Width is padding + text + gap + icon + padding, so a longer text widens the label;
		// setText calls requestLayout so this is recomputed.
		width = closeBounds.right + horizontalPadding;
	}
	
	public void setText(String text){
		labelText.setText(text);
		requestLayout();
	}
	
	public void setOnRemoveListener(OnClickListener listener){
		// Tagging the icon with this label lets the single listener that LabelAddView shares
		// across all labels find out which label was clicked.
		closeIcon.setTag(this);
		closeIcon.setOnClickListener(listener);
	}
}
