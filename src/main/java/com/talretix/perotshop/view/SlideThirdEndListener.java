/*
 * Animator callbacks for the settings button's slide-in: the button becomes visible as the
 * animation starts, and at the end the home view's finished listener, if set, is notified. Cancel
 * and repeat do nothing.
 */
package com.talretix.perotshop.view;

import android.animation.Animator;
import android.view.View;

class SlideThirdEndListener implements Animator.AnimatorListener {
    final SlideThirdRunnable parent;

    SlideThirdEndListener(SlideThirdRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (parent.homeView.finishedListener != null) {
            parent.homeView.finishedListener.onFinished();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        parent.homeView.settingsButton.setVisibility(View.VISIBLE);
    }
}
