// Stand-in for Firebase ML Kit Vision's entry point (the library is not served here): it hands out
// the barcode detector, whose decoding is done by ZXing.
package com.google.firebase.ml.vision;

import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;

public class FirebaseVision {
    private FirebaseVision() {
    }

    public static FirebaseVision getInstance(FirebaseApp app) {
        return new FirebaseVision();
    }

    public FirebaseVisionBarcodeDetector getVisionBarcodeDetector(
            FirebaseVisionBarcodeDetectorOptions options) {
        return new FirebaseVisionBarcodeDetector(options);
    }
}
