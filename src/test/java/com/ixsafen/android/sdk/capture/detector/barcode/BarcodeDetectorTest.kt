/*
 * Checks, under Robolectric, that the barcode detector reads a PDF417 barcode from an NV21 camera
 * frame and reports its text and state, and that a frame with no barcode still gives one
 * successful result with no value. Each test paints a black-and-white image into the luminance
 * plane of a synthetic frame, then reads the single value the detector's stream emits once the
 * main looper has run its queued tasks.
 */
package com.ixsafen.android.sdk.capture.detector.barcode

import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.pdf417.PDF417Writer
import com.ixsafen.android.sdk.capture.analytics.IdentityInteractor
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import com.ixsafen.android.sdk.capture.validation.device.BarcodeValidationResult
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The identity-verification client is a library that no class of the app calls: a plain application hosts it.
@Config(application = android.app.Application::class)
class BarcodeDetectorTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The empty object compiles only because IdentityInteractor declares no abstract member, so
     * the detector gets the interface's default bodies.
     */
    private val detector = BarcodeDetector(context, object : IdentityInteractor {})

    @Before
    fun initialiseFirebase() {
        // Initialising the default Firebase app a second time throws, so it is created only while
        // none exists.
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").build())
        }
    }

    /** An NV21 preview frame: the luminance plane of the image, then neutral chroma. */
    private fun nv21Frame(width: Int, height: Int, isDark: (Int, Int) -> Boolean): DocumentDetectionFrame {
        // NV21 is width times height luminance bytes, then half as many chroma bytes: 115200 bytes
        // for 320 by 240. The value 128 is neutral chroma, and only the luminance part is
        // overwritten below.
        val data = ByteArray(width * height * 3 / 2) { 128.toByte() }
        for (y in 0 until height) for (x in 0 until width) {
            data[y * width + x] = if (isDark(x, y)) 0 else 255.toByte()
        }
        return DocumentDetectionFrame(data, width, height)
    }

    private fun detect(frame: DocumentDetectionFrame): BarcodeValidationResult {
        val observer = detector.detect(frame).test()
        // Idling runs what was queued on the main looper, so the result is emitted before it is
        // read; single() fails unless exactly one value came.
        shadowOf(Looper.getMainLooper()).idle()
        return observer.values().single()
    }

    @Test
    fun readsTheTextAndStateOfADrivingLicencePdf417() {
        val licence = "@\n\u001e\rANSI 636014080002DL00410278ZC03190024DLDAQD1234562\nDCSSAMPLE\nDACJOHN\nDAJCA\nDAK958210000\n"
        val matrix = PDF417Writer().encode(licence, BarcodeFormat.PDF_417, 600, 240)
        // Each set module becomes one dark pixel, and the frame takes the matrix's own size rather
        // than the requested 600 by 240.
        val frame = nv21Frame(matrix.width, matrix.height) { x, y -> matrix[x, y] }

        assertEquals(BarcodeValidationResult(value = licence, state = "CA", success = true), detect(frame))
    }

    @Test
    fun aFrameWithoutBarcodeStillSucceedsWithNoValue() {
        // Stripes 20 pixels wide alternate dark and light across the frame, so the image holds no
        // barcode.
        assertEquals(BarcodeValidationResult(success = true), detect(nv21Frame(320, 240) { x, _ -> x % 40 < 20 }))
    }
}
