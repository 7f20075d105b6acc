/*
 * Dismisses CategoryActivity's add-category guide on a touch. When guideKey is "guideAddCategory",
 * it becomes "guideNone" and guideLayout is hidden. Returning true consumes every touch, including
 * touches made after the guide is gone.
 */
package com.talretix.perotshop.act.product;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener {

    final CategoryActivity activity;

    GuideTouchListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if ("guideAddCategory".equals(activity.guideKey)) {
            activity.guideKey = "guideNone";
            activity.guideLayout.setVisibility(View.GONE);
        }
        return true;
    }
}
