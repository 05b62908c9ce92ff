/*
 * Connects ColorSelectionActivity to its layout for ButterKnife. Each of the six color rows is
 * looked up by id, stored in the activity's TextView field, kept here as well and given a click
 * listener that forwards to the activity's onClick. unbind reverses this by nulling the activity's
 * fields, removing each listener and dropping the kept views, and it can run only once.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ColorSelectionActivity_ViewBinding implements Unbinder {
    /**
     * These views are kept so unbind can remove the listeners it installed, because unbind nulls
     * the activity's own fields first.
     */
    private View clockColorView;
    private ColorSelectionActivity target;
    private View batteryColorView;
    private View networkView;
    private View myNameView;
    private View slidingTextView;
    private View keypadView;

    public ColorSelectionActivity_ViewBinding(ColorSelectionActivity target, View source) {
        this.target = target;
        // The description string is used only in the error thrown when the id is missing from the
        // layout.
        View view = Utils.findRequiredView(source, R.id.tv_clock_color, "field 'tvClockColor' and method 'onClick'");
        // castView checks that the found view is a TextView and throws otherwise.
        target.tvClockColor = Utils.castView(view, R.id.tv_clock_color, "field 'tvClockColor'", TextView.class);
        this.clockColorView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap opens one picker rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });

        // The remaining five rows repeat the same find, cast, keep and listen steps. The order
        // does not matter because each row uses its own id.
        view = Utils.findRequiredView(source, R.id.tv_battery, "field 'tvBatteryColor' and method 'onClick'");
        target.tvBatteryColor = Utils.castView(view, R.id.tv_battery, "field 'tvBatteryColor'", TextView.class);
        this.batteryColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_network, "field 'tvNetwork' and method 'onClick'");
        target.tvNetwork = Utils.castView(view, R.id.tv_network, "field 'tvNetwork'", TextView.class);
        this.networkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName' and method 'onClick'");
        target.tvMyName = Utils.castView(view, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
        this.myNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sliding_text, "field 'tvSlidingText' and method 'onClick'");
        target.tvSlidingText = Utils.castView(view, R.id.tv_sliding_text, "field 'tvSlidingText'", TextView.class);
        this.slidingTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_keypad, "field 'tvKeypad' and method 'onClick'");
        target.tvKeypad = Utils.castView(view, R.id.tv_keypad, "field 'tvKeypad'", TextView.class);
        this.keypadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ColorSelectionActivity target = this.target;
        // A second call throws here before reaching the null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvClockColor = null;
        target.tvBatteryColor = null;
        target.tvNetwork = null;
        target.tvMyName = null;
        target.tvSlidingText = null;
        target.tvKeypad = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listeners after unbinding.
        clockColorView.setOnClickListener(null);
        clockColorView = null;
        batteryColorView.setOnClickListener(null);
        batteryColorView = null;
        networkView.setOnClickListener(null);
        networkView = null;
        myNameView.setOnClickListener(null);
        myNameView = null;
        slidingTextView.setOnClickListener(null);
        slidingTextView = null;
        keypadView.setOnClickListener(null);
        keypadView = null;
    }
}
