/*
 * Tells Glide how to load a SecureUrl. Every model is accepted, each load is cached under the url
 * string, and a new fetcher does the download.
 */
package com.belvevia.sdk.common.glide

import android.graphics.Bitmap

import com.belvevia.sdk.network.SecureUrl
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

class SecureUrlModelLoader : ModelLoader<SecureUrl, Bitmap> {

  override fun handles(model: SecureUrl): Boolean {
    // every secure url is loaded through this loader
    return true
  }

  override fun buildLoadData(
    model: SecureUrl,
    width: Int,
    height: Int,
    options: Options
  ): ModelLoader.LoadData<Bitmap> {
    return ModelLoader.LoadData(
      ObjectKey(model.url),
      SecureUrlDataFetcher(model)
    )
  }

}
