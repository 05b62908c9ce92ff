/*
 * A single ValueAnimator runs from 0 to 1 forever; each frame becomes a pixel x handed to
 * setShimmerX, which redraws. Set the duration before calling start.
 */
package com.ralbelix.timepassword.cat.screenlock.customview;

import android.animation.ValueAnimator;

/**
 * Runs the shine of a ShimmerTextView from its left edge to its right, over and over.
 */
public class ShimmerAnimator {
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

    public void start(final ShimmerTextView view) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // On a 400 px view, a fraction of 0.25 puts the band's centre at 100 px.
                view.setShimmerX((Float) animation.getAnimatedValue() * view.getWidth());
            }
        });
        animator.start();
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }
}
