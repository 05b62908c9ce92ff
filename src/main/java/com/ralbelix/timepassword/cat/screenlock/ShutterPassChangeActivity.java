/*
 * Runs a full-screen lock overlay whose expected passcode is built from a saved code, the current
 * clock and an optional reversal. onCreate adds a RelativeLayout straight to the WindowManager and
 * fills it from layout and prefs. It then hooks up receivers for clock ticks and battery changes
 * and a listener for signal strength. A two-page pager holds the passcode keypad at position 0 and
 * the clock page at position 1. unlockScreen or onDestroy removes the overlay. EventBus string
 * events can send the pager back to the clock page or unlock it.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.app.KeyguardManager;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbelix.timepassword.cat.screenlock.customview.ShimmerAnimator;
import com.ralbelix.timepassword.cat.screenlock.customview.ShimmerTextView;
import com.ralbelix.timepassword.cat.screenlock.service.LockService;
import com.ralbelix.timepassword.cat.screenlock.util.ScreenHelper;
import com.ralbelix.timepassword.cat.screenlock.util.SignalStrengthListener;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HeartImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.github.siyamed.shapeimageview.StarImageView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity's own window is not the visible surface: rootLayout is added to the WindowManager
 * as its own view, so its removal is handled by hand in unlockScreen and onDestroy.
 */
public class ShutterPassChangeActivity extends AppCompatActivity {

    @BindView(R.id.picture)
    ImageView bg;

    /**
     * Counts wrong entries since this activity was created; the shown code only increments it, and
     * the forgot-passcode option keys off it reaching three.
     */
    int failedAttempts;
    @BindView(R.id.tv_operator_name)
    TextView tvOperatorName;
    ParallaxViewPager viewPager;
    @BindView(R.id.status_bar)
    View statusBar;
    private RelativeLayout rootLayout;
    private WindowManager windowManager;
    private TextView timeText;
    private TextView dateText;
    private TextView amPmText;
    private ShimmerAnimator shimmerAnimator;
    private ShimmerTextView shimmerText;
    private ShutterPagerAdapter pagerAdapter;
    private SharedPreferences prefs;
    private int batteryTextColor;
    private boolean use24Hour;
    private AppWidgetHost appWidgetHost;
    private AppWidgetManager appWidgetManager;
    private LinearLayout widgetLayout;
    private BroadcastReceiver batteryReceiver;
    private SignalStrengthListener signalStrengthListener;
    private BlurLockView blurLockView;
    private LinearLayout forgotPasscodeLayout;
    /**
     * When set, each part of the expected passcode is reversed on its own before the parts are
     * joined; see transformPasscode.
     */
    private boolean reverseModifier;
    @BindView(R.id.iv_wifi)
    ImageView ivWifi;
    /**
     * TIME_TICK fires once a minute and can only be received by a receiver registered at runtime,
     * so the clock text is refreshed from here rather than from a timer.
     */
    BroadcastReceiver timeTickReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //update clock
            Log.e("received","time tick timeTickReceiver");
            updateClock();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Turns off the system keyguard through the older KeyguardLock API, so this overlay is the
        // only lock the user sees.
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("keyguard");
        keyguardLock.disableKeyguard();
        int windowType;
        // From Android O, apps may only add overlays of type TYPE_APPLICATION_OVERLAY; older
        // releases take the system error type, which also draws above other windows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, windowType, WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.TRANSPARENT);
        windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The same params go to the activity window and, below, to the overlay view added through
        // the WindowManager.
        getWindow().setAttributes(params);
        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        batteryTextColor = Color.parseColor(prefs.getString("battery_text_color", "#ffffff"));
        use24Hour = prefs.getBoolean("is_screenlock_clock_24hour", false);
        reverseModifier = prefs.getBoolean("is_reverse_modifier_enabled", false);
        rootLayout = new RelativeLayout(getBaseContext());
        // The layout is inflated into rootLayout and not set as content view, because rootLayout
        // is what gets added to the WindowManager; ButterKnife binds against it for the same
        // reason.
        View.inflate(this, R.layout.activity_main1, rootLayout);
        ButterKnife.bind(this, rootLayout);
        viewPager = rootLayout.findViewById(R.id.pager);
        viewPager.set_max_pages(2);
        applyWallpaper(prefs.getInt("wallpaper_select_from", 0));
        // The status bar placeholder is resized in place to the device's status bar height; if it
        // has no layout params yet, it keeps the layout's height.
        FrameLayout.LayoutParams statusBarParams = (FrameLayout.LayoutParams) statusBar.getLayoutParams();
        if (statusBarParams != null) {
            statusBarParams.height = ScreenHelper.getStatusBarHeight(this);
        }
        shimmerAnimator = new ShimmerAnimator();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        pagerAdapter = new ShutterPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Position 1 is the clock page and position 0 the keypad, so the lock opens on the clock
        // and the user swipes to reach the passcode.
        viewPager.setCurrentItem(1);
        viewPager.addOnPageChangeListener(new PageChangeListener());

        // Receivers are registered after the overlay is attached, so their callbacks can find
        // views inside rootLayout.
        windowManager.addView(rootLayout, params);
        registerReceiver(timeTickReceiver,new IntentFilter("android.intent.action.TIME_TICK"));

        listenForSignal();
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = telephonyManager.getNetworkOperatorName();
        // When the operator name is empty, the text from the layout stays.
        if (!TextUtils.isEmpty(operatorName))
            tvOperatorName.setText(operatorName);
        tvOperatorName.setTextColor(Color.parseColor(prefs.getString("network_name_text_color", "#ffffff")));
        registerBatteryReceiver();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            ivWifi.setVisibility(View.VISIBLE);
        } else {
            ivWifi.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (appWidgetManager != null)
            appWidgetHost.stopListening();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // appWidgetManager is the guard for both start and stop, so the host only listens when a
        // manager has been set.
        if (appWidgetManager != null)
            appWidgetHost.startListening();
    }

    private void registerBatteryReceiver() {
        batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int pluggedState = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                int batteryIconId = ScreenHelper.getBatteryIcon(batteryLevel, pluggedState);
                ImageView batteryLevelView = rootLayout.findViewById(R.id.battery_icon);
                batteryLevelView.setImageResource(batteryIconId);
                TextView batteryText = rootLayout.findViewById(R.id.battery_label);
                batteryText.setText(batteryLevel + "%");
                batteryText.setTextColor(batteryTextColor);
            }
        };

        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once and the battery icon and label are filled without waiting for a change.
        IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, batteryFilter);
    }

    /**
     * Called with a strength number, which ScreenHelper maps to an icon resource; the listener
     * built in listenForSignal receives this activity.
     */
    public void updateSignalStrength(int number) {
        ((ImageView) rootLayout.findViewById(R.id.signal_strength)).setImageResource(ScreenHelper.getSignalIcon(number));

    }

    private void listenForSignal() {
        final TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is only attached when the SIM is ready; otherwise signalStrengthListener
        // stays null, which onDestroy checks before unregistering.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            signalStrengthListener = new SignalStrengthListener(this);
            telephonyManager.listen(signalStrengthListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    private void applyWallpaper(int from) {
        // Source 0 uses a drawable resource id saved in prefs, falling back to R.drawable.c.
        // Source 1 loads a gallery file into bg and makes the pager background transparent so bg
        // shows through. Any other value sets neither.
        switch (from) {
            case 0:
                int wallpaperToSet = prefs.getInt("selected_wallpaper_url", R.drawable.c);
                viewPager.setBackgroundAsset(wallpaperToSet);
                break;
            case 1:
                String galleryWallpaperAddress = prefs.getString("gallery_wallpaper_url", "");
                // NO_CACHE makes Picasso read the file again each time, so a new image saved under
                // the same path is shown.
                Picasso.get().load(new File(galleryWallpaperAddress)).memoryPolicy(MemoryPolicy.NO_CACHE).into(bg);
                viewPager.setBackgroundAsset(R.drawable.transparent);
                break;
        }
    }

    /**
     * Uses the views stored by createClockPage. The AM/PM label is set in both modes, and the date
     * shows the full weekday, full month name and two-digit day.
     */
    private void updateClock() {
        if (use24Hour) {
            timeText.setText(ScreenHelper.formatTime("HH:mm"));
        } else {
            timeText.setText(ScreenHelper.formatTime("hh:mm"));
        }
        amPmText.setText(ScreenHelper.formatTime("a"));
        dateText.setText(ScreenHelper.formatTime("EEEE, MMMM dd"));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Signal updates are stopped by listening with LISTEN_NONE, which only applies if a
        // listener was attached.
        if (signalStrengthListener != null) {
            ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(signalStrengthListener, PhoneStateListener.LISTEN_NONE);
        }
        // unlockScreen has removed the overlay already; any other way out removes it here
        if (rootLayout.getParent() != null) {
            windowManager.removeView(rootLayout);
        }
        // Both receivers are unregistered in one try block, so a failure on the first also skips
        // the second; the error is only logged.
        try {
            unregisterReceiver(batteryReceiver);
            unregisterReceiver(timeTickReceiver);
        } catch (Throwable t) {
            Log.e("pass","error occurred in unregister receiver");
        }
        super.onDestroy();
    }

    /**
     * Builds page 1 and keeps its time, date and AM/PM views in fields for updateClock, then fills
     * them once before returning so the page is never blank until the next tick.
     */
    private View createClockPage(View container) {
        LayoutInflater inflater = getLayoutInflater();
        View rootView = inflater.inflate(R.layout.fragment1, null);
        timeText = rootView.findViewById(R.id.textView1);
        dateText = rootView.findViewById(R.id.textView2);
        amPmText = rootView.findViewById(R.id.textView5);
        int timeColor = Color.parseColor(prefs.getString("clock_text_color", "#ffffff"));
        timeText.setTextColor(timeColor);
        dateText.setTextColor(timeColor);
        amPmText.setTextColor(timeColor);
        TextView tvOwnerName = rootView.findViewById(R.id.tv_owner_name);
        tvOwnerName.setText(prefs.getString("my_name", ""));
        tvOwnerName.setTextColor(Color.parseColor(prefs.getString("my_name_text_color", "#ffffff")));
        shimmerText = rootView.findViewById(R.id.shimmer_tv);
        shimmerText.setTextColor(Color.parseColor(prefs.getString("sliding_text_color", "#ffffff")));
        shimmerText.setReflectionColor(Color.parseColor("#80ffffff"));
        LinearLayout content = rootView.findViewById(R.id.content);
        String url = prefs.getString("my_image_url", "");
        // The profile image is only added when a path is saved; the shape comes from a stored
        // radio button id, defaulting to circular.
        if (!TextUtils.isEmpty(url)) {
            setProfileImage(prefs.getInt("image_style", R.id.rb_circular), url, content);
        }
        shimmerText.setText(">" + prefs.getString("slide_text", "Slide to unlock"));
        shimmerAnimator.start(shimmerText);
        shimmerAnimator.setDuration(1500L);
        widgetLayout = rootView.findViewById(R.id.ll_widget);
        updateClock();
        return rootView;
    }

    /**
     * Builds one of four shaped image views from the stored radio id, loads the file uncached, and
     * replaces the container's children with it. An id matching no case leaves the container
     * unchanged.
     */
    private void setProfileImage(int shape, String url, LinearLayout container) {
        Log.e("image url ", Uri.parse(url) + "");
        switch (shape) {
            case R.id.rb_circular:
                CircularImageView icv = new CircularImageView(this);
                icv.setBorderWidth(6);
                icv.setBorderColor(Color.parseColor("#D3d3d3"));
                icv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Picasso.get().load(new File(url)).memoryPolicy(MemoryPolicy.NO_CACHE).into(icv);
                container.removeAllViews();
                container.addView(icv);
                break;
            case R.id.rb_heart:
                HeartImageView iv = new HeartImageView(this);
                iv.setBorderWidth(6);
                iv.setBorderColor(Color.parseColor("#D3d3d3"));
                iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Picasso.get().load(new File(url)).memoryPolicy(MemoryPolicy.NO_CACHE).into(iv);
                container.removeAllViews();
                container.addView(iv);
                break;
            case R.id.rb_rounded:
                RoundedImageView riv = new RoundedImageView(this);
                riv.setBorderWidth(6);
                riv.setRadius(6);
                riv.setBorderColor(Color.parseColor("#D3d3d3"));
                riv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Picasso.get().load(new File(url)).memoryPolicy(MemoryPolicy.NO_CACHE).into(riv);
                container.removeAllViews();
                container.addView(riv);
                break;

            case R.id.rb_star:
                StarImageView siv = new StarImageView(this);
                siv.setBorderWidth(6);
                siv.setBorderColor(Color.parseColor("#D3d3d3"));
                siv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Picasso.get().load(new File(url)).memoryPolicy(MemoryPolicy.NO_CACHE).into(siv);
                container.removeAllViews();
                container.addView(siv);
                break;

        }
    }

    /**
     * Builds page 0: the keypad plus a hidden security question panel that can replace it once
     * forgotten-passcode recovery is offered.
     */
    private View createPasscodePage(final View container) {
        LayoutInflater inflater = getLayoutInflater();
        View rootView = inflater.inflate(R.layout.fragment0, null);
        blurLockView = rootView.findViewById(R.id.blurlockview);
        forgotPasscodeLayout = rootView.findViewById(R.id.ll_forgot_passcode);
        forgotPasscodeLayout.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                blurLockView.setVisibility(View.VISIBLE);
                forgotPasscodeLayout.setVisibility(View.GONE);
            }
        });
        TextView tvQuestion = forgotPasscodeLayout.findViewById(R.id.tv_security_question);
        final EditText etAnswer = forgotPasscodeLayout.findViewById(R.id.et_security_answer);
        tvQuestion.setText(prefs.getString("recovery_question", ""));
        final String correctAnswer = prefs.getString("recovery_passcode", "");
        forgotPasscodeLayout.findViewById(R.id.tv_open_lock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed answer is compared with the saved recovery answer ignoring case, so
                // "Blue" and "blue" both unlock.
                if (etAnswer.getText().toString().toLowerCase().equalsIgnoreCase(correctAnswer)) {
                    unlockScreen();
                } else {
                    etAnswer.setError("Wrong passcode");
                }
            }
        });
        // lockType is read once when the page is built, so a change to it in prefs takes effect
        // only on the next page creation.
        final int lockType = prefs.getInt("lock_type", 0);
        // lock type 1 takes a six character passcode, all others four
        if (lockType == 1) {
            blurLockView.setPasswordLength(6);
            blurLockView.setCorrectPassword("abcdef");
        } else {
            blurLockView.setPasswordLength(4);
            blurLockView.setCorrectPassword("abcd");
        }
        blurLockView.setTextColor(Color.parseColor(prefs.getString("keypad_text_color", "#ffffff")));
        blurLockView.setLeftButton("");
        blurLockView.setBlurRadius(1);
        blurLockView.setTitle("Enter Passcode");
        blurLockView.setRightButton("Cancel");
        //Set the input listener
        blurLockView.setOnPasswordInputListener(new BlurLockView.OnPasswordInputListener() {
            @Override
            public void onIncorrectPassword(String passcode) {
                String correctPasscode = prefs.getString("passcode", "");

                // the expected passcode is built from the saved text and the current time, depending on the lock type
                switch (lockType) {
                    case 0:
                        if (use24Hour) {
                            if (passcode.equalsIgnoreCase(transformPasscode(ScreenHelper.formatTime("HHmm")))) {
                                unlockScreen();
                                return;
                            }
                        } else {
                            // In 12-hour mode the hour is zero-padded, so at 3:07 PM type 0
                            // expects "0307".
                            if (passcode.equalsIgnoreCase(transformPasscode(ScreenHelper.formatTime("hhmm")))) {
                                unlockScreen();
                                return;
                            }
                        }
                        break;
                    case 1:
                        if (use24Hour) {
                            if (passcode.equalsIgnoreCase(transformPasscode(correctPasscode) + transformPasscode(ScreenHelper.formatTime("HHmm")))) {
                                unlockScreen();
                                return;
                            }
                        } else {
                            if (passcode.equalsIgnoreCase(transformPasscode(correctPasscode) + transformPasscode(ScreenHelper.formatTime("hhmm")))) {
                                unlockScreen();
                                return;
                            }
                        }
                        break;
                    case 2:
                        if (use24Hour) {
                            if (passcode.equalsIgnoreCase(transformPasscode(correctPasscode) + transformPasscode(ScreenHelper.formatTime("HH")))) {
                                unlockScreen();
                                return;
                            }
                        } else {
                            if (passcode.equalsIgnoreCase(transformPasscode(correctPasscode) + transformPasscode(ScreenHelper.formatTime("hh")))) {
                                unlockScreen();
                                return;
                            }
                        }
                        break;
                    case 3:
                        if (passcode.equalsIgnoreCase(transformPasscode(correctPasscode) + transformPasscode(ScreenHelper.formatTime("mm")))) {
                            unlockScreen();
                            return;
                        }
                        break;
                    case 4:
                        if (passcode.equalsIgnoreCase(transformPasscode(correctPasscode))) {
                            unlockScreen();
                            return;
                        }
                        break;
                    case 5:
                        if (passcode.equalsIgnoreCase(transformPasscode(correctPasscode) + transformPasscode(ScreenHelper.formatTime("dd")))) {
                            unlockScreen();
                            return;
                        }
                        break;

                }

                // Reached only when no case matched: the entry is cleared, a 200 ms vibration
                // plays if enabled, and the attempt is counted.
                blurLockView.clearPassword();
                if (prefs.getBoolean("is_vibration_enable", true)) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(200);
                }
                failedAttempts++;
                showForgotPasscodeOption();

            }

            @Override
            public void onInput(String input) {
                // A short 20 ms buzz for each keypress, using the same vibration setting as a
                // wrong entry.
                if (prefs.getBoolean("is_vibration_enable", true)) {
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
            }

            @Override
            public void onCorrectPassword(String input) {

            }
        });
        return rootView;
    }

    private void showForgotPasscodeOption() {
        // The option appears only when the count equals exactly three and a recovery question has
        // been saved; later failures do not add it again.
        if (failedAttempts == 3 && !TextUtils.isEmpty(prefs.getString("recovery_question", ""))) {
            blurLockView.setLeftButton("Forgot passcode");
            blurLockView.setOnLeftButtonClickListener(new BlurLockView.OnLeftButtonClickListener() {
                @Override
                public void onClick() {
                    forgotPasscodeLayout.setVisibility(View.VISIBLE);
                    blurLockView.setVisibility(View.GONE);

                }
            });
        }
    }

    /**
     * Reverses only the string it is given, so "12" + "0905" becomes "21" + "5090", not the
     * reverse of the whole code.
     */
    private String transformPasscode(String input) {
        if (reverseModifier) {
            return (new StringBuilder(input)).reverse().toString();
        } else {
            return input;
        }
    }

    private void unlockScreen() {
        if (prefs.getBoolean("is_vibration_enable", true)) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
        if (prefs.getBoolean("is_sound_enable", true)) {
            // The player releases itself on completion, so no field keeps it after the unlock.
            MediaPlayer player = MediaPlayer.create(getBaseContext(), R.raw.a);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.release();
                }
            });
            player.start();
        }
        // The overlay is removed before finish(); onDestroy then finds rootLayout without a parent
        // and skips a second removeView.
        windowManager.removeView(rootLayout);
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * "finish", in any case, sends the pager back to the clock page. Any other string sets
     * LockService.lockPending and unlocks the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String value) {
        if (value.equalsIgnoreCase("finish")) {
            viewPager.setCurrentItem(1);
        } else {
            LockService.lockPending = true;
            unlockScreen();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // blurLockView is null until the pager has built page 0; when it exists, resuming clears
        // any partly typed code and returns to the clock page.
        if (blurLockView != null)
            blurLockView.reset();
        viewPager.setCurrentItem(1);
    }

    private class ShutterPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Position 0 gives the keypad page and 1 the clock page, each inflated fresh; with
         * getCount fixed at 2, the null return is never reached.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.e("clicked", "called");
            switch (position) {
                case 0:
                    View layout = createPasscodePage(null);
                    container.addView(layout);
                    return layout;
                case 1:
                    layout = createClockPage(null);
                    container.addView(layout);
                    return layout;
            }
            return null;
        }
    }

    class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            // While the keypad page is selected and the int pref stored under key "2" equals 2,
            // swiping is switched off. The shown code never switches it back on.
            if (position == 0 && (prefs.getInt("2", 0) == 2)) {
                viewPager.setPagingEnabled(false);

            }

        }
    }
}
