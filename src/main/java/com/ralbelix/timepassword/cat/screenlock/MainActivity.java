/*
 * Drives the main settings screen of a screen-lock app. Each switch and row writes a flag into the
 * default SharedPreferences and starts or stops LockService, which is how the lock is turned on
 * and off. onCreate binds the views and restores the stored settings through updateSettingsUi. It
 * also connects billing and loads banner, interstitial and native ads unless is_ads_removed is
 * set. Lock-type changes, recovery setup, overlay permission and wallpaper cropping run in other
 * activities started for a result, and onActivityResult routes each result by request code back
 * into the preferences and visible rows. A rewarded video unlocks the hide-icon screen, and a
 * purchase removes ads; both are kept as preference flags.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.Manifest;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.ralbelix.timepassword.cat.screenlock.service.LockService;
import com.ralbelix.timepassword.cat.screenlock.util.AppLinkHelper;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is its own purchase listener and rewarded-video listener, so the billing client and
 * the rewarded ad call back into methods of this class.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener, RewardedVideoAdListener {
    private AppWidgetHost appWidgetHost;
    private AppWidgetManager appWidgetManager;
    /**
     * These fields are set by ButterKnife.bind in onCreate and stay null until then. Their check
     * listeners are wired through the OnCheckedChanged annotation on onCheckedChange.
     */
    @BindView(R.id.sc_24_hour_format)
    SwitchCompat sc24HourFormat;
    @BindView(R.id.sc_enable_lock)
    SwitchCompat scEnableLock;
    @BindView(R.id.sc_enable_lock_during_call)
    SwitchCompat scEnableLockDuringCall;
    @BindView(R.id.sc_enable_reverse_modifier)
    SwitchCompat scEnableReverseModifier;
    @BindView(R.id.sc_enable_forgot_passcode)
    SwitchCompat scForgotPasscode;
    @BindView(R.id.sc_hide_icon)
    SwitchCompat scHideIcon;
    @BindView(R.id.sc_notification)
    SwitchCompat scNotification;
    @BindView(R.id.sc_sound)
    SwitchCompat scSound;
    @BindView(R.id.sc_vibration)
    SwitchCompat scVibration;
    /**
     * Screen size in pixels, written in onCreate and read by startCrop for both the crop aspect
     * ratio and the maximum output size. Because the fields are static, they hold whatever the
     * most recently created instance wrote.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Obtained at the end of onCreate. onResume, onPause and onDestroy forward lifecycle calls to
     * it, so it must exist before the first onResume.
     */
    private RewardedVideoAd rewardedVideoAd;
    private AdView adView;
    /**
     * Holds only the slide-text dialog, so that its button handler can dismiss it after saving.
     */
    private AlertDialog dialog;

    private InterstitialAd interstitialAd;
    @BindView(R.id.ll_forgot_passcode)
    LinearLayout llForgotPasscode;
    @BindView(R.id.ll_modifier)
    LinearLayout llModifier;
    private BillingClient billingClient;
    int adShowCount = 1;
    /**
     * SKU of the remove-ads in-app product. It is used both to launch the purchase flow and to
     * recognise the purchase, ignoring case, in onPurchasesUpdated.
     */
    private String removeAdsProductId = "com.ralbelix.timepassword.remove_ads";
    /**
     * Assigned in onCreate before updateSettingsUi runs. That order is required because the
     * setChecked calls there fire onCheckedChange, which writes through this field.
     */
    private SharedPreferences prefs;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_change_passcode)
    TextView tvPassCodeType;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.cv_native)
    CardView cvAdContent;
    @BindView(R.id.divider)
    View divider;
    /**
     * Its state is stored under hide_keypad_key.
     */
    @BindView(R.id.sc_unlock_number)
    SwitchCompat hideKeypadText;

    /**
     * Fires for user taps and also for any setChecked call that changes a switch's state,
     * including those in updateSettingsUi, onClick and applyLockType. Writes here therefore also
     * run when the UI is only being synced with stored values.
     */
    @OnCheckedChanged({R.id.sc_unlock_number, R.id.sc_24_hour_format, R.id.sc_sound, R.id.sc_vibration, R.id.sc_enable_lock, R.id.sc_enable_lock_during_call})
    public void onCheckedChange(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.sc_enable_lock:
                // The stored activation flag follows the switch. Starting the service while it
                // already runs just delivers another start command to it.
                Intent intent = new Intent(this, LockService.class);
                if (isChecked) {
                    this.startService(intent);
                } else {
                    this.stopService(intent);
                }
                this.prefs.edit().putBoolean("is_screenlock_activated", isChecked).apply();
                return;

            case R.id.sc_enable_lock_during_call:
                // Turning this off needs READ_PHONE_STATE. Without it, the switch is flipped back
                // on and permissions are requested. That setChecked(true) re-enters this method
                // with isChecked true, which stores true, so the saved value stays on until the
                // permission is granted.
                if (!isChecked && ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                    this.scEnableLockDuringCall.setChecked(true);
                    this.requestPermissions();
                    return;
                }
                this.prefs.edit().putBoolean("is_lock_enable_during_call", isChecked).apply();
                return;

            case R.id.sc_24_hour_format:
                this.prefs.edit().putBoolean("is_screenlock_clock_24hour", isChecked).apply();
                return;

            case R.id.sc_sound:
                this.prefs.edit().putBoolean("is_sound_enable", isChecked).apply();
                return;
            case R.id.sc_vibration:
                this.prefs.edit().putBoolean("is_vibration_enable", isChecked).apply();
                return;

            case R.id.sc_unlock_number:
                this.prefs.edit().putBoolean("hide_keypad_key", isChecked).apply();
        }
    }

    /**
     * Rows that wrap a switch toggle it themselves; some only switch on after a dialog or another
     * activity confirms. The plain entries open other screens, several of them followed by an
     * interstitial ad.
     */
    @OnClick({R.id.ll_enable_lock, R.id.tv_change_keypad, R.id.tv_change_wallpaper, R.id.tv_themes,
            R.id.ll_notification, R.id.ll_modifier, R.id.tv_disable_system_lock, R.id.tv_change_passcode,
            R.id.ll_forgot_passcode, R.id.ll_hide_icon, R.id.tv_owner_info,
            R.id.tv_rate_us, R.id.tv_feedback, R.id.tv_share_with_friends, R.id.tv_more_app, R.id.tv_preview
            , R.id.tv_change_slide_text, R.id.tv_wallpaper_camera, R.id.tv_wallpaper_gallery,
            R.id.tv_colors})
    public void onClick(View view) {
        boolean isChecked;
        switch (view.getId()) {
            case R.id.ll_enable_lock:
                // The row reverses the switch. Switching off stops the service and also clears the
                // reverse modifier, because its row is hidden while the lock is off.
                // setChecked(false) also fires onCheckedChange, which repeats the stop and the
                // is_screenlock_activated write.
                isChecked = this.scEnableLock.isChecked();
                if (isChecked) {
                    Intent intent = new Intent(this, LockService.class);
                    this.scEnableLock.setChecked(!isChecked);
                    this.stopService(intent);
                    Editor edit = this.prefs.edit();
                    edit.putBoolean("is_screenlock_activated", false);
                    edit.putBoolean("is_reverse_modifier_enabled", false);
                    edit.apply();
                    this.llModifier.setVisibility(View.GONE);
                    tvPreview.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    return;
                }

                // From Android M, the overlay permission is needed before enabling. Without it,
                // only the settings prompt is shown and nothing is stored.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                    showOverlayPermissionDialog();
                    return;
                }
                // applyLockType re-applies the stored lock type. For type 0 it finishes activation
                // itself; for other types it opens ChangePassCodeActivity, and the outcome is
                // settled in onActivityResult under request 10. The lines below still mark the
                // lock active and start the service straight away.
                applyLockType(prefs.getInt("lock_type", 0));
                this.prefs.edit().putBoolean("is_screenlock_activated", true).apply();
                this.startService(new Intent(this, LockService.class));
                this.llModifier.setVisibility(View.VISIBLE);
                return;

            case R.id.ll_forgot_passcode:
                // Switching off is immediate. Switching on goes through SecurityPasscodeActivity
                // with request 3001, and onActivityResult ticks the switch only on RESULT_OK.
                if (this.scForgotPasscode.isChecked()) {
                    this.scForgotPasscode.setChecked(false);
                    this.prefs.edit().putBoolean("enable_forgot_passcode", false).apply();
                    return;
                }
                this.startPasscodeSetup();
                incrementAdCounter();
                return;
            case R.id.ll_hide_icon:
                // Hide icon opens if ads were purchased away or a rewarded video was completed
                // earlier. Both flags persist, so the video needs to be watched only once.
                if (prefs.getBoolean("is_ads_removed", false) || this.prefs.getBoolean("user_rewarded", false)) {
                    this.startActivity(new Intent(this, HideAppIcon.class));
                } else {
                    showWatchVideoDialog();
                }
                return;
            case R.id.ll_modifier:
                // Off is immediate; on waits until the user confirms the explanation dialog.
                if (this.scEnableReverseModifier.isChecked()) {
                    this.scEnableReverseModifier.setChecked(false);
                    this.prefs.edit().putBoolean("is_reverse_modifier_enabled", false).apply();
                    return;
                }
                this.showReverseModifierDialog();
                return;

            case R.id.ll_notification:
                // Opens the system notification-access settings; nothing is stored here.
                this.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                return;

            case R.id.tv_owner_info:
                this.startActivity(new Intent(this, OwnerInfoActivity.class));
                // If no interstitial is loaded yet, showInterstitialAd shows nothing and falls
                // back to incrementAdCounter.
                this.showInterstitialAd();
                return;

            case R.id.tv_change_keypad:
                this.startActivity(new Intent(this, KeypadImageSettingActivity.class));
                this.showInterstitialAd();
                return;

            case R.id.tv_change_wallpaper:
                this.startActivity(new Intent(this, WallpaperSelectionActivity.class));
                this.showInterstitialAd();
                return;

            case R.id.tv_colors:
                this.startActivity(new Intent(this, ColorSelectionActivity.class));
                this.showInterstitialAd();
                return;

            case R.id.tv_themes:
                this.startActivity(new Intent(this, ThemesActivity.class));
                this.showInterstitialAd();
                return;

            case R.id.tv_disable_system_lock:
                // Opens the system screen-lock settings with request code 1. onActivityResult has
                // no branch for this code, so its result is not acted on.
                this.startActivityForResult(new Intent("android.app.action.SET_NEW_PASSWORD"), 1);
                return;

            case R.id.tv_change_passcode:
                showPasscodeTypeDialog();
                return;

            case R.id.tv_share_with_friends:
                // AppLinkHelper builds and launches the intents for sharing, more apps, rating and
                // feedback.
                AppLinkHelper.shareApp(this);
                return;

            case R.id.tv_more_app:
                AppLinkHelper.openMoreApps(this);
                return;

            case R.id.tv_rate_us:
                AppLinkHelper.rateApp(this);
                return;

            case R.id.tv_feedback:
                AppLinkHelper.sendFeedback(this, "feedback@example.com");
                return;

            case R.id.tv_wallpaper_camera:
                // The camera source needs both storage-read and camera permission. If either is
                // missing, every ungranted permission from requestPermissions' list is asked for
                // and the tap ends there, so the user taps again once access is granted.
                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions();
                    return;
                }
                this.pickImage(Sources.CAMERA);
                return;

            case R.id.tv_wallpaper_gallery:
                if (ContextCompat.checkSelfPermission(this,
                        "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    this.requestPermissions();
                    return;
                }
                this.pickImage(Sources.GALLERY);
                return;

            // CLEAR_TOP with SINGLE_TOP brings an existing ShutterPassChangeActivity in the task
            // to the front instead of stacking another copy.
            case R.id.tv_preview:
                Intent intent = new Intent(this, ShutterPassChangeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return;

            case R.id.tv_change_slide_text:
                // The dialog has no positive or negative buttons of its own. Only the layout's
                // change button saves, and only valid input closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.dialog_change_slide_text, null);
                final AppCompatEditText slideTextInput = dialogView.findViewById(R.id.et_slide_text);

                dialogView.findViewById(R.id.tv_change_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The length is checked after trimming, but the untrimmed text is saved.
                        // For example, "  abc  " is rejected because it trims to 3 characters,
                        // while "hello " passes and is stored with its trailing space.
                        if (slideTextInput.getText().toString().trim().length() < 5) {
                            Toast.makeText(MainActivity.this, "Sliding text should have atleast 5 characters.",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            prefs.edit().putString("slide_text", slideTextInput.getText().toString()).apply();
                            Toast.makeText(MainActivity.this, "Sliding text change successfully.",
                                    Toast.LENGTH_SHORT).show();
                            // dialog is assigned right after create below, so it is set by the
                            // time this button can be pressed.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                });
                builder.setView(dialogView);

                dialog = builder.create();
                dialog.show();
                return;

            default:
                return;
        }
    }

    /**
     * Each picked image Uri goes straight to startCrop. Only the cropped result, handled in
     * onActivityResult, ends up stored.
     */
    private void pickImage(Sources sourceType) {
        RxImagePicker.with(this).requestImage(sourceType).subscribe(new Consumer<Uri>() {
            @Override
            public void accept(Uri uri) throws Exception {
                startCrop(uri);
            }
        });
    }

    private void incrementAdCounter() {
        if (!prefs.getBoolean("is_ads_removed", false)) {
            if (adShowCount % 2 == 0) {
                adShowCount++;
            }
        }
    }

    /**
     * Shows the preloaded interstitial only if it is ready, and starts no load here otherwise.
     * After showing, the listener is replaced by one that requests a fresh ad when this one
     * closes.
     */
    private void showInterstitialAd() {
        if (this.interstitialAd == null || !this.interstitialAd.isLoaded()) {
            incrementAdCounter();
            return;
        }
        this.interstitialAd.show();
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadInterstitialAd();
            }
        });
    }

    /**
     * Request 3001 differs from 3000 only in what a cancel means. onActivityResult disables the
     * lock on a cancelled 3000 but ignores a cancelled 3001.
     */
    private void startPasscodeSetup() {
        this.startActivityForResult(new Intent(this, SecurityPasscodeActivity.class), 3001);
    }

    /**
     * The message depends on the stored lock type. The switch and flag are set only by the Ok
     * button, so dismissing the dialog leaves the modifier off.
     */
    private void showReverseModifierDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Note");
        builder.setMessage(getLockTypeHint());
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                scEnableReverseModifier.setChecked(true);
                prefs.edit().putBoolean("is_reverse_modifier_enabled", true).apply();
            }
        });
        builder.create().show();
    }

    /**
     * Any stored value outside 0 to 5 falls through to the generic PIN-plus-time example.
     */
    private String getLockTypeHint() {
        switch (prefs.getInt("lock_type", 0)) {
            case 0:
                return "You choose Current time passcode, Suppose current time is 10:20 your passcode will be (Reverse time)0201.";
            case 1:
                return "You choose PIN+Current time passcode , Suppose your selected pin is 12 and current time 10:20 your passcode will be (Reverse PIN)21 + (Reverse time)0201 = 210201.";
            case 2:
                return "You choose PIN+Hour passcode, Suppose your selected pin is 12 and current time 10:20 your passcode will be (Reverse PIN)21 + (Reverse hour)01 = 2101.";
            case 3:
                return "You choose PIN+Minute passcode, Suppose your selected pin is 12 and current time 10:20 your passcode will be (Reverse PIN)21 + (Reverse minute)02 = 2102.";
            case 4:
                return "You choose PIN only passcode, Suppose your selected pin is 1234  your passcode will be (Reverse PIN)4321.";
            case 5:
                return "You choose PIN+Day passcode, Suppose your selected pin is 12 and current date 10 july 2016 your passcode will be (Reverse PIN)21 + (Reverse day)01 = 2101.";
            default:
                return "If you select security type - PIN+Current time, Your selected pin is 12 and current time 10:20 your passcode will be (Reverse PIN)21 + (Reverse time)0201 = 210201.";
        }
    }

    /**
     * Order matters here. setContentView must come before ButterKnife.bind, and prefs must be set
     * before updateSettingsUi, because the switch updates there trigger onCheckedChange, which
     * writes preferences.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        MobileAds.initialize(getApplicationContext(), "ADMOB_APP_ID");
        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // Captured once here for startCrop, so the values match the orientation the activity was
        // created in.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        appWidgetManager = AppWidgetManager.getInstance(this);
        appWidgetHost = new AppWidgetHost(this, 20037);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The purchase query runs only after setup reports response code 0. Owned purchases are
        // fed through onPurchasesUpdated, so an earlier remove-ads purchase is recognised on every
        // start.
        this.billingClient = BillingClient.newBuilder(this).setListener(this).build();
        this.billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(int i) {
                if (i == 0) {
                    Purchase.PurchasesResult purchasesResult = MainActivity.this.billingClient.queryPurchases("inapp");
                    Log.e("hey", "purchase result" + purchasesResult + "   " + purchasesResult.getPurchasesList() + "  " + purchasesResult.getResponseCode());
                    if (purchasesResult != null && purchasesResult.getPurchasesList() != null) {
                        MainActivity.this.onPurchasesUpdated(purchasesResult.getResponseCode(), purchasesResult.getPurchasesList());
                    }
                }
            }
        });
        // Restores the switches from preferences. This also starts or stops LockService to match
        // the stored activation flag.
        updateSettingsUi();

        prefs.getBoolean("is_first_time_user", true);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID");

        adView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // The banner is hidden when there is no active network at all. This is checked only once,
        // at creation.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        adView.setVisibility(activeNetwork == null ? View.GONE : View.VISIBLE);
        // Once ads are removed, no ad request is made and both the banner and the native-ad card
        // are hidden.
        if (!prefs.getBoolean("is_ads_removed", false)) {
            loadInterstitialAd();
            adView.loadAd(adRequest);
            loadNativeAds();
        } else {
            adView.setVisibility(View.GONE);
            cvAdContent.setVisibility(View.GONE);
        }


        // Asks, on every creation, for whichever permissions in the list are not yet granted.
        requestPermissions();

        // The rewarded ad is not loaded here. showRewardedAd loads it on demand, and
        // onRewardedVideoAdLoaded shows it as soon as it arrives.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
    }

    /**
     * One AdLoader request can return either an app-install ad or a content ad. Whichever arrives
     * replaces the card's content, and its video starts muted. A failed load leaves the card as it
     * was.
     */
    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(this,
                "NATIVE_AD_UNIT_ID");

        /* Each native ad format gets its own listener on the same AdLoader. */

        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                // Inflated without a parent, then placed into the card after its old children are
                // removed, so the card never holds more than one ad.
                NativeAppInstallAdView appInstallAdView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                populateAppInstallAd(appInstallAd, appInstallAdView);
                cvAdContent.removeAllViews();
                cvAdContent.addView(appInstallAdView);
            }
        });

        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                NativeContentAdView contentAdView = (NativeContentAdView) getLayoutInflater().inflate(R.layout.ad_content, null);
                populateContentAd(contentAd, contentAdView);
                cvAdContent.removeAllViews();
                cvAdContent.addView(contentAdView);
            }
        });

       /* Use a VideoOptions object to specify whether you would like to start mute video autoplay. */

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        /* Use a NativeAdOptions object to associate the VideoOptions object with the requested native ads. */

        NativeAdOptions nativeAdOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(nativeAdOptions);

        AdLoader adLoader = builder
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Each asset view is registered with the ad view before it is filled, and setNativeAd is
     * called last so the SDK attaches to the registered views.
     */
    private void populateAppInstallAd(NativeAppInstallAd appInstallAd, NativeAppInstallAdView adView) {

        VideoController vc = appInstallAd.getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));

        ((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(appInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(appInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());

        MediaView mediaView = adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = adView.findViewById(R.id.appinstall_image);

        // With video, the MediaView plays it and the plain image is hidden. Otherwise the first
        // image is used, so an ad without video must carry at least one image or get(0) throws.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setImageDrawable(appInstallAd.getImages().get(0).getDrawable());

        }


        /*These assets aren't guaranteed to be in every ad, so check before displaying them.*/

        if (appInstallAd.getPrice() == null) {
            // INVISIBLE rather than GONE keeps the layout spacing when an optional asset such as
            // price, store or rating is missing.
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(appInstallAd.getPrice());
        }

        if (appInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(appInstallAd.getStore());
        }

        if (appInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(appInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);

        }
        adView.setNativeAd(appInstallAd);
    }

    /**
     * Follows the same register, fill, then setNativeAd order as populateAppInstallAd, without
     * video handling. The main image is set only when the ad has at least one image, and the logo
     * is optional.
     */
    private void populateContentAd(NativeContentAd contentAd, NativeContentAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(contentAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(contentAd.getBody());
        ((TextView) adView.getCallToActionView()).setText(contentAd.getCallToAction());
        ((TextView) adView.getAdvertiserView()).setText(contentAd.getAdvertiser());

        List<NativeAd.Image> images = contentAd.getImages();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView())
                    .setImageDrawable(images.get(0).getDrawable());
        }

        NativeAd.Image logoImage = contentAd.getLogo();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(contentAd);
    }


    @Override
    protected void onDestroy() {
        Log.d("Destroy", "Destroying the manager.");

        // The rewarded ad releases its resources here. The billing connection is ended only when
        // the client reports ready.
        rewardedVideoAd.destroy(this);
        if (this.billingClient != null && this.billingClient.isReady()) {
            this.billingClient.endConnection();
            this.billingClient = null;
        }
        super.onDestroy();
    }

    /**
     * This only starts loading. The video appears from onRewardedVideoAdLoaded, and a failure
     * shows a toast from onRewardedVideoAdFailedToLoad.
     */
    private void showRewardedAd() {
        rewardedVideoAd.loadAd("REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    /**
     * Watch leads to the rewarded flow: the ad loads, is shown, onRewarded stores user_rewarded,
     * and completion opens HideAppIcon.
     */
    private void showWatchVideoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Watch full video to use this premium feature forever.").setPositiveButton("Watch", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showRewardedAd();
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Called by the billing client after a purchase flow, and by onCreate with the owned
     * purchases. Only response code 0 is handled. Any purchase whose SKU matches
     * removeAdsProductId sets is_ads_removed and hides ads at once; nothing here ever clears the
     * flag.
     */
    @Override
    public void onPurchasesUpdated(int i, List<Purchase> list) {
        Log.e("response code", "0   " + i);
        if (i == 0) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                if (purchase.getSku().toLowerCase().equalsIgnoreCase(this.removeAdsProductId)) {
                    this.prefs.edit().putBoolean("is_ads_removed", true).apply();
                    hideAds();
                }
                Log.e("purchase", purchase.getSku());
            }
        }
    }

    /**
     * invalidateOptionsMenu rebuilds the menu through onCreateOptionsMenu, which re-reads
     * is_ads_removed.
     */
    private void hideAds() {
        adView.setVisibility(View.GONE);
        cvAdContent.setVisibility(View.GONE);
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        MenuItem findItem = menu.findItem(R.id.action_remove_ads);
        if (this.prefs.getBoolean("is_ads_removed", false)) {
            findItem.setVisible(false);
        }
        findItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_remove_ads && this.billingClient != null && this.billingClient.isReady()) {
            // A completed purchase arrives later through onPurchasesUpdated. Only the
            // already-owned case is detected from this immediate return code.
            int responseCode = this.billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSku(this.removeAdsProductId).setType("inapp").build());
            // 7: item already owned
            if (responseCode == 7) {
                this.prefs.edit().putBoolean("is_ads_removed", true).apply();
                hideAds();
            }
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Rated users always leave to the home screen. Otherwise the stored count alternates: with
        // 0 stored, 0 % 2 is 0, so the dialog shows and 1 is written. On the next press, 1 % 2 is
        // 1, so 2 is written and the activity closes. Then 2 % 2 is 0 again and the dialog
        // returns.
        if (prefs.getBoolean("is_app_rated", false)) {
            super.onBackPressed();
            goToHomeScreen();
        } else {
            // Until the app is rated, every other back press asks for a rating instead of leaving.
            int times = prefs.getInt("app_open_count", 0) % 2;
            if (times == 0) {
                showRateDialog();
                prefs.edit().putInt("app_open_count", times + 1).apply();
            } else {
                prefs.edit().putInt("app_open_count", times + 1).apply();
                super.onBackPressed();
                goToHomeScreen();
            }
        }
    }

    /**
     * Launches the home screen. NEW_TASK is needed because the home activity belongs to another
     * task.
     */
    private void goToHomeScreen() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Both buttons finish the activity. Only Rate Us sets is_app_rated, which makes later back
     * presses skip the prompt.
     */
    private void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate Kitty Screen Lock - Time Password");
        builder.setMessage("If you enjoy using Kitty Screen Lock - Time Password, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!")
                .setPositiveButton("Rate Us", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                        AppLinkHelper.rateApp(MainActivity.this);
                        prefs.edit().putBoolean("is_app_rated", true).apply();
                        finish();
                    }
                }).setNegativeButton("Remind me later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * Allow opens the system overlay settings with request code 2. onActivityResult has no branch
     * for that code, so the user taps the lock row again after granting.
     */
    private void showOverlayPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("For enable lock screen required a permission SHOW_SYSTEM_ALERT_WINDOW, So please fulfill this functionality allow application to access this permission.")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        startActivityForResult(myIntent, 2);
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("Deny", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onResume() {
        rewardedVideoAd.resume(this);
        super.onResume();
        // Re-read on every resume, so a change to is_app_icon_hidden made while this screen was in
        // the background is picked up.
        scHideIcon.setChecked(this.prefs.getBoolean("is_app_icon_hidden", false));
    }

    @Override
    protected void onPause() {
        rewardedVideoAd.pause(this);
        super.onPause();
        // After the first pause, the activity is no longer treated as a first run.
        prefs.edit().putBoolean("is_first_time_user", false).apply();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The video is shown the moment it finishes loading, so loading and showing are a single
        // user action.
        rewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The grant persists, so from then on ll_hide_icon opens HideAppIcon directly without
        // another video.
        prefs.edit().putBoolean("user_rewarded", true).apply();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Toast.makeText(this, "Something went wrong! please try again.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Opens the hide-icon screen as soon as playback finishes.
        startActivity(new Intent(this, HideAppIcon.class));
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    /**
     * Collects only the permissions not yet granted and asks for all of them in one system prompt
     * with request code 1. When everything is already granted, no prompt appears.
     */
    private void requestPermissions() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE, Manifest.permission.PROCESS_OUTGOING_CALLS};

        List<String> permissionToRequest = new ArrayList<>();

        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionToRequest.add(permission);
            }
        }
        if (!permissionToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionToRequest.toArray(new String[permissionToRequest.size()]), 1);
        }
    }

    /**
     * Setting this listener replaces any listener attached by showInterstitialAd. The loaded ad
     * then waits until showInterstitialAd finds it ready.
     */
    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("add loaded", true + "");
            }
        });
    }

    /**
     * No item is preselected (-1). Tapping an item dismisses the dialog and passes its index to
     * applyLockType, so the order of passcode_type defines the lock_type numbers.
     */
    private void showPasscodeTypeDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Security Type")
                .setSingleChoiceItems(R.array.passcode_type, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        applyLockType(i);
                    }
                });
        builder.create().show();
    }

    /**
     * Type 0 needs no PIN and is applied here directly. Every type from 1 upward goes through
     * ChangePassCodeActivity with request 10, and the rest of the setup happens in
     * onActivityResult when it returns OK.
     */
    private void applyLockType(int lockType) {
        if (lockType >= 1) {
            Intent intent = new Intent(this, ChangePassCodeActivity.class);
            intent.putExtra("lock_type", lockType);
            startActivityForResult(intent, 10);
            return;
        }

        // lockType must be a valid index into passcode_type, or this lookup throws.
        String lockTypeName = getResources().getStringArray(R.array.passcode_type)[lockType];
        this.prefs.edit().putInt("lock_type", lockType).apply();
        tvPreview.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        // Changing the lock type resets the reverse modifier, whose hint depends on the type.
        this.scEnableReverseModifier.setChecked(false);
        this.prefs.edit().putBoolean("is_reverse_modifier_enabled", false).apply();
        // setChecked(true) also fires onCheckedChange, which starts the service and stores the
        // activation flag as well.
        this.scEnableLock.setChecked(true);
        this.prefs.edit().putBoolean("is_screenlock_activated", true).apply();
        this.startService(new Intent(this, LockService.class));
        this.tvPassCodeType.setText("Security Type - " + lockTypeName);

        // An activation with no stored recovery question opens SecurityPasscodeActivity with
        // request 3000. Cancelling there turns the lock back off.
        if (TextUtils.isEmpty(this.prefs.getString("recovery_question", ""))) {
            this.startActivityForResult(new Intent(this, SecurityPasscodeActivity.class), 3000);
        }
    }

    /**
     * Pushes every stored setting into the switches. Sound, vibration and lock-during-call default
     * to on when never stored; the rest default to off.
     */
    private void updateSettingsUi() {
        boolean isAppActivated = prefs.getBoolean("is_screenlock_activated", false);
        int lockType = prefs.getInt("lock_type", 0);
        // The stored lock_type indexes passcode_type directly, so it must stay within the array's
        // range.
        String lockTypeName = getResources().getStringArray(R.array.passcode_type)[lockType];
        this.tvPassCodeType.setText("Security Type - " + lockTypeName);
        this.scEnableLock.setChecked(isAppActivated);

        // The service is started or stopped to match the stored flag, so opening this screen
        // reasserts the saved state.
        if (isAppActivated) {
            this.startService(new Intent(this, LockService.class));
            tvPreview.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            this.llModifier.setVisibility(View.VISIBLE);

        } else {
            this.stopService(new Intent(this, LockService.class));
            this.llModifier.setVisibility(View.GONE);
            tvPreview.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        this.scForgotPasscode.setChecked(this.prefs.getBoolean("enable_forgot_passcode", false));
        this.scVibration.setChecked(this.prefs.getBoolean("is_vibration_enable", true));
        this.sc24HourFormat.setChecked(this.prefs.getBoolean("is_screenlock_clock_24hour", false));
        this.scEnableReverseModifier.setChecked(this.prefs.getBoolean("is_reverse_modifier_enabled", false));
        this.scSound.setChecked(this.prefs.getBoolean("is_sound_enable", true));
        hideKeypadText.setChecked(this.prefs.getBoolean("hide_keypad_key", false));
        this.scEnableLockDuringCall.setChecked(this.prefs.getBoolean("is_lock_enable_during_call", true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The crop error is checked before the request code, so it is reported whichever request
        // returned that result code.
        if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "Could not crop the picture: " + UCrop.getError(data).getMessage(), Toast.LENGTH_LONG).show();
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Stores the cropped file's absolute path and sets the wallpaper source to 1. The file
            // is always cropped.jpg in the app's pictures folder, so each crop overwrites the
            // last.
            Uri output = UCrop.getOutput(data);
            if (output != null) {
                Editor edit = this.prefs.edit();
                edit.putInt("wallpaper_select_from", 1);
                Log.e("url", new File(output.getPath()).getAbsolutePath());
                edit.putString("gallery_wallpaper_url", new File(output.getPath()).getAbsolutePath());
                edit.apply();
                incrementAdCounter();
            }
        } else if (requestCode == 3000 || requestCode == 3001) {
            if (resultCode == RESULT_OK) {
                this.scForgotPasscode.setChecked(true);
                this.prefs.edit().putBoolean("enable_forgot_passcode", true).apply();
            } else if (requestCode == 3000) {
                this.disableScreenLock();
            }
        } else if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                this.startService(new Intent(this, LockService.class));
                this.prefs.edit().putBoolean("is_screenlock_activated", true).apply();
                this.startService(new Intent(this, LockService.class));
                this.scEnableReverseModifier.setChecked(false);
                this.prefs.edit().putBoolean("is_reverse_modifier_enabled", false).apply();
                tvPreview.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                int lockType = this.prefs.getInt("lock_type", 0);
                String lockTypeName = getResources().getStringArray(R.array.passcode_type)[lockType];
                this.tvPassCodeType.setText("Security Type - " + lockTypeName);
                this.llModifier.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(this.prefs.getString("recovery_question", ""))) {
                    startActivityForResult(new Intent(this, SecurityPasscodeActivity.class), 3000);
                }
            } else {
                this.disableScreenLock();
            }
        } else if (requestCode == 2000 && resultCode == RESULT_OK) {
            // The widget id arrives under the appWidgetId extra; -1 is stored when the extra is
            // missing.
            int appWidgetId = data.getExtras().getInt("appWidgetId", -1);
            this.prefs.edit().putInt("app_widget_id", appWidgetId).apply();
        }
    }

    /**
     * Mirrors the switch-off path in onClick. It unticks the switch only if ticked, stops the
     * service, clears both the activation and reverse-modifier flags, and hides the rows that
     * apply only while locked.
     */
    private void disableScreenLock() {
        Intent intent = new Intent(this, LockService.class);
        if (this.scEnableLock.isChecked()) {
            this.scEnableLock.setChecked(false);
        }
        this.stopService(intent);
        Editor edit = this.prefs.edit();
        edit.putBoolean("is_screenlock_activated", false);
        edit.putBoolean("is_reverse_modifier_enabled", false);
        edit.apply();
        this.llModifier.setVisibility(View.GONE);
        tvPreview.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
    }

    /**
     * Crops to the screen's proportions. On a 1080 by 1920 display, the frame is fixed at
     * 1080:1920 and the JPEG output is at most 1080 by 1920 pixels. UCrop returns with
     * UCrop.REQUEST_CROP, which onActivityResult handles.
     */
    private void startCrop(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        UCrop.of(uri, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "cropped.jpg"))).
                withAspectRatio(screenWidth, screenHeight)
                .withMaxResultSize(screenWidth, screenHeight)
                .withOptions(options)
                .start(this);
    }
}
