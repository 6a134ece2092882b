/*
 * Maps failures from the password update call to domain exceptions. An HTTP 422 whose body
 * mentions the password having to differ from the current one becomes SamePasswordException, and
 * every other throwable passes through unchanged.
 */
package com.belvevia.sdk.auth.password.gateway.network

import com.belvevia.sdk.auth.password.domain.exception.SamePasswordException

import java.io.IOException

import javax.inject.Inject

import kotlin.jvm.Throws

import retrofit2.HttpException

public class CreatePasswordErrorParser @Inject internal constructor() {

    @Suppress("ThrowsCount")
    @Throws(IOException::class)
    fun translateError(throwable: Throwable): Throwable {
        if (throwable is HttpException && throwable.code() == HTTP_UNPROCESSABLE_ENTITY) {
            // Reading the error body consumes it and may throw IOException. A null response or
            // body leaves error null, so the when falls to else.
            val error = throwable.response()?.errorBody()?.string()
            return when {
                error?.contains("password") == true && error.contains("must be different than the current password") -> {
                    SamePasswordException()
                }
                else -> throwable
            }
        }
        return throwable
    }

    internal companion object {
        private const val HTTP_UNPROCESSABLE_ENTITY = 422
    }
}
