/*
 * Binds one list row's name, package, description and icon views into a
 * MoreActivity.AppAdapter.ViewHolder, and sends taps on the row's install button to the holder's
 * onClick. unbind clears those four fields and detaches the button's listener, and it can run only
 * once.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MoreActivity$AppAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreActivity.AppAdapter.ViewHolder target;

  private View installNowView;

  public MoreActivity$AppAdapter$ViewHolder_ViewBinding(final MoreActivity.AppAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPkgName = Utils.findRequiredViewAsType(source, R.id.tv_pkg_name, "field 'tvPkgName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.appImage = Utils.findRequiredViewAsType(source, R.id.app_image, "field 'appImage'", ImageView.class);
    View view;
    // The install button gets no field on the holder, so installNowView is the only reference
    // unbind can use to remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_install_now, "method 'onClick'");
    installNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MoreActivity.AppAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPkgName = null;
    target.tvDesc = null;
    target.appImage = null;

    installNowView.setOnClickListener(null);
    installNowView = null;
  }
}
