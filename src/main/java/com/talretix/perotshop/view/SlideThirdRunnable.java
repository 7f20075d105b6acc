/*
 * Runnable that bounces the settings button up over 1198 ms from height minus topMargin below its
 * place, then hands start and end to a SlideThirdEndListener.
 */
package com.talretix.perotshop.view;

import android.animation.ObjectAnimator;

import com.talretix.perotshop.interpolate.BounceInterpolator;

class SlideThirdRunnable implements Runnable {
    final HomeView homeView;

    SlideThirdRunnable(HomeView homeView) {
        this.homeView = homeView;
    }

    @Override
    public void run() {
        ObjectAnimator objectanimator = ObjectAnimator.ofFloat(homeView.settingsButton, "translationY", homeView.height - homeView.topMargin, 0.0F);
        objectanimator.setInterpolator(new BounceInterpolator());
        objectanimator.setDuration(1198L);
        objectanimator.addListener(new SlideThirdEndListener(this));
        objectanimator.start();
    }
}
