/*
 * Square product tile with three children: an upload image inset by four resource margins, a
 * center-cropped cover filling the padded area, and a translucent time bar along the bottom.
 * onMeasure takes the width from the spec, makes the height equal, and fills the three bound rects
 * that onLayout places the children in. bindProduct tags the tile with its product, sets the click
 * listener and loads the product image into the cover with a placeholder.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talretix.perotshop.R;
import com.talretix.perotshop.base.AppRequestBuilder;
import com.talretix.perotshop.base.GlideUtils;
import com.talretix.perotshop.http.bean.ProductsListResult;

/**
 * 单个商品布局
 */
public class SquareView extends AbsViewGroup {

    private ImageView coverImage;

    private ImageView uploadImageView;

    private Rect uploadBounds;

    private Rect coverBounds;

    private Rect timeBounds;

    private TextView timeText;

    /**
     * Top edge of the time bar, recomputed only when a non-zero width is measured.
     */
    private int timeBarTop;

    private int coverHeight;

    private int coverWidth;

    private int uploadHeight;

    private int uploadWidth;

    /**
     * 左边边距
     */
    private int leftMargin;

    /**
     * 上边边距
     */
    private int topMargin;

    /**
     * 右边边距
     */
    private int rightMargin;

    /**
     * 下边边距
     */
    private int bottomMargin;

    public SquareView(Context context) {
        super(context);
    }

    @Override
    public void configure(Context context) {
        // Reads timeText, so createViews must have run before this.
        leftMargin = context.getResources().getDimensionPixelSize(R.dimen.size_px37);
        rightMargin = context.getResources().getDimensionPixelSize(R.dimen.size_px34);
        topMargin = context.getResources().getDimensionPixelSize(R.dimen.size_px35);
        bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.size_px36);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.size_px20);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

    }

    @Override
    public void createViews(Context context) {
        uploadImageView = new ImageView(context);
        coverImage = new ImageView(context);
        timeText = new TextView(context);

        uploadBounds = new Rect();
        coverBounds = new Rect();
        timeBounds = new Rect();

        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        timeText.setTextColor(this.context.getResources().getColor(R.color.white));
        timeText.setGravity(Gravity.CENTER);
        timeText.setBackgroundColor(this.context.getResources().getColor(R.color.translucenceBlack));

        // Children draw in this order, so the cover draws over the upload image and the time bar
        // over both.
        addView(uploadImageView);
        addView(coverImage);
        addView(timeText);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutInRect(uploadImageView, uploadBounds);
        layoutInRect(coverImage, coverBounds);
        layoutInRect(timeText, timeBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // A zero width size keeps the previous width, height, upload bounds and bar top, while the
        // cover and time bounds are still rebuilt from them.
        if (widthSize != 0) {
            width = widthSize;
            height = width;

            // The bar starts 103/123 of the way down: a 246 px tile puts it at 206, leaving a 40
            // px bar.
            timeBarTop = height * 103 / 123;
            layoutUploadImage();
        }

        layoutCoverBounds();
        layoutTimeText();

        // timeText was already measured in layoutTimeText.
        measureExactly(uploadImageView, uploadWidth, uploadHeight);
        measureExactly(coverImage, coverWidth, coverHeight);
        setMeasuredDimension(width, height);
    }

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindProduct(ProductsListResult.ResponseJsonBean.DataBean product, OnClickListener onClickListener) {
        // The product is stored as the tag, so the click listener can read it back from the
        // clicked view with getTag.
        setTag(product);
        setOnClickListener(onClickListener);
        AppRequestBuilder<Drawable> requestBuilder = GlideUtils
                .with(context.getApplicationContext())
                .load(product.getProducts_img_url());
        requestBuilder.dontAnimate();
        requestBuilder.setPlaceholderResId(R.drawable.default_squre);
        requestBuilder.into(coverImage);
    }

    public void setTimeText(String timeStr) {
        timeText.setText(timeStr);
    }

    public void setUploadImage(final int imageId) {
        // Set as a background, so the image stretches to the upload bounds.
        uploadImageView.setBackgroundResource(imageId);
    }

    private void layoutCoverBounds() {
        // Cover fills the area inside the padding: width 246 with 10 px padding on each side gives
        // 226 by 226.
        coverBounds.left = getPaddingLeft();
        coverBounds.right = width - getPaddingRight();

        coverBounds.top = getPaddingTop();
        coverBounds.bottom = height - getPaddingBottom();


        coverWidth = coverBounds.right - coverBounds.left;
        coverHeight = coverBounds.bottom - coverBounds.top;
    }

    private void layoutUploadImage() {
        // Inset by the margins read in configure; right and bottom come from the sizes, so the
        // bounds match the measured size.
        uploadWidth = width - rightMargin - leftMargin;
        uploadHeight = height - topMargin - bottomMargin;

        uploadBounds.left = leftMargin;
        uploadBounds.right = uploadBounds.left + uploadWidth;
        uploadBounds.top = topMargin;
        uploadBounds.bottom = uploadBounds.top + uploadHeight;
    }

    private void layoutTimeText() {
        timeBounds.left = 0;
        timeBounds.right = timeBounds.left + width;
        timeBounds.top = timeBarTop;
        timeBounds.bottom = height;

        // Measured here because the bar's height is known only once its bounds are set.
        measureExactly(timeText, width, timeBounds.bottom - timeBounds.top);
    }

    /**
     * 隐藏时间
     */
    public void hideTimeText() {
        timeText.setVisibility(View.GONE);
    }
}
