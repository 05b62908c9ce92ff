package com.ralbelix.timepassword.cat.screenlock;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects a theme grid ViewHolder to its item view by finding the image by id, casting it to
 * ImageView, and giving it a debouncing click listener that forwards to the holder's onClick. The
 * clickable view is kept so that unbind can remove the listener and clear the field. A second
 * unbind throws IllegalStateException.
 */
public class ThemesActivity$ThemesAdapter$ViewHolder_ViewBinding implements Unbinder{
  private ThemesActivity.ThemesAdapter.ViewHolder target;

  private View clickableView;

  public ThemesActivity$ThemesAdapter$ViewHolder_ViewBinding(final ThemesActivity.ThemesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_theme, "field 'ivTheme' and method 'onClick'");
    target.ivTheme = Utils.castView(view, R.id.iv_theme, "field 'ivTheme'", ImageView.class);
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ThemesActivity.ThemesAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTheme = null;

    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
