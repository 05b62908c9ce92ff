/*
 * Connects the four view fields of ShutterPassChangeActivity that carry BindView annotations to
 * views found by id in the given source view. The constructor looks up each required view, checks
 * its type, and assigns it. unbind nulls every field and the target, and a second call throws
 * IllegalStateException.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShutterPassChangeActivity_ViewBinding implements Unbinder{
  private ShutterPassChangeActivity target;

  public ShutterPassChangeActivity_ViewBinding(ShutterPassChangeActivity target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, R.id.picture, "field 'bg'", ImageView.class);
    target.tvOperatorName = Utils.findRequiredViewAsType(source, R.id.tv_operator_name, "field 'tvOperatorName'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.ivWifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'ivWifi'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShutterPassChangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.tvOperatorName = null;
    target.statusBar = null;
    target.ivWifi = null;
  }
}
