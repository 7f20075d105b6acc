package com.talretix.perotshop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ForeGroundImageView extends AppCompatImageView {

    private BitmapDrawable foregroundDrawable;

    public ForeGroundImageView(Context context) {
        super(context);
    }

    /**
     * foregroundDrawable is set only in onDraw, so calling this before the first draw throws
     * NullPointerException.
     */
    public Bitmap getForeGroundImageBitmap() {
        return foregroundDrawable.getBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A new RGB_565 bitmap the size of the view, holding the image as drawn, replaces the
        // previous one on every draw. Bitmap.createBitmap throws if either size is 0.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        super.onDraw(new Canvas(bitmap));
        foregroundDrawable = new BitmapDrawable(bitmap);

        // The drawable has no bounds, so this adds nothing over the image drawn above.
        foregroundDrawable.draw(canvas);

    }

    public ForeGroundImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ForeGroundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
