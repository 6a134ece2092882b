/*
 * Turns a failed add-consumer-network call into a domain error when the server rejects the code
 * with a reason. Any other error comes back unchanged.
 */
package com.belvevia.sdk.user.consumernetwork.gateway.network.mapper

import com.belvevia.sdk.common.error.gateway.network.BabylonApiErrorParser
import com.belvevia.sdk.user.consumernetwork.domain.exception.InvalidConsumerNetworkCodeException
import javax.inject.Inject
import retrofit2.HttpException
import com.belvevia.sdk.core.network.HttpCodes

internal class AddConsumerNetworkErrorMapper @Inject constructor(
        private val babylonApiErrorParser: BabylonApiErrorParser
) {

    // A 422 response carries the rejection reason; without one the original error is passed on
    fun mapError(error: Throwable): Throwable {
        return if (error is HttpException && error.code() == HttpCodes.UNPROCESSABLE_ENTITY) {
            // The elvis return exits mapError itself, so an unreadable body or a missing base
            // message gives back the original HttpException.
            InvalidConsumerNetworkCodeException(
                    babylonApiErrorParser.parseAddConsumerNetworkErrorResponse(error.response()?.errorBody())?.baseError ?: return error
            )
        } else {
            error
        }
    }

    companion object
}
