package com.ixsafen.android.sdk.capture.detector

import android.content.Context
import android.graphics.BitmapFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.ixsafen.android.sdk.capture.analytics.IdentityInteractor
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame

/**
 * Base of the detectors that run on Firebase ML Kit Vision: the Firebase app they use and the
 * frame conversions to vision images.
 */
abstract class FirebaseDetector(private val context: Context, identityInteractor: IdentityInteractor) {

    /**
     * The default Firebase app, initialised from the app's resources if the host has not done so.
     * Throws when neither gives one.
     */
    protected fun firebaseApp(): FirebaseApp =
        FirebaseApp.initializeApp(context) ?: throw IllegalStateException("Firebase is not configured")

    protected fun visionImageFromYuv(frame: DocumentDetectionFrame): FirebaseVisionImage {
        val metadata = FirebaseVisionImageMetadata.Builder()
            .setWidth(frame.frameWidth)
            .setHeight(frame.frameHeight)
            .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
            .build()
        return FirebaseVisionImage.fromByteArray(frame.data, metadata)
    }

    protected fun visionImageFromJpeg(frame: DocumentDetectionFrame): FirebaseVisionImage {
        val bitmap = BitmapFactory.decodeByteArray(frame.data, 0, frame.data.size)
            ?: throw IllegalArgumentException("The frame holds no decodable JPEG")
        return FirebaseVisionImage.fromBitmap(bitmap)
    }
}
