/* Replacement for RxImagePicker, which is not served here: picks an image with the system picker. */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Starts the camera (capturing into a file in the app's cache) or the gallery, and hands what
 * comes back to RxImagePicker.
 */
public class PickerActivity extends Activity {
    static final String EXTRA_SOURCE = "source";
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent;
        if (getIntent().getSerializableExtra(EXTRA_SOURCE) == Sources.CAMERA) {
            photo = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
            // Needs a FileProvider with this authority in the manifest, or getUriForFile throws.
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".rximagepicker", photo);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        }
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Uri picked = null;
        if (resultCode == RESULT_OK) {
            // The camera result carries no data, so the file's Uri is used.
            picked = photo != null ? Uri.fromFile(photo) : data.getData();
        }
        RxImagePicker.onPicked(picked);
        finish();
    }
}
