/*
 * Hosts one ImageView in MATRIX scale mode and edits a single Matrix for it. setImageSrc fits the
 * picture to cover the frame. Touch events pan or zoom it, and keepFrameCovered corrects every
 * change so the frame stays filled. onSizeChanged sets the frame that all the other methods read,
 * so a layout must happen before a picture is placed. dispatchDraw paints the mask over the child,
 * and clip() renders the child into a bitmap the size of the frame.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talretix.perotshop.util.BitmapUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a picture under a fixed square frame. The user moves it with one finger and zooms it with
 * two; the picture always covers the frame, and clip() returns the framed part.
 */
public class ClipViewLayout extends RelativeLayout {
    ImageView imageView;
    /**
     * The only transform for the picture. Every gesture posts onto it, so the changes add up over
     * time.
     */
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Last position of the moving finger, in view coordinates.
     */
    private float lastX;
    private float lastY;
    /**
     * Finger distance at the last pinch step. A value of 0 means no pinch is under way, and then
     * no scaling happens.
     */
    private float lastSpacing;

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is a centred square, a tenth of the shorter side in from each edge.
        float side = Math.min(w, h) * 0.8f;
        // For example, 1000×600 gives a side of 480 and a frame from (260, 60) to (740, 540).
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
    }

    /**
     * Shows the picture at the uri so that it covers the frame. Before the image view has a size,
     * ClipLayoutListener calls this again after the first layout.
     */
    public void setImageSrc(Uri uri) {
        // A width of 0 means no layout has happened yet, so the frame is still empty as well.
        if (imageView.getWidth() == 0) {
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ClipLayoutListener(this, uri));
            return;
        }
        Bitmap bitmap = decode(uri);
        // If decoding fails, the previous picture and matrix stay in place.
        if (bitmap == null) {
            return;
        }
        imageView.setImageBitmap(bitmap);
        Drawable d = imageView.getDrawable();
        // The larger ratio makes the picture cover both sides of the frame. A 960×480 image on a
        // 480 frame gives max(0.5, 1.0) = 1.0, so the width overflows.
        float scale = Math.max(frame.width() / d.getIntrinsicWidth(), frame.height() / d.getIntrinsicHeight());
        matrix.setScale(scale, scale);
        // Centres the scaled picture in the layout, which also centres it on the frame.
        matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2, (getHeight() - d.getIntrinsicHeight() * scale) / 2);
        imageView.setImageMatrix(matrix);
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size. That uses up the stream, so it is opened a
            // second time for the real decode.
            options.inJustDecodeBounds = true;
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // The sample size is chosen for the layout size, which keeps the decoded bitmap close
            // to what the screen can show.
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, getWidth(), getHeight());
            options.inJustDecodeBounds = false;
            in = getContext().getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture, touches are still consumed but do nothing.
        if (imageView.getDrawable() == null) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts from the current distance between the fingers.
                lastSpacing = spacing(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down continues the move.
                int rest = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(rest);
                lastY = event.getY(rest);
                // Scaling stops until a second finger lands again.
                lastSpacing = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 && lastSpacing > 0) {
                    float spacing = spacing(event);
                    // Ratio of this step to the last; going from 200 to 220 zooms by 1.1 about the
                    // midpoint of the fingers.
                    float scale = spacing / lastSpacing;
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    lastSpacing = spacing;
                } else if (event.getPointerCount() == 1) {
                    // Moves the picture by the finger's change since the last event.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                // Applied after every step, so no gap opens in the frame even in the middle of a
                // gesture.
                keepFrameCovered();
                imageView.setImageMatrix(matrix);
                break;
        }
        return true;
    }

    private float spacing(MotionEvent event) {
        // Distance between the first two pointers only.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * Zooms the picture up if it got smaller than the frame, then moves it so no edge shows inside
     * the frame.
     */
    private void keepFrameCovered() {
        Drawable d = imageView.getDrawable();
        RectF shown = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the picture's own bounds through the matrix to find where it sits on screen.
        matrix.mapRect(shown);
        float scale = Math.max(frame.width() / shown.width(), frame.height() / shown.height());
        // Only scales up. A picture shown 400 wide on a 480 frame gives 1.2, about the centre of
        // the frame.
        if (scale > 1) {
            matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            // Mapped again because the scale moved every edge.
            shown.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(shown);
        }
        // When the left edge sits inside the frame, the picture shifts left to meet it: left 300
        // against a frame left of 260 gives dx -40. Otherwise the right edge is checked.
        float dx = shown.left > frame.left ? frame.left - shown.left : (shown.right < frame.right ? frame.right - shown.right : 0);
        float dy = shown.top > frame.top ? frame.top - shown.top : (shown.bottom < frame.bottom ? frame.bottom - shown.bottom : 0);
        matrix.postTranslate(dx, dy);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Dims what lies outside the frame and outlines the frame.
        paint.setStyle(Paint.Style.FILL);
        // Semi-transparent black.
        paint.setColor(0x99000000);
        // Top and bottom bands span the full width and the side bands run only between them, so no
        // area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2);
        canvas.drawRect(frame, paint);
    }

    /**
     * Returns the part of the picture inside the frame, or null when no picture is shown.
     */
    public Bitmap clip() {
        // A frame under 1 pixel would give createBitmap a zero size, which it rejects.
        if (imageView.getDrawable() == null || frame.width() < 1) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Shifts the canvas so the frame's top-left corner lands at (0, 0) of the bitmap.
        canvas.translate(-frame.left, -frame.top);
        // Draws only the image view, so the mask and border that dispatchDraw adds are left out.
        imageView.draw(canvas);
        return bitmap;
    }
}
