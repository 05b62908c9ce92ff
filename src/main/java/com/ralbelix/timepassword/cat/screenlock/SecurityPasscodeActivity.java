/*
 * Lets the user choose a security question from a string-array resource and type an answer, then
 * saves both to the default shared preferences and turns on "enable_forgot_passcode". Saving
 * reports RESULT_OK to the caller and closes the screen. Leaving through the up arrow finishes
 * with the default result.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SecurityPasscodeActivity extends AppCompatActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.sp_security_question) AppCompatSpinner spinner;
    @BindView(R.id.et_security_answer) AppCompatEditText etSecurityAnswer;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_passcode);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each spinner row uses layout_recovery_passcode, with the question text placed in
        // tv_recovery_text.
        ArrayAdapter mAdapter = new ArrayAdapter(this, R.layout.layout_recovery_passcode, R.id.tv_recovery_text, getResources().getStringArray(R.array.security_question));
        spinner.setAdapter(mAdapter);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        AdView mAdView = findViewById(R.id.adView);
        boolean isAdsRemoved = preferences.getBoolean("is_ads_removed", false);
        if (!isAdsRemoved) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Only a non-empty answer is saved. The answer is lowercased first, so the stored answer never
     * keeps upper-case letters. The question is stored as its full text rather than its position
     * in the list.
     */
    @OnClick(R.id.ll_save) public void onClick(View view) {
        if (etSecurityAnswer.getText().toString().length() > 0) {
            String question = (String) spinner.getSelectedItem();
            String answer = etSecurityAnswer.getText().toString().toLowerCase();
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putString("recovery_question", question);
            editor.putString("recovery_passcode", answer);
            editor.putBoolean("enable_forgot_passcode", true);
            editor.apply();
            // The result is set before finish so that the caller receives RESULT_OK. The log line
            // after finish still runs, because finish does not end this method.
            setResult(RESULT_OK);
            finish();
            Log.e("question", question);
        } else {
            Toast.makeText(this, "Please enter recovery answer!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The up arrow closes the screen without saving, and the item is still passed to the
     * superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
