/*
 * Lets Glide load SecureUrl models: the extension starts a request for one, and the plugin
 * registers the factory that turns them into Bitmaps, which must happen before such loads.
 */
@file:JvmName("GlideExtensions")

package com.belvevia.sdk.common.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.annotation.CheckResult

import com.belvevia.sdk.network.SecureUrl
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

@CheckResult
fun RequestManager.loadSecureUrl(secureUrl: SecureUrl): RequestBuilder<Drawable> {
  return load(secureUrl)
}

/**
 * Prepending puts this factory ahead of earlier loaders for the same model and resource types.
 */
fun initializeBabylonGlidePlugin(context: Context) {
  Glide.get(
    context
  ).registry.prepend(
    SecureUrl::class.java,
    Bitmap::class.java,
    SecureUrlModelLoaderFactory()
  )
}
