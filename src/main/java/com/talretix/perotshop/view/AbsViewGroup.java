/*
 * Base for ViewGroups that build their children in code and place them by hand. The constructor
 * stores the application context, then calls createViews and then configure. Both run inside the
 * superclass constructor, before any subclass field initialisers. Helpers measure a child exactly
 * or unspecified and lay it out in a Rect.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbsViewGroup extends ViewGroup {
    /**
     * This holds the application context rather than the one passed in, so the group keeps no
     * reference to an activity.
     */
    protected Context context;
    protected int width;
    protected int height;
    public AbsViewGroup(Context context) {
        this(context,null);
    }

    public void measureUnspecified(View child) {
        child.measure(MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED),MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
    }

    public AbsViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context.getApplicationContext();
        createViews(context);
        configure(context);
    }
    public abstract void configure(Context context);
    public abstract void createViews(Context context);

    public void measureExactly(View child, int width, int height) {
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
    /**
     * The Rect is in this group's coordinates and is applied unchanged as left, top, right and
     * bottom.
     */
    public void layoutInRect(View child, Rect rect) {
        child.layout(rect.left, rect.top, rect.right, rect.bottom);
    }
}
