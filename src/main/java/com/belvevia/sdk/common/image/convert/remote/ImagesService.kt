/*
 * Retrofit service that makes a GET to a full URL and sends a basic Authorization-Scope header.
 */
package com.belvevia.sdk.common.image.convert.remote

import okhttp3.ResponseBody

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface ImagesService {

  @GET
  @Headers("Authorization-Scope: basic")
  suspend fun fetchImage(@Url url: String): ResponseBody
}
