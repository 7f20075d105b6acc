/*
 * Holds only the two constructors, both passing straight to TouchImageView. All touch handling is
 * inherited, so any change there changes the drag handle too.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * Drag handle: a long press on it starts the row's drag. Like TouchImageView it consumes its
 * touches, so the row around it neither slides nor takes them as a tap.
 */
public class MoveTouchImageView extends TouchImageView {
    public MoveTouchImageView(Context context) {
        super(context);
    }

    public MoveTouchImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
