// Stand-in for Firebase ML Kit Vision's image (the library is not served here): an NV21 frame or a
// bitmap, handed to the detector as the ZXing luminance source its decoding reads
// (getLuminanceSource is the stand-in's own member).
package com.google.firebase.ml.vision.common;

import android.graphics.Bitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

public class FirebaseVisionImage {
    private final LuminanceSource luminanceSource;

    private FirebaseVisionImage(LuminanceSource luminanceSource) {
        this.luminanceSource = luminanceSource;
    }

    public static FirebaseVisionImage fromByteArray(byte[] data,
            FirebaseVisionImageMetadata metadata) {
        if (metadata.getFormat() != FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21) {
            throw new IllegalArgumentException("Unsupported image format " + metadata.getFormat());
        }
        int width = metadata.getWidth();
        int height = metadata.getHeight();
        // NV21 starts with the full-size luminance (Y) plane, which is all a barcode reader needs.
        return new FirebaseVisionImage(
                new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false));
    }

    public static FirebaseVisionImage fromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new FirebaseVisionImage(new RGBLuminanceSource(width, height, pixels));
    }

    public LuminanceSource getLuminanceSource() {
        return luminanceSource;
    }
}
