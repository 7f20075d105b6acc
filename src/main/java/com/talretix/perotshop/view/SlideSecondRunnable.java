/*
 * Runnable that bounces the statistics button up over 1198 ms, from height minus topMargin below
 * its resting place to zero translation, with a SlideSecondEndListener attached.
 */
package com.talretix.perotshop.view;

import android.animation.ObjectAnimator;

import com.talretix.perotshop.interpolate.BounceInterpolator;

class SlideSecondRunnable implements Runnable {
    final HomeView homeView;

    SlideSecondRunnable(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void run() {
        ObjectAnimator objectanimator = ObjectAnimator.ofFloat(homeView.statisticsButton, "translationY", homeView.height - homeView.topMargin, 0.0F);
        objectanimator.setInterpolator(new BounceInterpolator());
        objectanimator.setDuration(1198L);
        objectanimator.addListener(new SlideSecondEndListener(this));
        objectanimator.start();
    }
}
