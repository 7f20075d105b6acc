/*
 * Animator listener bound to a SlideFirstRunnable. Only the start callback acts: it makes the
 * recommend button of that runnable's homeView visible. Cancel, end and repeat do nothing.
 */
package com.talretix.perotshop.view;

import android.animation.Animator;
import android.view.View;

class SlideFirstEndListener implements Animator.AnimatorListener {
    final SlideFirstRunnable parent;

    SlideFirstEndListener(SlideFirstRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The button becomes visible only as its slide starts.
        parent.homeView.recommendButton.setVisibility(View.VISIBLE);
    }
}
