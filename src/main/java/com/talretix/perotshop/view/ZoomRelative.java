package com.talretix.perotshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that shrinks to 95% on press and grows back to full size on release or cancel,
 * each over 100 ms, before the default touch handling runs.
 */
public class ZoomRelative extends RelativeLayout{

    public ZoomRelative(Context context) {
        super(context);
    }

    public ZoomRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomRelative(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void scaleView(View v, float startScale, float endScale, long duration) {
        // Scales about the view's centre, and fill-after holds the end scale after the animation
        // finishes, so the view stays at 0.95 until the release. As a view animation, it changes
        // only drawing, not layout bounds.
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation anim = new ScaleAnimation(startScale, endScale, startScale,
                endScale, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(duration);
        set.addAnimation(anim);
        set.setFillAfter(true);
        v.startAnimation(set);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scaleView(ZoomRelative.this, 1.0f, 0.95f, 100);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scaleView(ZoomRelative.this, 0.95f, 1.0f, 100);
                break;
        }
        // The return value comes from the default handling, so up and cancel arrive only when it
        // consumes the down, such as when the layout is clickable.
        return super.onTouchEvent(event);
    }
}
