/*
 * Image view that lets its base class handle each touch, so its click and pressed state still
 * work, and then reports every event as consumed.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Image that takes its own click: every touch it gets is consumed here, so the row around it never
 * sees the gesture.
 */
public class TouchImageView extends AppCompatImageView {
    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true even when the base class declined the event keeps the later events of the
        // gesture, such as UP, coming to this view.
        super.onTouchEvent(event);
        return true;
    }
}
