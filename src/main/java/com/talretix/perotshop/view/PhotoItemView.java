/*
 * Shows one square photo tile with a small selectable icon in its top-right corner, drawn above
 * the photo because it is added later. onMeasure takes the offered width as both sides and fills
 * the icon and photo rects, and onLayout places the children in them. There are two binding paths:
 * setDeleteImageData loads a goods image through GlideUtils, and bindPhoto passes a selected
 * photo's url to an ImageLoader. Both tag the tile and the icon with the bound data so click
 * listeners can read it.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.AppRequestBuilder;
import com.talretix.perotshop.base.GlideUtils;
import com.talretix.perotshop.http.bean.GoodsDeleteData;
import com.talretix.perotshop.http.bean.SelectPhotoData;
import com.talretix.perotshop.image.ImageLoader;

public class PhotoItemView extends AbsViewGroup {
	private ImageView deleteIcon;
	private ImageView photoView;
	private Rect deleteIconBounds;
	private Rect photoBounds;
	private int deleteIconWidth;
	private int deleteIconHeight;
	private int deleteIconTopMargin;
	private int deleteIconRightMargin;

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutInRect(deleteIcon, deleteIconBounds);
		layoutInRect(photoView, photoBounds);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int wSize = MeasureSpec.getSize(widthMeasureSpec);
		// A zero width leaves width, height and the rects as they were, but the children are still
		// measured with those values.
		if (wSize != 0) {
			width = wSize;
			height = wSize;
			layoutDeleteIcon();
			layoutPhoto();
		}
		measureExactly(deleteIcon, deleteIconWidth, deleteIconHeight);
		measureExactly(photoView, width, height);
		setMeasuredDimension(width, height);
	}
	
	private void layoutDeleteIcon(){
		// The icon is pinned to the top-right by its margins: a 300 tile, a 40 icon and margins of
		// 8 give x from 252 to 292 and y from 8 to 48.
		deleteIconBounds.right = width - deleteIconRightMargin;
		deleteIconBounds.left = deleteIconBounds.right - deleteIconWidth;
		deleteIconBounds.top = deleteIconTopMargin;
		deleteIconBounds.bottom = deleteIconBounds.top + deleteIconHeight;
	}
	

	private void layoutPhoto(){
		photoBounds.left = 0;
		photoBounds.right = width;
		photoBounds.top = 0;
		photoBounds.bottom = height;
	}

	@Override
	public void configure(Context context) {
		// Icon size and margins are read once here and reused by every measure.
		deleteIconWidth = context.getResources().getDimensionPixelSize(
				R.dimen.size_px48);
		deleteIconHeight = context.getResources().getDimensionPixelSize(
				R.dimen.size_px48);
		deleteIconTopMargin = context.getResources().getDimensionPixelSize(
				R.dimen.size_px10);
		deleteIconRightMargin = context.getResources().getDimensionPixelSize(
				R.dimen.size_px10);

	}

	@Override
	public void createViews(Context context) {
		deleteIcon = new ImageView(context);
		photoView = new ImageView(context);
		deleteIconBounds = new Rect();
		photoBounds = new Rect();
		addView(photoView);
		addView(deleteIcon);
		photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		deleteIcon.setBackgroundResource(R.drawable.photo_unchoosed);
		setBackgroundColor(getResources().getColor(R.color.black));
	}

	public PhotoItemView(Context context) {
		super(context);
	}

	public PhotoItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIconClickListener(OnClickListener listener) {
		deleteIcon.setOnClickListener(listener);
	}
	
	public void setItemClickListener(OnClickListener listener){
		setOnClickListener(listener);
	}

	public void setIconSelected(boolean selected) {
		if (selected) {
			deleteIcon.setBackgroundResource(R.drawable.photo_choosed);
		} else {
			deleteIcon.setBackgroundResource(R.drawable.photo_unchoosed);
		}
	}
	
	public void setDeleteImageData(GoodsDeleteData goodsDeleteData){
		deleteIcon.setTag(goodsDeleteData);
		setTag(goodsDeleteData);
		AppRequestBuilder<Drawable> appRequestBuilder = GlideUtils.with(context.getApplicationContext()).load(goodsDeleteData.getProducts_img_url());
		appRequestBuilder.dontAnimate();
		appRequestBuilder.setPlaceholderResId(R.drawable.default_squre);
		appRequestBuilder.into(photoView);
	}

	/**
	 * Shares the unselected drawable with setIconSelected and differs from it only in the selected
	 * drawable.
	 */
	public void setDeleteIconSelected(boolean selected) {
		if (selected) {
			deleteIcon.setBackgroundResource(R.drawable.goods_choosed);
		} else {
			deleteIcon.setBackgroundResource(R.drawable.photo_unchoosed);
		}
	}
	
	public void bindPhoto(ImageLoader imageLoader,SelectPhotoData selectPhotoData,int position){
		// Writes the position into the data object itself, so whoever reads the tag from either
		// view also gets the position.
		selectPhotoData.position = position;
		deleteIcon.setTag(selectPhotoData);
		setTag(selectPhotoData);
		imageLoader.display(selectPhotoData.url, photoView);
	}
}
