/*
 * Connects MainActivity's layout views to the activity's fields and sends their events to two
 * activity handlers. The constructor finds each required view by id, casts it, and stores it in
 * the matching activity field. For views that need events, it also keeps a private reference here
 * and attaches a listener: switches report to onCheckedChange, and clickable views report to
 * onClick through a debouncing listener. unbind reverses this exactly once: it clears the
 * activity's fields, removes every listener it set, and drops the references. The shared state is
 * the target reference, which marks whether the binding is live, plus one reference per listened
 * view.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the activity plus every view that received a listener, because unbind must reach those
 * views again after the activity's fields have been cleared.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View enableLockDuringCallView;

  private View vibrationView;

  private View soundView;

  private View hourFormatView;

  private View modifierView;

  private View forgotPasscodeView;

  private View unlockNumberView;

  private View previewView;

  /**
   * From here down to themesView, most of these views have no field on the activity, so these
   * references are the only handle unbind has to detach their listeners.
   */
  private View wallpaperCameraView;

  private View changeSlideTextView;

  private View notificationView;

  private View enableLockView;

  private View changePasscodeView;

  private View feedbackView;

  private View changeWallpaperView;

  private View disableSystemLockView;

  private View moreAppView;

  private View shareWithFriendsView;

  private View wallpaperGalleryView;

  private View rateUsView;

  private View ownerInfoView;

  private View colorsView;

  private View hideIconView;

  private View changeKeypadView;

  private View themesView;

  /**
   * source is the root view that holds every id looked up here. Each lookup is a required one, so
   * a layout that lacks any of these ids makes binding fail with an exception naming the field or
   * method in the description string, rather than leaving a null field for later.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener, or a listener only.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scEnableLock = Utils.findRequiredViewAsType(source, R.id.sc_enable_lock, "field 'scEnableLock'", SwitchCompat.class);
    // Fetched once as a plain View so the same object can be cast into the activity's field and
    // also kept for the listener.
    view = Utils.findRequiredView(source, R.id.sc_enable_lock_during_call, "field 'scEnableLockDuringCall' and method 'onCheckedChange'");
    target.scEnableLockDuringCall = Utils.castView(view, R.id.sc_enable_lock_during_call, "field 'scEnableLockDuringCall'", SwitchCompat.class);
    enableLockDuringCallView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The five switches given this listener all call the same activity method, which must tell
        // them apart by buttonView.
        target.onCheckedChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_vibration, "field 'scVibration' and method 'onCheckedChange'");
    target.scVibration = Utils.castView(view, R.id.sc_vibration, "field 'scVibration'", SwitchCompat.class);
    vibrationView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_sound, "field 'scSound' and method 'onCheckedChange'");
    target.scSound = Utils.castView(view, R.id.sc_sound, "field 'scSound'", SwitchCompat.class);
    soundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sc_24_hour_format, "field 'sc24HourFormat' and method 'onCheckedChange'");
    target.sc24HourFormat = Utils.castView(view, R.id.sc_24_hour_format, "field 'sc24HourFormat'", SwitchCompat.class);
    hourFormatView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange(buttonView, isChecked);
      }
    });
    // These four lookups bind fields only; toggling these switches or the text view is not
    // reported through this binding.
    target.tvPassCodeType = Utils.findRequiredViewAsType(source, R.id.tv_lock_type, "field 'tvPassCodeType'", TextView.class);
    target.scNotification = Utils.findRequiredViewAsType(source, R.id.sc_notification, "field 'scNotification'", SwitchCompat.class);
    target.scEnableReverseModifier = Utils.findRequiredViewAsType(source, R.id.sc_enable_reverse_modifier, "field 'scEnableReverseModifier'", SwitchCompat.class);
    // Click listeners are DebouncingOnClickListener, which drops a click that comes right after
    // another debounced click, so a fast double tap runs onClick once.
    view = Utils.findRequiredView(source, R.id.ll_modifier, "field 'llModifier' and method 'onClick'");
    target.llModifier = Utils.castView(view, R.id.ll_modifier, "field 'llModifier'", LinearLayout.class);
    modifierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one activity handler, which must branch on v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forgot_passcode, "field 'llForgotPasscode' and method 'onClick'");
    target.llForgotPasscode = Utils.castView(view, R.id.ll_forgot_passcode, "field 'llForgotPasscode'", LinearLayout.class);
    forgotPasscodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.scForgotPasscode = Utils.findRequiredViewAsType(source, R.id.sc_enable_forgot_passcode, "field 'scForgotPasscode'", SwitchCompat.class);
    target.scHideIcon = Utils.findRequiredViewAsType(source, R.id.sc_hide_icon, "field 'scHideIcon'", SwitchCompat.class);
    // The switch with id sc_unlock_number goes into the field hideKeypadText and also reports to
    // onCheckedChange.
    view = Utils.findRequiredView(source, R.id.sc_unlock_number, "field 'hideKeypadText' and method 'onCheckedChange'");
    target.hideKeypadText = Utils.castView(view, R.id.sc_unlock_number, "field 'hideKeypadText'", SwitchCompat.class);
    unlockNumberView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange(buttonView, isChecked);
      }
    });
    // cvAdContent has a field but no listener.
    target.cvAdContent = Utils.findRequiredViewAsType(source, R.id.cv_native, "field 'cvAdContent'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onClick'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // divider is stored as a plain View, so no cast is needed.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // From here on, views are bound only for their click; the description names only the method,
    // and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.tv_wallpaper_camera, "method 'onClick'");
    wallpaperCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_slide_text, "method 'onClick'");
    changeSlideTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notification, "method 'onClick'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_enable_lock, "method 'onClick'");
    enableLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_passcode, "method 'onClick'");
    changePasscodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_wallpaper, "method 'onClick'");
    changeWallpaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disable_system_lock, "method 'onClick'");
    disableSystemLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_app, "method 'onClick'");
    moreAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_with_friends, "method 'onClick'");
    shareWithFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallpaper_gallery, "method 'onClick'");
    wallpaperGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rate_us, "method 'onClick'");
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_owner_info, "method 'onClick'");
    ownerInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_colors, "method 'onClick'");
    colorsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hide_icon, "method 'onClick'");
    hideIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_keypad, "method 'onClick'");
    changeKeypadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_themes, "method 'onClick'");
    themesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call, or a call after the first unbind, fails here, because target was set to null
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so activity code that runs after unbind
    // must not touch them.
    target.toolbar = null;
    target.scEnableLock = null;
    target.scEnableLockDuringCall = null;
    target.scVibration = null;
    target.scSound = null;
    target.sc24HourFormat = null;
    target.tvPassCodeType = null;
    target.scNotification = null;
    target.scEnableReverseModifier = null;
    target.llModifier = null;
    target.llForgotPasscode = null;
    target.scForgotPasscode = null;
    target.scHideIcon = null;
    target.hideKeypadText = null;
    target.cvAdContent = null;
    target.tvPreview = null;
    target.divider = null;

    ((CompoundButton) enableLockDuringCallView).setOnCheckedChangeListener(null);
    enableLockDuringCallView = null;
    ((CompoundButton) vibrationView).setOnCheckedChangeListener(null);
    vibrationView = null;
    ((CompoundButton) soundView).setOnCheckedChangeListener(null);
    soundView = null;
    ((CompoundButton) hourFormatView).setOnCheckedChangeListener(null);
    hourFormatView = null;
    modifierView.setOnClickListener(null);
    modifierView = null;
    forgotPasscodeView.setOnClickListener(null);
    forgotPasscodeView = null;
    ((CompoundButton) unlockNumberView).setOnCheckedChangeListener(null);
    unlockNumberView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    wallpaperCameraView.setOnClickListener(null);
    wallpaperCameraView = null;
    changeSlideTextView.setOnClickListener(null);
    changeSlideTextView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    enableLockView.setOnClickListener(null);
    enableLockView = null;
    changePasscodeView.setOnClickListener(null);
    changePasscodeView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    changeWallpaperView.setOnClickListener(null);
    changeWallpaperView = null;
    disableSystemLockView.setOnClickListener(null);
    disableSystemLockView = null;
    moreAppView.setOnClickListener(null);
    moreAppView = null;
    shareWithFriendsView.setOnClickListener(null);
    shareWithFriendsView = null;
    wallpaperGalleryView.setOnClickListener(null);
    wallpaperGalleryView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
    ownerInfoView.setOnClickListener(null);
    ownerInfoView = null;
    colorsView.setOnClickListener(null);
    colorsView = null;
    hideIconView.setOnClickListener(null);
    hideIconView = null;
    changeKeypadView.setOnClickListener(null);
    changeKeypadView = null;
    themesView.setOnClickListener(null);
    themesView = null;
  }
}
