/*
 * Shows a full-screen splash for five seconds, then opens MainActivity and closes itself. A
 * CountDownTimer drives the delay. Pressing back or destroying the activity cancels the timer, so
 * MainActivity is not opened afterward.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class HiddenMainActivity extends AppCompatActivity {
    private CountDownTimer splashTimer;

    /* 负责启动到主界面的时候的设置* */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout extend under the status bar, which is then made transparent where the
        // API allows.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // setStatusBarColor exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_splash_screen);
        // The timer runs 5000 ms in total with 1000 ms ticks. The ticks do nothing; only onFinish
        // matters.
        this.splashTimer = new CountDownTimer(5000, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                HiddenMainActivity.this.startActivity(new Intent(HiddenMainActivity.this, MainActivity.class));
                // Finishing removes the splash from the back stack, so going back from
                // MainActivity does not return here.
                HiddenMainActivity.this.finish();
            }
        };
        this.splashTimer.start();
    }

    @Override
    public void onBackPressed() {
        // Cancelling before super stops the timer from opening MainActivity after the user has
        // left.
        if (this.splashTimer != null) {
            this.splashTimer.cancel();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // A splash that is recreated (e.g. on rotation) starts its own timer; this one must not fire too.
        this.splashTimer.cancel();
        super.onDestroy();
    }
}
