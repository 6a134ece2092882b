/*
 * Fetches a Bitmap for Glide by running the authenticated image call synchronously on the calling
 * thread. The call is kept so that cancel can stop it, and each result or failure goes back
 * through Glide's callback.
 */
package com.belvevia.sdk.common.glide

import android.graphics.Bitmap

import com.belvevia.sdk.common.CommonSdk
import com.belvevia.sdk.common.CommonV2Api
import com.belvevia.sdk.common.image.domain.request.AuthenticatedImageRequest
import com.belvevia.sdk.core.api.Call
import com.belvevia.sdk.network.SecureUrl
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher

import java.util.concurrent.CancellationException

class SecureUrlDataFetcher(
  private val url: SecureUrl
) : DataFetcher<Bitmap> {

  private val api: CommonV2Api = CommonSdk.v2ApiInstance

  private var call: Call<Bitmap>? = null

  override fun loadData(
    priority: Priority,
    callback: DataFetcher.DataCallback<in Bitmap>
  ) {
    // A CancellationException ends the load without any callback; any other exception is reported
    // as a load failure.
    try {
      // The call is stored before execute so that a cancel arriving while it runs can reach it.
      val call = api.loadAuthenticatedImage(AuthenticatedImageRequest(url))
      this.call = call
      callback.onDataReady(call.execute())
    } catch (ignored: CancellationException) {
    } catch (e: Exception) {
      callback.onLoadFailed(e)
    }
  }

  override fun cleanup() {
  }

  override fun cancel() {
    call?.cancel()
  }

  override fun getDataClass(): Class<Bitmap> {
    return Bitmap::class.java
  }

  override fun getDataSource(): DataSource {
    return DataSource.REMOTE
  }
}
