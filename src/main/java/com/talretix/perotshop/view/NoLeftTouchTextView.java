/*
 * A text view that never consumes touches: onTouchEvent always returns false, so touch handling
 * passes back to its parent.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoLeftTouchTextView extends AppCompatTextView {
    public NoLeftTouchTextView(Context context) {
        super(context);
    }

    public NoLeftTouchTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
