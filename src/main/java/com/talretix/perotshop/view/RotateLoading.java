/*
 * Draws a 270-degree white arc and, while the view is shown, turns its start by 10 degrees and
 * schedules the next frame about 16 ms later. Each draw therefore drives the next one, and the
 * turning stops by itself once the view is hidden.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading spinner: an arc that turns while the view is shown.
 */
public class RotateLoading extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF bounds = new RectF();
    private int angle;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(6, 6, getWidth() - 6, getHeight() - 6);
        canvas.drawArc(bounds, angle, 270, false, paint);
        if (isShown()) {
            // The modulo keeps the angle in 0..350: from 350 it wraps to 0, so a full turn takes
            // 36 frames.
            angle = (angle + 10) % 360;
            postInvalidateDelayed(16);
        }
    }
}
