/*
 * Animation curve that rises along a cosine from -1.2 at v=0 to 1.2 at v=0.4. It then swings about
 * 1.0 over seven equal segments, with an amplitude of 0.2 that shrinks by a factor of 10/12 about
 * every two segments.
 */
package com.talretix.perotshop.interpolate;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    private float tension = 1.2f;
    private float bounceCount = 7;
    private float pivot = 0.4f;
    private double decay = 10f / 12f;

    @Override
    public float getInterpolation(float v) {
        if (v < pivot) {
            return (float) (-tension * Math.cos(v / pivot * Math.PI));
        } else {
            float lastBouncePivot = (float) (1.0 - pivot) / bounceCount;
            // Each segment is 0.6/7 ≈ 0.086 wide. At v=0.4, i is 0 and the result is 1.2, which
            // meets the first branch. At v=1.0 the angle is 7π/2, whose cosine is 0, so the result
            // is 1.0.
            int i = (int) Math.floor((v - pivot) / lastBouncePivot);
            if (i % 2 == 0) {
                return (float) ((tension - 1.0f) * Math.pow(decay, i / 2) * Math.cos((v - pivot)
                        / lastBouncePivot * (Math.PI / 2)) + 1.0);
            } else {
                return (float) ((tension - 1.0f) * Math.pow(decay, (i + 1) / 2) * Math.cos((v -
                        pivot) / lastBouncePivot * (Math.PI / 2)) + 1.0);
            }
        }
    }


}
