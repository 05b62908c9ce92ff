/*
 * Lets the user save a name and a cropped picture in the default shared preferences, and pick a
 * shape for showing that picture. Two switch rows drive the state. The name row saves or clears
 * "my_name". The image row either clears "my_image_url" or starts a gallery pick that runs through
 * pickImage and startCrop and returns in onActivityResult, which stores the cropped file path.
 * applyImageStyle saves the chosen shape under "image_style" and rebuilds the preview inside
 * llContent from the stored path. onCreate must run first, since it sets preferences and restores
 * the switches and the shape.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.github.siyamed.shapeimageview.HeartImageView;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.github.siyamed.shapeimageview.StarImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.mlsdev.rximagepicker.RxImagePicker;
import com.mlsdev.rximagepicker.Sources;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OwnerInfoActivity extends AppCompatActivity {

    @BindView(R.id.et_ownerName) TextInputEditText etOwnerName;
    @BindView(R.id.content) LinearLayout llContent;
    @BindView(R.id.sc_show_my_name) SwitchCompat scMyName;
    @BindView(R.id.sc_show_image) SwitchCompat scShowImage;
    @BindView(R.id.rg_image_shape) RadioGroup rgImageShape;
    /**
     * Assigned in onCreate, and every handler below reads or writes through it, so none of them
     * may run before onCreate.
     */
    private SharedPreferences preferences;

    /**
     * Handles taps on the two rows rather than on the switches. Each branch updates preferences
     * and then sets its switch by hand, so the switch stays in step with whether the stored string
     * is empty.
     */
    @OnClick({R.id.ll_my_name, R.id.ll_my_image}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_my_name:
                // Turning off stores an empty string rather than removing the key, because
                // onCreate reads an empty string as off.
                if (scMyName.isChecked()) {
                    preferences.edit().putString("my_name", "").apply();
                    scMyName.setChecked(false);
                } else {
                    // An empty field leaves the switch off and saves nothing. Only the length is
                    // tested, so a name made of spaces is accepted.
                    if (etOwnerName.getText().toString().length() == 0) {
                        Toast.makeText(this, "Please enter your name!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    preferences.edit().putString("my_name", etOwnerName.getText().toString()).apply();
                    scMyName.setChecked(true);
                }
                break;
            case R.id.ll_my_image:
                // Clearing the path hides both the shape choices and the preview, but the cropped
                // file on disk is left in place.
                if (scShowImage.isChecked()) {
                    preferences.edit().putString("my_image_url", "").apply();
                    scShowImage.setChecked(false);
                    rgImageShape.setVisibility(View.GONE);
                    llContent.setVisibility(View.GONE);
                } else {
                    // Check if we have read permission
                    int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

                    // With permission granted, the gallery picker opens at once. Without it, only
                    // the request is made and the picker is not started from this method, so the
                    // row has to be tapped again.
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        pickImage(Sources.GALLERY);
                    } else {
                        requestStoragePermission();
                    }
                }
                break;
        }
    }

    /**
     * Collects only the permissions not yet granted, so requestPermissions runs only when at least
     * one is missing. Request code 1 marks this request in any result callback.
     */
    private void requestStoragePermission() {
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        List<String> permissionsToRequest = new ArrayList<>();
        for (String permission : PERMISSIONS_STORAGE) {
            int result = ContextCompat.checkSelfPermission(this, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }
        if (!permissionsToRequest.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 1);
        }
    }

    /**
     * Hands the picked image to UCrop, which returns to onActivityResult with UCrop.REQUEST_CROP.
     * The output always goes to the same file in the app's external pictures directory, so each
     * crop overwrites the last one. For example, a 1200 by 800 photo is cropped to a 1:1 square
     * and scaled to at most 400 by 400, then saved as JPEG.
     */
    private void startCrop(Uri uri) {
        String destinationFileName = "+cropped_info.jpg";
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), destinationFileName))).withAspectRatio(1, 1).withMaxResultSize(400, 400).withOptions(options);
        uCrop.start(this);
    }

    /**
     * Asks RxImagePicker for one image from the given source and passes its Uri straight to
     * startCrop.
     */
    private void pickImage(Sources method) {
        RxImagePicker.with(this).requestImage(method).subscribe(new Consumer<Uri>() {
            @Override public void accept(Uri imageUri) throws Exception {
                startCrop(imageUri);
            }
        });
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The switch and the text field are restored from the same key. The cursor is placed at
        // the end of the restored name.
        scMyName.setChecked(preferences.getString("my_name", "").length() > 0);
        etOwnerName.setText(preferences.getString("my_name", ""));
        etOwnerName.setSelection(preferences.getString("my_name", "").length());

        scShowImage.setChecked(preferences.getString("my_image_url", "").length() > 0);
        rgImageShape.setVisibility(scShowImage.isChecked() ? View.VISIBLE : View.GONE);

        // The stored value is the radio button's view id, and with nothing saved the circular
        // shape is chosen.
        int imageStyle = preferences.getInt("image_style", R.id.rb_circular);
        rgImageShape.check(imageStyle);

        // The listener is attached after check, so restoring the saved shape does not fire it. The
        // explicit call below then draws the preview once.
        rgImageShape.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                applyImageStyle(rgImageShape.getCheckedRadioButtonId());
            }
        });

        applyImageStyle(rgImageShape.getCheckedRadioButtonId());
        // The banner ad loads unless "is_ads_removed" is true, in which case the ad view is
        // hidden.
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
     * Saves the shape first, then builds a new shaped view with border width 6, loads the stored
     * file into it with Picasso, and makes it llContent's only child. An id that matches none of
     * the four cases, such as -1 when no button is checked, changes only the saved value. NO_CACHE
     * skips Picasso's memory cache, so the file that each crop overwrites under the same name is
     * read again instead of an old bitmap being shown.
     */
    private void applyImageStyle(int imageStyle) {
        preferences.edit().putInt("image_style", imageStyle).apply();
        Log.e("image url info", Uri.parse(preferences.getString("my_image_url", "")) + "");
        switch (imageStyle) {
            case R.id.rb_circular:
                CircularImageView civ = new CircularImageView(this);
                civ.setBorderWidth(6);
                civ.setBorderColor(Color.parseColor("#D3d3d3"));
                civ.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Picasso.get().load(new File(preferences.getString("my_image_url", ""))).memoryPolicy(MemoryPolicy.NO_CACHE).into(civ);
                llContent.removeAllViews();
                llContent.addView(civ);
                return;
            case R.id.rb_rounded:
                RoundedImageView riv = new RoundedImageView(this);
                riv.setBorderWidth(6);
                riv.setRadius(6);
                riv.setBorderColor(Color.parseColor("#D3d3d3"));
                riv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Picasso.get().load(new File(preferences.getString("my_image_url", ""))).memoryPolicy(MemoryPolicy.NO_CACHE).into(riv);
                llContent.removeAllViews();
                llContent.addView(riv);
                return;
            case R.id.rb_star:
                StarImageView siv = new StarImageView(this);
                siv.setBorderWidth(6);
                siv.setBorderColor(Color.parseColor("#D3d3d3"));
                siv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Picasso.get().load(new File(preferences.getString("my_image_url", ""))).memoryPolicy(MemoryPolicy.NO_CACHE).into(siv);
                llContent.removeAllViews();
                llContent.addView(siv);
                return;
            case R.id.rb_heart:
                HeartImageView hiv = new HeartImageView(this);
                hiv.setBorderWidth(6);
                hiv.setBorderColor(Color.parseColor("#D3d3d3"));
                hiv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                Picasso.get().load(new File(preferences.getString("my_image_url", ""))).memoryPolicy(MemoryPolicy.NO_CACHE).into(hiv);
                llContent.removeAllViews();
                llContent.addView(hiv);
                return;
        }
    }

    /**
     * On a successful crop, this turns the switch on, saves the file path from the crop Uri, shows
     * the shape choices and the preview, and redraws with the current shape. The error branch
     * checks only the result code, so it reacts to UCrop.RESULT_ERROR whatever the request.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
                scShowImage.setChecked(true);
                SharedPreferences.Editor editor = preferences.edit();
                Log.e("cropped url", new File(resultUri.getPath()).getAbsolutePath());
                editor.putString("my_image_url", new File(resultUri.getPath()).getAbsolutePath());
                editor.apply();
                rgImageShape.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.VISIBLE);
                applyImageStyle(rgImageShape.getCheckedRadioButtonId());
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Toast.makeText(this, "Could not crop the picture: " + UCrop.getError(data).getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The toolbar's up arrow finishes the activity, and the item is still passed on to the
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
