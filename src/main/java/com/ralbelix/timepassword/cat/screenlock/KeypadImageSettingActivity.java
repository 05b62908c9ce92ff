/*
 * Lets the user replace each of the ten keypad button images with a cropped gallery picture,
 * keeping the chosen file paths in the default SharedPreferences under keys image_0 to image_9. A
 * tap on a numbered button goes through onClick to pickImageForButton, which checks storage
 * permission. pickImage then opens the gallery, and startCrop launches a square uCrop session
 * while recording the button's index in currentIndex. When the crop activity returns,
 * onActivityResult passes the output URI to saveCroppedImage, which reads currentIndex to choose
 * the preference key and the view. The left button clears all ten keys and reloads the default
 * drawables, and onCreate loads the saved images and either shows or hides the banner ad.
 */
package com.ralbelix.timepassword.cat.screenlock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.HeartImageView;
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

public class KeypadImageSettingActivity extends AppCompatActivity
{
    /**
     * btn0 to btn9 are filled in by the generated binding during ButterKnife.bind in onCreate, so
     * they are null before that call and again after unbind.
     */
    @BindView(R.id.button_0)
    HeartImageView btn0;

    @BindView(R.id.button_1)
    HeartImageView btn1;

    @BindView(R.id.button_2)
    HeartImageView btn2;

    @BindView(R.id.button_3)
    HeartImageView btn3;

    @BindView(R.id.button_4)
    HeartImageView btn4;

    @BindView(R.id.button_5)
    HeartImageView btn5;

    @BindView(R.id.button_6)
    HeartImageView btn6;

    @BindView(R.id.button_7)
    HeartImageView btn7;

    @BindView(R.id.button_8)
    HeartImageView btn8;

    @BindView(R.id.button_9)
    HeartImageView btn9;

    /**
     * Index 0–9 of the button whose picture is being cropped. startCrop sets it before the crop
     * activity starts, and saveCroppedImage reads it when the result arrives, because that result
     * carries only the output URI.
     */
    private int currentIndex;

    /**
     * Assigned in onCreate before anything reads it; it holds the image_N paths and the
     * is_ads_removed flag.
     */
    private SharedPreferences prefs;

    /**
     * The generated binding attaches a debouncing listener to every id listed here and forwards to
     * this method. Each numbered button maps to its own index, and left_button resets all of them.
     */
    @OnClick({R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,
            R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9, R.id.left_button})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.button_0:
                pickImageForButton(0);
                break;
            case R.id.button_1:
                pickImageForButton(1);
                break;
            case R.id.button_2:
                pickImageForButton(2);
                break;
            case R.id.button_3:
                pickImageForButton(3);
                break;
            case R.id.button_4:
                pickImageForButton(4);
                break;
            case R.id.button_5:
                pickImageForButton(5);
                break;
            case R.id.button_6:
                pickImageForButton(6);
                break;
            case R.id.button_7:
                pickImageForButton(7);
                break;
            case R.id.button_8:
                pickImageForButton(8);
                break;
            case R.id.button_9:
                pickImageForButton(9);
                break;
            case R.id.left_button:
                // apply writes to disk asynchronously but updates the in-memory preferences at
                // once, so loadButtonImages below already sees every key gone and falls back to
                // each button's aN drawable.
                prefs.edit().remove("image_0").apply();
                prefs.edit().remove("image_1").apply();
                prefs.edit().remove("image_2").apply();
                prefs.edit().remove("image_3").apply();
                prefs.edit().remove("image_4").apply();
                prefs.edit().remove("image_5").apply();
                prefs.edit().remove("image_6").apply();
                prefs.edit().remove("image_7").apply();
                prefs.edit().remove("image_8").apply();
                prefs.edit().remove("image_9").apply();
                loadButtonImages();
                break;
        }
    }

    /**
     * Starts the gallery pick only when READ_EXTERNAL_STORAGE is already granted. Otherwise it
     * requests any permission from the array below that is still missing, using request code 1,
     * and returns without picking on this tap.
     */
    private void pickImageForButton(int index)
    {
        int REQUEST_PERMISSIONS = 1;
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
        {
            pickImage(Sources.GALLERY,index);
        }
        else
        {
            String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

            // Create a new ArrayList which will hold the missing permissions
            List<String> missingPermissions = new ArrayList<String>();

            // Check for all permissions, if a permission is missing, add it to our list!
            for(String permission : permissions)
            {
                if(ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                {
                    missingPermissions.add(permission);
                }
            }

            // Now start the request for the missing permissions
            if(!missingPermissions.isEmpty()) {
                // Request the missing permissions
                ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), REQUEST_PERMISSIONS);
            }
        }
    }

    /**
     * Subscribes to the picker's image stream and passes each emitted URI to startCrop. The index
     * reaches the callback through the lambda's captured parameter, not through a field.
     */
    private void pickImage(Sources source, int index)
    {
        RxImagePicker.with(this).requestImage(source)
                .subscribe(new Consumer<Uri>()
                {
                    @Override
                    public void accept(Uri uri) throws Exception
                    {
                        startCrop(uri,index);
                    }
                });
    }


    /**
     * Handles only crop results. A successful REQUEST_CROP result with a non-null output URI is
     * saved, and any RESULT_ERROR result shows its message in a long toast. Cancellations and
     * other request codes fall through with no effect.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP)
        {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null)
            {
                saveCroppedImage(resultUri);
            }
        }
        else if (resultCode == UCrop.RESULT_ERROR)
        {
            Toast.makeText(this, "Could not crop the picture: " + UCrop.getError(data).getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reloads every button from its stored path and uses aN as both placeholder and error image,
     * so a button with no usable file shows its default. NO_CACHE makes Picasso read the file
     * again instead of reusing a cached bitmap. This matters because re-cropping the same button
     * writes to the same file name.
     */
    private void loadButtonImages()
    {
        Picasso.get().load(new File(prefs.getString("image_0", ""))).placeholder(R.drawable.a0).error(R.drawable.a0).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn0);
        Picasso.get().load(new File(prefs.getString("image_1", ""))).placeholder(R.drawable.a1).error(R.drawable.a1).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn1);
        Picasso.get().load(new File(prefs.getString("image_2", ""))).placeholder(R.drawable.a2).error(R.drawable.a2).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn2);
        Picasso.get().load(new File(prefs.getString("image_3", ""))).placeholder(R.drawable.a3).error(R.drawable.a3).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn3);
        Picasso.get().load(new File(prefs.getString("image_4", ""))).placeholder(R.drawable.a4).error(R.drawable.a4).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn4);
        Picasso.get().load(new File(prefs.getString("image_5", ""))).placeholder(R.drawable.a5).error(R.drawable.a5).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn5);
        Picasso.get().load(new File(prefs.getString("image_6", ""))).placeholder(R.drawable.a6).error(R.drawable.a6).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn6);
        Picasso.get().load(new File(prefs.getString("image_7", ""))).placeholder(R.drawable.a7).error(R.drawable.a7).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn7);
        Picasso.get().load(new File(prefs.getString("image_8", ""))).placeholder(R.drawable.a8).error(R.drawable.a8).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn8);
        Picasso.get().load(new File(prefs.getString("image_9", ""))).placeholder(R.drawable.a9).error(R.drawable.a9).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn9);
        Picasso.get().load(new File(prefs.getString("image_0", ""))).placeholder(R.drawable.a0).error(R.drawable.a0).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn0);
        Picasso.get().load(new File(prefs.getString("image_0", ""))).placeholder(R.drawable.a0).error(R.drawable.a0).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn0);
        Picasso.get().load(new File(prefs.getString("image_0", ""))).placeholder(R.drawable.a0).error(R.drawable.a0).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn0);
        Picasso.get().load(new File(prefs.getString("image_0", ""))).placeholder(R.drawable.a0).error(R.drawable.a0).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn0);
        Picasso.get().load(new File(prefs.getString("image_0", ""))).placeholder(R.drawable.a0).error(R.drawable.a0).memoryPolicy(MemoryPolicy.NO_CACHE).into(btn0);
    }

    /**
     * Turns the crop output URI into an absolute file path, stores it under image_N with N taken
     * from currentIndex, and shows it on the matching button. For example, after a crop for button
     * 4 the path ends in cropped_info4.jpg, goes under image_4, and loads into btn4 with fallback
     * a4. An index outside 0–9 matches no case, so apply commits an empty edit.
     */
    private void saveCroppedImage(Uri picture)
    {
        SharedPreferences.Editor editor = prefs.edit();
        String uri_path = new File(picture.getPath()).getAbsolutePath();
        Log.e("cropped url",uri_path);
        switch (currentIndex)
        {
            case 0:
                editor.putString("image_0", uri_path);
                loadImageInto(uri_path,btn0,R.drawable.a0);
                break;
            case 1:
                editor.putString("image_1", uri_path);
                loadImageInto(uri_path,btn1,R.drawable.a1);
                break;
            case 2:
                editor.putString("image_2", uri_path);
                loadImageInto(uri_path,btn2,R.drawable.a2);
                break;
            case 3:
                editor.putString("image_3", uri_path);
                loadImageInto(uri_path,btn3,R.drawable.a3);
                break;
            case 4:
                editor.putString("image_4", uri_path);
                loadImageInto(uri_path,btn4,R.drawable.a4);
                break;
            case 5:
                editor.putString("image_5", uri_path);
                loadImageInto(uri_path,btn5,R.drawable.a5);
                break;
            case 6:
                editor.putString("image_6", uri_path);
                loadImageInto(uri_path,btn6,R.drawable.a6);
                break;
            case 7:
                editor.putString("image_7", uri_path);
                loadImageInto(uri_path,btn7,R.drawable.a7);
                break;
            case 8:
                editor.putString("image_8", uri_path);
                loadImageInto(uri_path,btn8,R.drawable.a8);
                break;
            case 9:
                editor.putString("image_9", uri_path);
                loadImageInto(uri_path,btn9,R.drawable.a9);
                break;
        }
        // A single apply commits the one putString chosen by the switch.
        editor.apply();
    }

    /**
     * Uses the same load chain as loadButtonImages for a single view, showing placeholder both
     * while loading and on failure.
     */
    private void loadImageInto(String uri, HeartImageView into, int placeholder)
    {
        Picasso.get().load(new File(uri)).placeholder(placeholder).error(placeholder).memoryPolicy(MemoryPolicy.NO_CACHE).into(into);
    }

    /**
     * Records the index before launching, because the result comes back through onActivityResult
     * without it. The output is a square JPEG of at most 200×200 pixels, saved as
     * cropped_infoN.jpg in the app's external Pictures directory. Cropping the same button again
     * overwrites its file.
     */
    private void startCrop(Uri picture, int index)
    {
        currentIndex = index;
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        UCrop.of(picture, Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "cropped_info" + index + ".jpg")))
                .withAspectRatio(1, 1)
                .withMaxResultSize(200, 200)
                .withOptions(options)
                .start(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters here. prefs and the ButterKnife binding must both exist before
        // loadButtonImages runs, because it reads the preferences and writes into btn0 to btn9.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keypad_image_setting);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ButterKnife.bind(this);
        // setSupportActionBar above is what makes getSupportActionBar return the toolbar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadButtonImages();

        AdView mAdView = findViewById(R.id.adView);
        // Requests a banner ad unless is_ads_removed is true, in which case the ad view is removed
        // from the layout with GONE.
        if(!prefs.getBoolean("is_ads_removed",false))
        {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mAdView.loadAd(adRequest);
        }
        else
        {
            mAdView.setVisibility(View.GONE);
        }
    }

    /**
     * The action bar's up arrow closes the activity. super still runs for every item, including
     * home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
