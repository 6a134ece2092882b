/*
 * Factory that Glide calls to create loaders from SecureUrl to Bitmap; each build returns a new
 * stateless loader, and teardown has nothing to release.
 */
package com.belvevia.sdk.common.glide

import android.graphics.Bitmap

import com.belvevia.sdk.network.SecureUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class SecureUrlModelLoaderFactory : ModelLoaderFactory<SecureUrl, Bitmap> {
  override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<SecureUrl, Bitmap> {
    return SecureUrlModelLoader()
  }

  override fun teardown() {
  }
}
