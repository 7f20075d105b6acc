/*
 * Runnable that bounces the recommend button up over 1198 ms, from height minus topMargin below
 * its resting place to zero translation, with a SlideFirstEndListener attached.
 */
package com.talretix.perotshop.view;

import android.animation.ObjectAnimator;

import com.talretix.perotshop.interpolate.BounceInterpolator;

class SlideFirstRunnable implements Runnable {
    final HomeView homeView;

    SlideFirstRunnable(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void run() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(homeView.recommendButton, "translationY", homeView.height - homeView.topMargin, 0.0F);
        objectAnimator.setInterpolator(new BounceInterpolator());
        objectAnimator.setDuration(1198L);
        objectAnimator.addListener(new SlideFirstEndListener(this));
        objectAnimator.start();
    }
}
