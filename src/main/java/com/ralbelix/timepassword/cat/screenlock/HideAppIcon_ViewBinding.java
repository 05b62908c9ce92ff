/*
 * Connects HideAppIcon to its layout for ButterKnife. The switch goes into the activity's field,
 * and the try button, hide row and manage-space button each get a click listener that forwards to
 * onClick. The three clickable views have no fields in the activity, so they are kept here only so
 * unbind can remove their listeners.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HideAppIcon_ViewBinding implements Unbinder {
    private HideAppIcon target;
    private View tryButtonView;
    private View hideIconView;
    private View manageSpaceButtonView;

    public HideAppIcon_ViewBinding(HideAppIcon target, View source) {
        this.target = target;
        // Throws at bind time if the id is missing or the view is not a SwitchCompat.
        target.scHideIcon = Utils.findRequiredViewAsType(source, R.id.sc_hide_icon, "field 'scHideIcon'", SwitchCompat.class);
        View view = Utils.findRequiredView(source, R.id.btn_try, "method 'onClick'");
        this.tryButtonView = view;
        // The debouncing listener ignores further clicks until the current one is handled, so one
        // tap cannot toggle the icon twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hide_icon, "method 'onClick'");
        this.hideIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_try_manage_space, "method 'onClick'");
        this.manageSpaceButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HideAppIcon target = this.target;
        // unbind works once; a second call throws before the listeners below are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scHideIcon = null;

        tryButtonView.setOnClickListener(null);
        tryButtonView = null;
        hideIconView.setOnClickListener(null);
        hideIconView = null;
        manageSpaceButtonView.setOnClickListener(null);
        manageSpaceButtonView = null;
    }
}
