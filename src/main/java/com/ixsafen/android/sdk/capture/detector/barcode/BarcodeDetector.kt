/*
 * Reads PDF417 barcodes from camera frames with a lazily built Firebase vision detector, wrapping
 * each asynchronous detection in a Single. Every outcome emits a success value, so subscribers
 * never get onError. Failures, thrown exceptions and blank reads all emit the shared placeholder
 * result. Found barcodes are joined and tagged with a driver-licence state.
 */
package com.ixsafen.android.sdk.capture.detector.barcode

import android.content.Context
import androidx.annotation.GuardedBy
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.ixsafen.android.sdk.capture.analytics.IdentityInteractor
import com.ixsafen.android.sdk.capture.detector.FirebaseDetector
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import com.ixsafen.android.sdk.capture.utils.asSingle
import com.ixsafen.android.sdk.capture.validation.device.BarcodeValidationResult
import io.reactivex.Single
import io.reactivex.SingleEmitter

open class BarcodeDetector(context: Context, identityInteractor: IdentityInteractor) : FirebaseDetector(context, identityInteractor) {

    /**
     * Read under the instance lock by detect; while true, realtime requests return the placeholder
     * at once.
     */
    @GuardedBy("this")
    private var isRealtimeProcessingOngoing = false

    /**
     * Built on first access, so the Firebase app is resolved only when detection is first used.
     */
    internal val barcodeDetector by lazy { initializeBarcodeDetector() }

    private fun initializeBarcodeDetector(): FirebaseVisionBarcodeDetector {
        val options = FirebaseVisionBarcodeDetectorOptions.Builder()
            .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_PDF417)
            .build()
        return FirebaseVision.getInstance(firebaseApp()).getVisionBarcodeDetector(options)
    }

    /**
     * Listeners may fire after the subscriber has disposed, so emission is skipped then.
     */
    private fun SingleEmitter<BarcodeValidationResult>.onSuccessIfNotDisposed(result: BarcodeValidationResult) {
        if (!isDisposed) {
            onSuccess(result)
        }
    }

    /**
     * The lock covers only building the Single; detection runs later on subscription, outside it.
     */
    @Synchronized
    fun detect(documentFrame: DocumentDetectionFrame, isRealtimeAnalysis: Boolean = true): Single<BarcodeValidationResult> {
        if (isRealtimeProcessingOngoing && isRealtimeAnalysis) {
            return OMITTED_FRAME_ANALYSE_RESULT.asSingle()
        }

        return Single.create { emitter ->
            try {
                val image = if (isRealtimeAnalysis) visionImageFromYuv(documentFrame) else visionImageFromJpeg(documentFrame)
                barcodeDetector.detectInImage(image)
                    .addOnSuccessListener {
                        val result = it.toBarcodeResult()
                        emitter.onSuccessIfNotDisposed(result)
                    }
                    .addOnFailureListener {
                        // Detector failures become the placeholder as a success, not as an error.
                        emitter.onSuccessIfNotDisposed(OMITTED_FRAME_ANALYSE_RESULT)
                    }
            } catch (exception: Exception) {
                emitter.onSuccessIfNotDisposed(OMITTED_FRAME_ANALYSE_RESULT)
            }
        }
    }

    /**
     * Raw values are joined in list order with no separator; state keeps the last non-null licence
     * state, so states A then null yield A.
     */
    internal fun List<FirebaseVisionBarcode>.toBarcodeResult(): BarcodeValidationResult {
        val stringBuilder = StringBuilder()
        var state: String? = null
        if (this.isNotEmpty()) {
            this.forEach { firebaseVisionBarcode: FirebaseVisionBarcode ->
                state = firebaseVisionBarcode.driverLicense?.addressState ?: state
                firebaseVisionBarcode.rawValue?.let { stringBuilder.append(it) }
            }
        }
        // Blank when the list is empty or every raw value is null or whitespace.
        return if (!stringBuilder.isBlank()) {
            BarcodeValidationResult(
                value = stringBuilder.toString(),
                state = state,
                success = true
            )
        } else {
            OMITTED_FRAME_ANALYSE_RESULT
        }
    }

    companion object {
        /**
         * Shared result with success true and default other fields, meaning no barcode was read.
         */
        internal val OMITTED_FRAME_ANALYSE_RESULT = BarcodeValidationResult(success = true)
    }
}
