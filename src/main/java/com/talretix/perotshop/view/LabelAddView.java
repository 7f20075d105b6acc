/*
 * Lays out removable text labels in rows that wrap, followed by an add button, across the full
 * display width and as tall as the rows need. Each label in labelViews has a Rect at the same
 * index in labelBounds. onMeasure fills those rects by moving a shared cursor across the labels
 * and then the button, and onLayout places each child in its rect. getLabels joins the label texts
 * back into one comma-separated string.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.talretix.perotshop.R;

import java.util.ArrayList;
import java.util.List;

public class LabelAddView extends AbsViewGroup{
	private TextView addButton;
	/**
	 * Kept parallel to labelBounds: every add and clear touches both lists, so index i means the
	 * same label in each, which onLayout relies on.
	 */
	List<LabelView> labelViews;
	List<Rect> labelBounds;
	/**
	 * Running position shared by layoutLabels and layoutAddButton; the button continues from
	 * wherever the last label left it.
	 */
	private int cursorX;
	private int cursorY;
	private Rect addButtonBounds;
	/**
	 * One listener shared by all labels; each LabelView tags its close icon with itself before
	 * attaching this listener.
	 */
	private OnClickListener removeListener = new LabelRemoveClickListener(this);
	

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutInRect(addButton, addButtonBounds);
		for (int i = 0 ; i < labelViews.size();i++){
			LabelView labelView = labelViews.get(i);
			Rect rect = labelBounds.get(i);
			layoutInRect(labelView, rect);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Order matters: layoutAddButton reads the cursor left by layoutLabels and sets height, so
		// it must run second; the incoming specs are ignored.
		layoutLabels();
		layoutAddButton();
		setMeasuredDimension(width, height);
	}

	@Override
	public void configure(Context context) {
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		// Width is the whole display width, not the parent's; the height set here is only a
		// starting value that layoutAddButton overwrites on each measure.
		width = displayMetrics.widthPixels;
		height = context.getResources().getDimensionPixelOffset(R.dimen.size_px100);
	}

	@Override
	public void createViews(Context context) {
		labelViews = new ArrayList<LabelView>();
		labelBounds = new ArrayList<Rect>(); 
		addButton = new TextView(context);
		addButton.setText(context.getResources().getText(R.string.addLabel));
		int padding = context.getResources().getDimensionPixelOffset(R.dimen.size_px20);
		int textSize = context.getResources().getDimensionPixelOffset(R.dimen.size_px25);
		addButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		addButton.setPadding(padding, 0, padding, 0);
		addButton.setBackgroundResource(R.drawable.label_bg);
		addButton.setGravity(Gravity.CENTER);
		addButton.setIncludeFontPadding(false);
		addButtonBounds = new Rect();
		addView(addButton);
	}
	
	public LabelAddView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LabelAddView(Context context) {
		super(context);
	}
	
	public void addLabel(String text){
		// TextUtils.isEmpty treats null and an empty string alike, so neither adds a label.
		if (TextUtils.isEmpty(text))return;
		LabelView labelView = new LabelView(context);
		labelView.setText(text);
		labelView.setOnRemoveListener(removeListener);
		Rect rect = new Rect();
		labelBounds.add(rect);
		labelViews.add(labelView);
		addView(labelView);
		requestLayout();
	}
	
	private void layoutLabels(){
		cursorX = context.getResources().getDimensionPixelOffset(R.dimen.size_px23);
		cursorY = context.getResources().getDimensionPixelOffset(R.dimen.size_px27);
		for (int i = 0 ;i < labelViews.size();i++){
			LabelView labelView = labelViews.get(i);
			measureUnspecified(labelView);
			// Wrap check: with a right limit of 697 and cursorX at 600, a 120-wide label would end
			// at 720, past the limit, so it starts a new row at the left margin.
			if (cursorX + labelView.getMeasuredWidth() > (width - context.getResources().getDimensionPixelOffset(R.dimen.size_px23))){
				cursorX = context.getResources().getDimensionPixelOffset(R.dimen.size_px23);
				cursorY += labelView.getMeasuredHeight() + context.getResources().getDimensionPixelOffset(R.dimen.size_px15);
			}
			Rect rect = labelBounds.get(i);
			rect.left = cursorX;
			rect.top = cursorY;
			rect.right = rect.left + labelView.getMeasuredWidth();
			rect.bottom = rect.top + labelView.getMeasuredHeight();
			cursorX += labelView.getMeasuredWidth() + context.getResources().getDimensionPixelOffset(R.dimen.size_px25);
		}
	}
	
	private void layoutAddButton() {
		measureUnspecified(addButton);
		// Measures once unconstrained to learn the text's natural width, then again at that width
		// with a fixed height.
		measureExactly(addButton, addButton.getMeasuredWidth(), context.getResources().getDimensionPixelOffset(R.dimen.size_px46));
		if (cursorX + addButton.getMeasuredWidth() > (width - context.getResources().getDimensionPixelOffset(R.dimen.size_px23))){
			cursorX = context.getResources().getDimensionPixelOffset(R.dimen.size_px23);
			cursorY += addButton.getMeasuredHeight() + context.getResources().getDimensionPixelOffset(R.dimen.size_px15);
		}
		addButtonBounds.left = cursorX;
		addButtonBounds.right = addButtonBounds.left + addButton.getMeasuredWidth();
		addButtonBounds.top = cursorY;
		addButtonBounds.bottom = addButtonBounds.top + addButton.getMeasuredHeight();
		// Final height is the bottom of the add button plus a bottom margin, so the view grows by
		// one row step for each extra row.
		height =  cursorY + addButton.getMeasuredHeight()+context.getResources().getDimensionPixelOffset(R.dimen.size_px27);
	}
	
	public void clearLabels(){
		labelViews.clear();
		labelBounds.clear();
		// removeAllViews also detaches the add button, so it is added back.
		removeAllViews();
		addView(addButton);
		requestLayout();
	}
	
	public void setLabels(String labels){
		labelViews.clear();
		labelBounds.clear();
		removeAllViews();
		addView(addButton);
		// String.split drops trailing empty pieces, so "a,b," gives two labels; a null argument
		// throws.
		String[] labelArray = labels.split(",");
		for (int i = 0 ; i < labelArray.length;i++){
			LabelView labelView = new LabelView(context);
			labelView.setText(labelArray[i]);
			labelView.setOnRemoveListener(removeListener);
			Rect rect = new Rect();
			labelBounds.add(rect);
			labelViews.add(labelView);
			addView(labelView);
		}
		requestLayout();
	}
	
	public void setAddLabelListener(OnClickListener listener){
		addButton.setOnClickListener(listener);
	}

	public String getLabels() {
		StringBuffer stringBuffer = new StringBuffer();
		for (int i = 0 ; i < labelViews.size();i++){
			LabelView labelView = labelViews.get(i);
			stringBuffer.append(labelView.getLabelText());
			stringBuffer.append(",");
		}
		// The buffer is empty only when there are no labels, and then "-1" is returned; otherwise
		// the trailing comma is cut, so labels a and b give "a,b," and then "a,b".
		if (TextUtils.isEmpty(stringBuffer.toString())){
			stringBuffer.append("-1");
		}else{
			stringBuffer = new StringBuffer(stringBuffer.substring(0, stringBuffer.length()-1));
		}
		return stringBuffer.toString();
	}
}
