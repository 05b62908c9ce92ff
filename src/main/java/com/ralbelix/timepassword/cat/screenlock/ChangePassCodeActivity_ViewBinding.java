/*
 * Binds ChangePassCodeActivity's lock view and wallpaper image by id for ButterKnife, and unbind
 * nulls both fields again.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChangePassCodeActivity_ViewBinding implements Unbinder {
    private ChangePassCodeActivity target;

    public ChangePassCodeActivity_ViewBinding(ChangePassCodeActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
        // so a layout mismatch fails at bind time.
        target.ivWallpaper = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper, "field 'ivWallpaper'", ImageView.class);
        target.blurLockView = Utils.findRequiredViewAsType(source, R.id.blurlockview, "field 'blurLockView'", BlurLockView.class);
    }

    @Override
    public void unbind() {
        ChangePassCodeActivity target = this.target;
        // unbind works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWallpaper = null;
        target.blurLockView = null;
    }
}
