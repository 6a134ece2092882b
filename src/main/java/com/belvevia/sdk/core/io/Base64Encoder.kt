/*
 * Turns an image file into a JPEG data URI string. The file is decoded to a Bitmap, set upright
 * using its EXIF orientation, re-encoded as JPEG at quality 100, then Base64-encoded behind a data
 * URI prefix. Rotation is done by the private companion helper, which returns a new Bitmap.
 */
package com.belvevia.sdk.core.io

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Base64
import com.belvevia.sdk.core.logging.BabyLog
import java.io.ByteArrayOutputStream
import java.io.IOException
import javax.inject.Inject

/**
 * Used to encode images using base 64
 */
class Base64Encoder @Inject constructor(private val log: BabyLog) {

    /**
     * Returns a JPEG data URI, or null if an IOException is thrown while reading the file or it
     * cannot be decoded as an image.
     */
    fun getBase64FromImagePath(imagePath: String): String? {
        val baos: ByteArrayOutputStream
        try {

            // EXIF is read first, so a missing or unreadable file fails here with IOException,
            // which is logged and becomes null.
            val ei = ExifInterface(imagePath)

            var bitmap = BitmapFactory.decodeFile(imagePath) ?: return null

            val orientation = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )

            // Only the three plain rotations are handled. Mirrored, normal or undefined
            // orientations keep the decoded bitmap as it is.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> bitmap = rotateBitmap(bitmap, 90f)
                ExifInterface.ORIENTATION_ROTATE_180 -> bitmap = rotateBitmap(bitmap, 180f)
                ExifInterface.ORIENTATION_ROTATE_270 -> bitmap = rotateBitmap(bitmap, 270f)
            }

            baos = ByteArrayOutputStream()

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)

            val imageBytes = baos.toByteArray()
            // Base64.DEFAULT inserts line breaks about every 76 characters, so the encoded part of
            // the URI can span several lines.
            return "data:image/jpg;base64," + Base64.encodeToString(imageBytes, Base64.DEFAULT)

        } catch (ex: IOException) {
            log.w(ex)
            return null
        }
    }

    companion object {

        /**
         * A 90 or 270 degree turn swaps width and height, so 4000x3000 becomes 3000x4000. Passing
         * filter as true smooths the resampled pixels.
         */
        private fun rotateBitmap(bitmap: Bitmap, rotation: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(rotation)
            return Bitmap.createBitmap(
                bitmap, 0, 0,
                bitmap.width,
                bitmap.height, matrix, true
            )
        }
    }

}
