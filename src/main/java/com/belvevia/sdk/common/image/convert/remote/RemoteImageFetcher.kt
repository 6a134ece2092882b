/*
 * Downloads an image for a SecureUrl and decodes it into a Bitmap, choosing the decoding by the
 * response's top-level media type. Text bodies are read as base64, image bodies as raw bytes, and
 * anything else fails.
 */
package com.belvevia.sdk.common.image.convert.remote

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.belvevia.sdk.common.image.convert.BitmapConverter
import com.belvevia.sdk.common.image.domain.exception.ImageConversionException
import com.belvevia.sdk.network.SecureUrl

import javax.inject.Inject

import okhttp3.MediaType

class RemoteImageFetcher @Inject constructor(
  private val imagesService: ImagesService,
  private val bitmapConverter: BitmapConverter
) {

  private fun isTextType(type: MediaType?): Boolean {
    return type?.type() == "text"
  }

  private fun isImageType(type: MediaType?): Boolean {
    return type?.type() == "image"
  }

  suspend fun fetchBitmap(secureUrl: SecureUrl): Bitmap {
    val responseBody = imagesService.fetchImage(secureUrl.url)

    val responseMediaType = responseBody.contentType()
    // For example, text/plain takes the base64 branch, image/png the raw branch, and a missing
    // content type matches neither.
    return if (isTextType(responseMediaType)) {
      val base64Text = responseBody.string()
      val decodedBytes = Base64.decode(base64Text, Base64.DEFAULT)
      // decodeByteArray returns null for bytes it cannot decode, and that null becomes an
      // ImageConversionException.
      BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        ?: throw ImageConversionException("Converting base64 image data failed")
    } else if (isImageType(responseMediaType)) {
      val responseBytes = responseBody.bytes()
      BitmapFactory.decodeByteArray(responseBytes, 0, responseBytes.size)
        ?: throw ImageConversionException("Converting bitmap image data failed")

    } else {
      // Only this branch closes the body explicitly, since string() and bytes() close it after
      // reading.
      responseBody.close()
      throw ImageConversionException(
        "Unable to recognise response media type"
      )
    }

  }
}
