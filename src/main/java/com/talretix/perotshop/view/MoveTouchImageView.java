package com.talretix.perotshop.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Drag handle: a long press on it starts the row's drag. Its touches are consumed here, so the row
 * around it neither slides nor takes them as a tap.
 */
public class MoveTouchImageView extends AppCompatImageView {
    public MoveTouchImageView(Context context) {
        super(context);
    }

    public MoveTouchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }
}
