/* Replacement for RxImagePicker, which is not served here: picks an image with the system picker. */
package com.mlsdev.rximagepicker;

public enum Sources {
    CAMERA, GALLERY
}
