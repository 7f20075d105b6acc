/*
 * Returns true for every touch, so the touched view consumes all events and nothing beneath it
 * receives them.
 */
package com.talretix.perotshop.act.product;

import android.view.MotionEvent;
import android.view.View;

//拦截图片选择区域点击事件
class TouchBlockListener implements View.OnTouchListener{
    final PhotoChooseActivity photoChooseActivity;
    TouchBlockListener(PhotoChooseActivity activity) {
        photoChooseActivity=activity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
