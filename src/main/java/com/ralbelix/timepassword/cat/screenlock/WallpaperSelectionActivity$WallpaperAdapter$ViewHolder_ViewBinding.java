/*
 * Wires one wallpaper thumbnail holder: it finds iv_wallpaper in the row view, stores it in the
 * holder's ivWallpaper field and sends debounced clicks to the holder's onClick. unbind reverses
 * each of these steps so the holder and its listener can be released.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WallpaperSelectionActivity$WallpaperAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WallpaperSelectionActivity.WallpaperAdapter.ViewHolder target;
    private View wallpaperView;

    public WallpaperSelectionActivity$WallpaperAdapter$ViewHolder_ViewBinding(final WallpaperSelectionActivity.WallpaperAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws if the id is missing from the row layout; the description string names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.iv_wallpaper, "field 'ivWallpaper' and method 'onClick'");
        target.ivWallpaper = Utils.castView(view, R.id.iv_wallpaper, "field 'ivWallpaper'", ImageView.class);
        this.wallpaperView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind returns here because target was cleared on the first call.
        if (target == null) {
            return;
        }
        target.ivWallpaper = null;
        target = null;
        // Removing the listener drops the anonymous class's reference to the holder.
        wallpaperView.setOnClickListener(null);
        wallpaperView = null;
    }
}
