/*
 * Settings screen that hides or shows the app's launcher icon and lets the user try the other ways
 * of opening the app. Tapping the hide row toggles the enabled state of the SplashScreen
 * component, records the choice under "is_app_icon_hidden" and sets the switch to match. The other
 * two buttons open the dialer with a fixed code and open the app's system details page. The switch
 * only displays the stored flag; it is set in onCreate and after each toggle.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HideAppIcon extends AppCompatActivity {
    private SharedPreferences preferences;
    @BindView(R.id.sc_hide_icon)
    SwitchCompat scHideIcon;

    @OnClick({R.id.btn_try, R.id.ll_hide_icon, R.id.btn_try_manage_space})
    public void onClick(View view) {
        // Clicks reach here through the ButterKnife binding for the three ids listed in the
        // annotation.
        switch (view.getId()) {

            // Opens the dialer with the code already typed in; nothing is dialed.
            case R.id.btn_try:
                //模拟拨号键盘
                startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", "#666#6", null)));
                return;
            case R.id.btn_try_manage_space:
                try {
                    // If starting the app details screen throws, for example when no activity
                    // handles it, the general app list opens instead.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    //提示打开前往 应用管理的设置页面
                    startActivity(new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS"));
                    return;
                }
            case R.id.ll_hide_icon:
                // The stored flag, not the switch state, decides which way the toggle goes.
                // Disabling SplashScreen removes its launcher entry, and DONT_KILL_APP keeps the
                // running process alive through the change.
                PackageManager packageManager = getPackageManager();
                //得到启动页面
                ComponentName componentName = new ComponentName(this, SplashScreen.class);
                //是否隐藏了
                if (!this.preferences.getBoolean("is_app_icon_hidden", false)) {
                    //将启动Activity页面设置为 禁用
                    packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    //保存在设置文件中
                    this.preferences.edit().putBoolean("is_app_icon_hidden", true).apply();
                    //开关
                    this.scHideIcon.setChecked(true);
                    return;
                }
                //将启动Activity页面设置为 启动
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                //保存在设置文件中
                this.preferences.edit().putBoolean("is_app_icon_hidden", false).apply();

                this.scHideIcon.setChecked(false);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_app_icon);
        setSupportActionBar(findViewById(R.id.toolbar));
        ButterKnife.bind(this);

        //获取文件数据
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The switch is checked from the stored flag, so it reflects the component state recorded
        // by the last toggle.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //开关
        this.scHideIcon.setChecked(this.preferences.getBoolean("is_app_icon_hidden", false));

        AdView adView = findViewById(R.id.adView);
        //谷歌广告
        if (this.preferences.getBoolean("is_ads_removed", false)) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
