/*
 * Binds SecurityPasscodeActivity's toolbar, spinner and answer field from the layout, and sends
 * clicks on the save row to the activity's onClick. unbind clears those fields and the listener,
 * and may run only once.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SecurityPasscodeActivity_ViewBinding implements Unbinder {
  private SecurityPasscodeActivity target;

  private View llSave;

  public SecurityPasscodeActivity_ViewBinding(final SecurityPasscodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.sp_security_question, "field 'spinner'", AppCompatSpinner.class);
    target.etSecurityAnswer = Utils.findRequiredViewAsType(source, R.id.et_security_answer, "field 'etSecurityAnswer'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
    llSave = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a fast
    // double tap saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SecurityPasscodeActivity target = this.target;
    // After the first unbind, target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.spinner = null;
    target.etSecurityAnswer = null;

    llSave.setOnClickListener(null);
    llSave = null;
  }
}
