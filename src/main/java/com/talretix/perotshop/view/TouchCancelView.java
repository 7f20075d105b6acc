/*
 * Press-and-drag control: a grey circle holding an icon sits at the bottom of a tall white view.
 * Dragging upward grows a grey bar above the circle and lifts the icon with it. A listener gets
 * onPressed for a down in the bottom square, onCancelZoneChanged on each move (true once the drag
 * hits its full reach), and onReleased at the end. setUpTouch(true) ends the current gesture
 * early.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.talretix.perotshop.R;

/**
 * 触控点击取消按钮
 */
public class TouchCancelView extends AbsViewGroup implements View.OnTouchListener {

    private ImageView iconView;

    private Rect iconBounds;

    /**
     * True only while the drag is clamped at its full reach of height minus width.
     */
    private boolean inCancelZone;

    /**
     * Upward drag distance in px, clamped to 0..height-width; it lifts the icon in layoutIcon and
     * sets the bar's length in onDraw.
     */
    protected int pullOffset;

    private Paint paint;

    private int touchStartY;

    /**
     * Set through setUpTouch and cleared on each down; while it is set, up and cancel are ignored
     * and the first move reports a release.
     */
    private boolean touchLocked;

    private boolean releaseNotified;

    private OnTouchCancelListener listener;

    public TouchCancelView(Context context) {
        super(context);
    }

    @Override
    public void configure(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // Width is 400/1500 of the screen width, so a 1080 px screen gives 288 px; the measure
        // specs never change it.
        width = 400 * displayMetrics.widthPixels / 1500;
        pullOffset = 0;
    }

    @Override
    public void createViews(Context context) {
        iconView = new ImageView(context);
        iconBounds = new Rect();

        addView(iconView);
        paint = new Paint();

        iconView.setBackgroundResource(R.drawable.pop_icon_voice);
        setBackgroundColor(context.getResources().getColor(R.color.white));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setOnTouchListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Origin moves to the circle's centre, width/2 above the bottom. The bar runs up from
        // there by pullOffset, so the circle stays put while the bar grows.
        canvas.translate(width / 2, height - width / 2);
        RectF recF = new RectF(-width / 2, -pullOffset, width / 2, 0);
        setupPaint();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(recF, paint);

        RectF rectF = new RectF(-width / 2, -width / 2, width / 2, width / 2);
        setupPaint();
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(rectF, 0, 360, false, paint);

        canvas.translate(-width / 2, width / 2 - height);
        super.onDraw(canvas);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutInRect(iconView, iconBounds);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is set once at 716:400 of the width and then kept, so width 288 gives 515.
        if (height == 0) {
            height = 716 * width / 400;
        }

        layoutIcon();

        measureExactly(iconView, width, width);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchLocked = false;
                releaseNotified = false;
                touchStartY = (int) motionEvent.getY();
                // Only a down inside the bottom square reports a press; with height 515 and width
                // 288 that means y above 227.
                if (touchStartY > height - width) {
                    inCancelZone = false;

                    iconView.setBackgroundResource(R.drawable.pop_voice_pre);
                    if (listener != null) {
                        listener.onPressed();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release is reported here even when the down fell above the square and no press
                // was reported.
                if (!touchLocked) {
                    pullOffset = 0;
                    if (listener != null) {
                        listener.onReleased(inCancelZone);
                    }
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touchLocked) {
                    int y = (int) motionEvent.getY();
                    // Offset is the distance moved up since the down: start 400 and now 150 give
                    // 250, which passes 227, so it is clamped and enters the cancel zone.
                    pullOffset = touchStartY - y;
                    if (pullOffset < 0) {
                        pullOffset = 0;
                        inCancelZone = false;
                        iconView.setBackgroundResource(R.drawable.pop_voice_pre);

                    } else if (pullOffset > height - width) {
                        pullOffset = height - width;
                        inCancelZone = true;

                    } else {
                        // Between the limits the icon shows pop_cancel while inCancelZone stays
                        // false; at the clamp the icon keeps whatever was set last.
                        inCancelZone = false;
                        iconView.setBackgroundResource(R.drawable.pop_cancel);
                    }

                    if (listener != null) {
                        listener.onCancelZoneChanged(inCancelZone);
                    }
                    // Remeasure so layoutIcon lifts the icon by the new offset.
                    requestLayout();
                } else {
                    // When locked, the first move resets the offset and reports a release with the
                    // last zone flag; later moves and the up do nothing.
                    if (!releaseNotified) {
                        releaseNotified = true;
                        pullOffset = 0;
                        if (listener != null) {
                            listener.onReleased(inCancelZone);
                        }
                        requestLayout();
                    }
                }
                break;
        }

        return true;
    }

    public TouchCancelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void layoutIcon() {
        iconBounds.left = 0;
        iconBounds.right = width;
        iconBounds.bottom = height - pullOffset;
        // A width-sized square whose bottom sits pullOffset above the view's bottom; right equals
        // width here.
        iconBounds.top = iconBounds.bottom - iconBounds.right;
    }

    private void setupPaint() {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(this.context.getResources().getColor(R.color.grayC));
    }

    /**
     * 设置指定的背景图
     *
     * @param id 图片资源ID
     */
    public void setBackground(int id) {
        // Changes the icon's background, not this view's.
        iconView.setBackgroundResource(id);
    }

    public interface OnTouchCancelListener {
        /**
         * 被按下
         */
        void onPressed();

        /**
         * 取消区域发生改变
         *
         * @param inCancelZone
         */
        void onCancelZoneChanged(boolean inCancelZone);

        /**
         * 释放
         */
        void onReleased(boolean inCancelZone);
    }

    public void setOnTouchEventListener(OnTouchCancelListener listener) {
        this.listener = listener;
    }

    public void setUpTouch(boolean enable) {
        // True locks the current gesture, and the next down unlocks it.
        this.touchLocked = enable;
    }


}
