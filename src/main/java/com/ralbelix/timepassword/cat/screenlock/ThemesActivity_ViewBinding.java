/*
 * Assigns the RecyclerView with id rv_themes in the source view to ThemesActivity.rvThemes, and
 * fails if it is missing or of the wrong type. unbind clears the field and throws
 * IllegalStateException on a second call.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ThemesActivity_ViewBinding implements Unbinder{
  private ThemesActivity target;

  public ThemesActivity_ViewBinding(ThemesActivity target, View source) {
    this.target = target;

    target.rvThemes = Utils.findRequiredViewAsType(source, R.id.rv_themes, "field 'rvThemes'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ThemesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvThemes = null;
  }
}
