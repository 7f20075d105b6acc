/*
 * Dismisses the add-other-manager guide on the first touch while guideState is
 * "guideAddOtherManager". It sets the state to "guideNone" and hides both the guide image and the
 * guide layout.
 */
package com.talretix.perotshop.act.settings;

import android.view.MotionEvent;
import android.view.View;

class GuideTouchListener implements View.OnTouchListener{
    final AccountManagerActivity activity;

    GuideTouchListener(AccountManagerActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if("guideAddOtherManager".equals(activity.guideState)){
            activity.guideState = "guideNone";

            activity.guideImage.setVisibility(View.GONE);
            activity.guideLayout.setVisibility(View.GONE);
        }
        // Returns true in every state, so each touch is reported as consumed by this listener,
        // even after the guide is gone.
        return true;
    }
}
