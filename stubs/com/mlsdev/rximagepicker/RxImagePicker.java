/* Replacement for RxImagePicker, which is not served here: picks an image with the system picker. */
package com.mlsdev.rximagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * requestImage opens PickerActivity, which starts the system's camera or gallery; the Uri of the
 * picked image is emitted, and nothing when the pick is cancelled.
 */
public class RxImagePicker {
    private static ObservableEmitter<Uri> pending;
    private final Context context;

    private RxImagePicker(Context context) {
        this.context = context;
    }

    public static RxImagePicker with(Context context) {
        return new RxImagePicker(context);
    }

    public Observable<Uri> requestImage(final Sources source) {
        return Observable.create(new ObservableOnSubscribe<Uri>() {
            @Override
            public void subscribe(ObservableEmitter<Uri> emitter) {
                // A second subscription replaces this emitter, so the earlier one never emits or
                // completes.
                pending = emitter;
                Intent intent = new Intent(context, PickerActivity.class).putExtra(PickerActivity.EXTRA_SOURCE, source);
                // Starting an activity from a non-Activity context needs a new task.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
    }

    /** PickerActivity's result: the picked image, or null when the pick was cancelled. */
    static void onPicked(Uri uri) {
        ObservableEmitter<Uri> emitter = pending;
        pending = null;
        if (emitter == null) {
            return;
        }
        if (uri != null) {
            emitter.onNext(uri);
        }
        emitter.onComplete();
    }
}
