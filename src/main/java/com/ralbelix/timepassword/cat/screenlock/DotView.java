/*
 * Draws a dot as two stacked child views from the dot_view layout, one for the selected look and
 * one for the unselected look, and crossfades between them over 300 ms when the selection changes.
 * The constructor inflates both views and resetAlpha puts the dot in its unselected look.
 * setSelected acts only on a real change: it cancels any running fades, snaps both alphas to the
 * old state, then starts two opposite fades. The boolean field holds the state, and resetAlpha
 * does not change it.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class DotView extends FrameLayout {
    /**
     * Starts false to match the unselected look set by resetAlpha in the constructor.
     */
    private boolean selected = false;
    private View selectedView;
    private View unselectedView;
    /**
     * Both animators are kept so the next change can cancel a fade still in progress; they are
     * null until the first change.
     */
    private ObjectAnimator selectedAnimator;
    private ObjectAnimator unselectedAnimator;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view means the returned view is this FrameLayout, so findViewById
        // searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.dot_view, this, true);
        selectedView = view.findViewById(R.id.selected);
        unselectedView = view.findViewById(R.id.unselected);
        resetAlpha();
    }


    @Override
    public void setSelected(boolean selected) {
        // XOR is true only when the new value differs, so repeating the current value never
        // restarts a fade.
        if (this.selected ^ selected) {
            this.selected = selected;
            if (selected) {
                // start from the unselected state before fading in
                selectedView.setAlpha(0);
                unselectedView.setAlpha(1);
                // use animation to show
                if (selectedAnimator != null) {
                    // Cancelling first stops two animators from driving the same alpha at once.
                    selectedAnimator.cancel();
                }
                if (unselectedAnimator != null) {
                    unselectedAnimator.cancel();
                }
                selectedAnimator = ObjectAnimator.ofFloat(selectedView, "alpha", 0, 1);
                selectedAnimator.setDuration(300);
                selectedAnimator.start();
                unselectedAnimator = ObjectAnimator.ofFloat(unselectedView, "alpha", 1, 0);
                unselectedAnimator.setDuration(300);
                unselectedAnimator.start();
            } else {
                // Mirror of the branch above: snap to the selected look, then fade the selected
                // view out and the unselected view in.
                selectedView.setAlpha(1);
                unselectedView.setAlpha(0);
                if (selectedAnimator != null) {
                    selectedAnimator.cancel();
                }
                if (unselectedAnimator != null) {
                    unselectedAnimator.cancel();
                }
                selectedAnimator = ObjectAnimator.ofFloat(selectedView, "alpha", 1, 0);
                selectedAnimator.setDuration(300);
                selectedAnimator.start();
                unselectedAnimator = ObjectAnimator.ofFloat(unselectedView, "alpha", 0, 1);
                unselectedAnimator.setDuration(300);
                unselectedAnimator.start();
            }
        }
    }

    /**
     * Sets alphas directly without cancelling running animators, so a fade still in progress can
     * overwrite these values.
     */
    public void resetAlpha() {
        selectedView.setAlpha(0);
        unselectedView.setAlpha(1);
    }

}
