/*
 * Connects the activity's toolbar, wallpaper list and preview fields to views in its layout, and
 * sends debounced clicks from the select and cancel buttons to the activity's single onClick,
 * which tells them apart by view id. Both button views are kept in fields so unbind can detach
 * their listeners after clearing the activity's fields. Binding must finish before onCreate uses
 * toolbar or rvWallpapers.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WallpaperSelectionActivity_ViewBinding implements Unbinder {
    private WallpaperSelectionActivity target;
    private View selectWallpaperView;
    private View cancelView;

    public WallpaperSelectionActivity_ViewBinding(final WallpaperSelectionActivity target, View source) {
        this.target = target;
        // Throws if the id is missing or the view has a different type, so a layout change fails
        // at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvWallpapers = Utils.findRequiredViewAsType(source, R.id.rv_wallpapers, "field 'rvWallpapers'", RecyclerView.class);
        target.preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'preview'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.ll_select_wallpaper, "method 'onClick'");
        this.selectWallpaperView = view;
        // The debouncing listener drops a rapid second tap, which keeps a double tap from saving
        // and leaving twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'onClick'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Makes a repeated unbind return without doing anything, since target is null after the
        // first call.
        if (target == null) {
            return;
        }
        target.toolbar = null;
        target.rvWallpapers = null;
        target.preview = null;
        target = null;
        // Detaching both listeners releases the anonymous classes that hold the activity.
        selectWallpaperView.setOnClickListener(null);
        selectWallpaperView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
