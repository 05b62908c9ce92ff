/*
 * Collects a new passcode on a blur lock view and saves it once it has been typed twice the same
 * way. onCreate sizes the keypad from the "lock_type" extra. The two-step entry runs in
 * onIncorrectPassword: the first entry is held in firstPasscode, and a matching second entry is
 * written to default preferences together with the lock type, ending the activity with RESULT_OK.
 * While resumed, the activity also listens on the default EventBus and closes itself on a "finish"
 * string event.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangePassCodeActivity extends AppCompatActivity implements BlurLockView.OnPasswordInputListener {
    /**
     * First of the two entries. It stays empty until the first entry arrives and is not cleared
     * after a mismatch.
     */
    String firstPasscode;
    private int lockType;
    private SharedPreferences preferences;
    @BindView(R.id.blurlockview)
    BlurLockView blurLockView;
    @BindView(R.id.iv_wallpaper)
    ImageView ivWallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_code);
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        this.blurLockView.setLockType(ScreenLockType.NUMBER, false);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing extra falls back to 1, which takes the two-dot branch of
        // configurePasscodeLength and is also the value later saved under "lock_type".
        this.lockType = getIntent().getIntExtra("lock_type", 1);
        configurePasscodeLength(this.lockType);
        this.blurLockView.setLeftButton("");
        this.blurLockView.setBlurRadius(1);
        this.blurLockView.setTitle("Enter New Passcode");
        this.blurLockView.setRightButton("Cancel");
        this.blurLockView.setOnPasswordInputListener(this);
    }

    /**
     * Type 4 gives a four-dot entry; every other value, including the default 1, gives two dots.
     */
    private void configurePasscodeLength(int lockType) {
        switch (lockType) {
            case 4:
                this.blurLockView.setPasswordLength(4);
                this.blurLockView.setCorrectPassword("abcd");
                return;
            default:
                this.blurLockView.setPasswordLength(2);
                this.blurLockView.setCorrectPassword("ab");
                return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the register in onResume, so "finish" events are received only while the
        // activity is in the foreground.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String value) {
        if ("finish".equalsIgnoreCase(value)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onInput(String password) {
    }

    @Override
    public void onIncorrectPassword(String enteredPassword) {
        // On the first entry the code keeps it and asks for it again. The second entry is compared
        // ignoring case. On a match both keys are saved and the result is OK. On a mismatch only a
        // toast is shown and firstPasscode keeps the first entry, so the next try is checked
        // against it again.
        if (TextUtils.isEmpty(this.firstPasscode)) {
            this.blurLockView.setTitle("Re-Enter New Passcode");
            this.firstPasscode = enteredPassword;
        } else if (this.firstPasscode.equalsIgnoreCase(enteredPassword)) {
            this.preferences.edit().putString("passcode", enteredPassword).apply();
            this.preferences.edit().putInt("lock_type", this.lockType).apply();
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, "Passcode mismatch", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCorrectPassword(String password) {
        Log.e("something going on", password);
    }
}
