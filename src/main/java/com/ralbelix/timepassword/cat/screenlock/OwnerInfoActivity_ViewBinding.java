/*
 * Connects an OwnerInfoActivity to its layout. The constructor finds each required view by id,
 * casts it into the activity's field, and routes clicks on both rows to the activity's onClick;
 * unbind undoes all of it. unbind may be called only once. The two row views are kept only so that
 * their listeners can be removed.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OwnerInfoActivity_ViewBinding implements Unbinder {
  private OwnerInfoActivity target;

  private View llMyImage;

  private View llMyName;

  public OwnerInfoActivity_ViewBinding(final OwnerInfoActivity target, View source) {
    this.target = target;

    View view;
    // If a view is missing from the layout or has the wrong type, Utils throws here with the field
    // name in the message.
    target.etOwnerName = Utils.findRequiredViewAsType(source, R.id.et_ownerName, "field 'etOwnerName'", TextInputEditText.class);
    target.scMyName = Utils.findRequiredViewAsType(source, R.id.sc_show_my_name, "field 'scMyName'", SwitchCompat.class);
    target.scShowImage = Utils.findRequiredViewAsType(source, R.id.sc_show_image, "field 'scShowImage'", SwitchCompat.class);
    target.rgImageShape = Utils.findRequiredViewAsType(source, R.id.rg_image_shape, "field 'rgImageShape'", RadioGroup.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_image, "method 'onClick'");
    llMyImage = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_name, "method 'onClick'");
    llMyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OwnerInfoActivity target = this.target;
    // Nulling target first makes a second call throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOwnerName = null;
    target.scMyName = null;
    target.scShowImage = null;
    target.rgImageShape = null;
    target.llContent = null;

    llMyImage.setOnClickListener(null);
    llMyImage = null;
    llMyName.setOnClickListener(null);
    llMyName = null;
  }
}
