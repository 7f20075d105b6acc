/*
 * Draws a dashed border that appears to crawl around an image. onMeasure divides the perimeter
 * into 30 equal dash-plus-gap periods. On each redraw, onDraw shifts a start offset and walks one
 * running position around the four edges, turning each stretch into a filled rectangle. The
 * redrawing thread is created on every attach and interrupted on detach.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.talretix.perotshop.R;

/**
 * An image drawn with an animated dashed border. While it is attached, a LoopRefreshThread
 * redraws it.
 */
public class RectLoopView extends AppCompatImageView{
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int strokeWidth;
    /**
     * Start of the first dash along the top edge; onDraw cycles it from dashLength + gapLength
     * down towards 0.
     */
    private int offset;
    private int dashLength;
    private int gapLength;
    /**
     * Share of each period given to the dash; 0.5 makes dash and gap equal, apart from integer
     * rounding.
     */
    private float ratio;
    private Thread refreshThread;

    public RectLoopView(Context context) {
        super(context);
        init(context);
    }

    public RectLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(10);
        paint.setColor(getResources().getColor(R.color.bluePurple));
        strokeWidth = context.getResources().getDimensionPixelOffset(R.dimen.size_px5);
        offset = 0;
        ratio = 0.5f;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshThread = new LoopRefreshThread(this);
        refreshThread.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        refreshThread.interrupt();
    }

    // Draws dashes clockwise along the border, shifted by offset on every frame
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moving the offset back by 5 each frame shifts every dash 5 pixels back along the path,
        // and below 0 it restarts at one full period; with a period of 39 the values run 39, 34,
        // ... 4, then 39 again.
        offset = offset - 5;
        if (offset < 0) {
            offset = dashLength + gapLength;
        }
        // position is a distance along the border unrolled clockwise: the top edge covers 0 to
        // viewWidth, the right edge runs up to viewWidth + viewHeight - strokeWidth, the bottom up
        // to twice viewWidth + viewHeight - twice strokeWidth, and the left up to twice viewWidth
        // + twice viewHeight - three strokes.
        int position = offset;
        if (position <= dashLength + gapLength) {
            // top edge
            do {
                canvas.drawRect(new RectF(position, 0, dashLength + position, strokeWidth), paint);
                position += gapLength + dashLength;
            } while (dashLength + position <= viewWidth);
            if (position < viewWidth) {
                // dash wrapping around the top-right corner
                int remain = viewWidth - position;
                if (remain < strokeWidth) {
                    canvas.drawRect(new RectF(viewWidth - strokeWidth, strokeWidth - remain, viewWidth, strokeWidth), paint);
                } else {
                    canvas.drawRect(new RectF(position, 0, viewWidth, strokeWidth), paint);
                }
                canvas.drawRect(new RectF(viewWidth - strokeWidth, strokeWidth, viewWidth, strokeWidth + dashLength - remain), paint);
                position += gapLength + dashLength;
            }
            // right edge
            do {
                // Maps position to y by subtracting viewWidth and adding strokeWidth, so this edge
                // starts below the top stroke.
                canvas.drawRect(new RectF(viewWidth - strokeWidth, position - viewWidth + strokeWidth, viewWidth, position - viewWidth + strokeWidth + dashLength), paint);
                position += gapLength + dashLength;
            } while (dashLength + position <= viewWidth + viewHeight - strokeWidth);
            if (position < viewWidth + viewHeight - strokeWidth) {
                // dash wrapping around the bottom-right corner
                int remain = viewWidth + viewHeight - strokeWidth - position;
                if (remain < strokeWidth) {
                    canvas.drawRect(new RectF(viewWidth - strokeWidth, viewHeight - strokeWidth, viewWidth - (strokeWidth - remain), viewHeight), paint);
                } else {
                    canvas.drawRect(new RectF(viewWidth - strokeWidth, position - viewWidth + strokeWidth, viewWidth, viewHeight), paint);
                }
                canvas.drawRect(new RectF(viewWidth - strokeWidth - (dashLength - remain), viewHeight - strokeWidth, viewWidth - strokeWidth, viewHeight), paint);
                position += gapLength + dashLength;
            }
            // bottom edge
            do {
                // On the bottom edge x is measured back from the right, so dashes move leftward as
                // position grows.
                canvas.drawRect(new RectF(viewWidth - (position - (viewWidth + viewHeight - strokeWidth) + strokeWidth + dashLength), viewHeight - strokeWidth,
                        viewWidth - (position - (viewWidth + viewHeight - strokeWidth) + strokeWidth), viewHeight), paint);
                position += gapLength + dashLength;
            } while (dashLength + position <= viewWidth*2 + viewHeight - strokeWidth*2);
            if (position < viewWidth*2 + viewHeight - strokeWidth*2) {
                // dash wrapping around the bottom-left corner
                int remain = viewWidth*2 + viewHeight - strokeWidth*2 - position;
                if (remain < strokeWidth) {
                    canvas.drawRect(new RectF(0, viewHeight - strokeWidth, strokeWidth, viewHeight - strokeWidth + remain), paint);
                } else {
                    canvas.drawRect(new RectF(0, viewHeight - strokeWidth, remain, viewHeight), paint);
                }
                canvas.drawRect(new RectF(0, viewHeight - (dashLength + strokeWidth - remain), strokeWidth, viewHeight - strokeWidth), paint);
                position += gapLength + dashLength;
            }
            // left edge
            do {
                // On the left edge y is measured up from the bottom, so dashes move upward as
                // position grows.
                canvas.drawRect(new RectF(0, viewHeight - (position - (viewWidth*2 + viewHeight - strokeWidth*2) + strokeWidth + dashLength),
                        strokeWidth, viewHeight - (position - (viewWidth*2 + viewHeight - strokeWidth*2) + strokeWidth)), paint);
                position += gapLength + dashLength;
            } while (dashLength + position <= viewWidth*2 + viewHeight*2 - strokeWidth*3);
            if (position < viewWidth*2 + viewHeight*2 - strokeWidth*3) {
                // dash wrapping around the top-left corner
                int remain = viewWidth*2 + viewHeight*2 - strokeWidth*3 - position;
                if (remain < strokeWidth) {
                    canvas.drawRect(new RectF(strokeWidth - remain, 0, strokeWidth, strokeWidth), paint);
                } else {
                    canvas.drawRect(new RectF(0, 0, strokeWidth, remain), paint);
                }
                // The rest of the last dash continues along the top edge to the right of the
                // corner, which closes the loop.
                canvas.drawRect(new RectF(strokeWidth, 0, dashLength - remain + strokeWidth, strokeWidth), paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Uses the spec sizes whatever their mode; onDraw depends on the lengths set here.
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        // For 400 by 200 with a stroke of 5, the perimeter is 1200, then 1180 without strokes,
        // giving 39 per period, a dash of 19 and a gap of 20.
        int perimeter = viewWidth*2+viewHeight*2;
        int perimeterWithoutStroke = perimeter - strokeWidth*4;
        int distance = perimeterWithoutStroke/30;
        dashLength = (int)(distance*ratio);
        gapLength = distance - dashLength;
        setMeasuredDimension(viewWidth,viewHeight);
    }
}
