/*
 * A ViewPager that blocks rightward drags: dispatchTouchEvent remembers the x of the last accepted
 * touch and drops any move to the right of it, passing everything else to ViewPager.
 */
package com.talretix.perotshop.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class OnlySwitchToRightViewPager extends ViewPager {
    private float lastX;

    public OnlySwitchToRightViewPager(Context context) {
        super(context);
    }

    public OnlySwitchToRightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Swallows moves that drag to the right, so paging only goes forward
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch(action){
        case MotionEvent.ACTION_DOWN:
            lastX = ev.getX();
            break;
        case MotionEvent.ACTION_MOVE:
            float currentX = ev.getX();
            if(currentX-lastX>0){
                return true; //返回true----事件被处理掉了
            }
            // lastX advances only on accepted moves: after a down at 100, a move to 90 passes and
            // sets 90, then a move to 95 is dropped and lastX stays 90.
            lastX = ev.getX();
        }
        return super.dispatchTouchEvent(ev);
    }
}
