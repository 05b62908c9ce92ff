/*
 * Connects the keypad screen's layout to KeypadImageSettingActivity. The constructor looks up each
 * required view, casts the ten HeartImageView buttons into the activity's btn0 to btn9 fields, and
 * gives each view, left_button included, a debouncing click listener that forwards to onClick. It
 * keeps its own references to all eleven views so unbind can detach those listeners later. unbind
 * clears both the activity fields and the listeners, and can succeed only once per binding.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.HeartImageView;

public class KeypadImageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings have already been
   * cleared.
   */
  private KeypadImageSettingActivity target;

  /**
   * These view references are kept apart from the activity's fields because left_button has no
   * field, and unbind must still remove its listener.
   */
  private View button0;

  private View button1;

  private View button2;

  private View button3;

  private View button4;

  private View button5;

  private View button6;

  private View button7;

  private View button8;

  private View button9;

  private View leftButton;

  /**
   * source is the root view searched for each id. findRequiredView fails when an id is absent and
   * includes the given description in its error, so a layout missing any of these ids fails here
   * during binding.
   */
  public KeypadImageSettingActivity_ViewBinding(KeypadImageSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.button_0, "field 'btn0' and method 'onClick'");
    target.btn0 = Utils.castView(view, R.id.button_0, "field 'btn0'", HeartImageView.class);
    button0 = view;
    // DebouncingOnClickListener suppresses a click that follows another too closely, so a quick
    // double tap reaches onClick once instead of starting two picks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_1, "field 'btn1' and method 'onClick'");
    target.btn1 = Utils.castView(view, R.id.button_1, "field 'btn1'", HeartImageView.class);
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_2, "field 'btn2' and method 'onClick'");
    target.btn2 = Utils.castView(view, R.id.button_2, "field 'btn2'", HeartImageView.class);
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_3, "field 'btn3' and method 'onClick'");
    target.btn3 = Utils.castView(view, R.id.button_3, "field 'btn3'", HeartImageView.class);
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_4, "field 'btn4' and method 'onClick'");
    target.btn4 = Utils.castView(view, R.id.button_4, "field 'btn4'", HeartImageView.class);
    button4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_5, "field 'btn5' and method 'onClick'");
    target.btn5 = Utils.castView(view, R.id.button_5, "field 'btn5'", HeartImageView.class);
    button5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_6, "field 'btn6' and method 'onClick'");
    target.btn6 = Utils.castView(view, R.id.button_6, "field 'btn6'", HeartImageView.class);
    button6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_7, "field 'btn7' and method 'onClick'");
    target.btn7 = Utils.castView(view, R.id.button_7, "field 'btn7'", HeartImageView.class);
    button7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_8, "field 'btn8' and method 'onClick'");
    target.btn8 = Utils.castView(view, R.id.button_8, "field 'btn8'", HeartImageView.class);
    button8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_9, "field 'btn9' and method 'onClick'");
    target.btn9 = Utils.castView(view, R.id.button_9, "field 'btn9'", HeartImageView.class);
    button9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // left_button is only a click target, so it is looked up without a cast and nothing is
    // assigned on the activity.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onClick'");
    leftButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    KeypadImageSettingActivity target = this.target;
    // target is read into a local and nulled before anything else, so a second call finds null and
    // throws instead of touching view references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout. The listeners are
    // then removed from the views themselves, because each anonymous listener holds the activity
    // through the captured target.
    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;

    // Each stored view loses its listener before its reference is dropped, including left_button,
    // which the activity never held.
    button0.setOnClickListener(null);
    button0 = null;
    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
    button4.setOnClickListener(null);
    button4 = null;
    button5.setOnClickListener(null);
    button5 = null;
    button6.setOnClickListener(null);
    button6 = null;
    button7.setOnClickListener(null);
    button7 = null;
    button8.setOnClickListener(null);
    button8 = null;
    button9.setOnClickListener(null);
    button9 = null;
    leftButton.setOnClickListener(null);
    leftButton = null;
  }
}
