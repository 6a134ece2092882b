/*
 * Turns a failed session response into an exception, choosing by the status inside the parsed
 * error body rather than by the HTTP code.
 */
package com.belvevia.sdk.auth.common.gateway.network.mapper

import com.belvevia.sdk.auth.common.gateway.network.model.JwtSessionResponseModel
import com.belvevia.sdk.auth.login.domain.exception.InvalidCredentialsException
import com.belvevia.sdk.common.error.gateway.network.BabylonApiErrorParser
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.core.network.HttpException
import java.io.IOException
import javax.inject.Inject
import retrofit2.Response

internal class JwtSessionErrorMapper @Inject constructor(
    private val babylonApiErrorParser: BabylonApiErrorParser
) : Mapper<Response<JwtSessionResponseModel>, Throwable> {

    @Throws(IOException::class)
    override fun map(from: Response<JwtSessionResponseModel>): Throwable {
        // For example, a body status of 401 gives InvalidCredentialsException whatever the HTTP
        // code is. A body that parses to null falls through to HttpException.
        return when (babylonApiErrorParser.parseJwtSessionErrorResponse(from.errorBody())?.statusCode) {
            422, 401 -> InvalidCredentialsException()
            else -> HttpException(from.code())
        }
    }
}
