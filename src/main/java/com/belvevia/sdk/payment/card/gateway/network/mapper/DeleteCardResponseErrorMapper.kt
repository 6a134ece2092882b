/*
 * Maps a failed delete-card call to a domain error. Only an HttpException with
 * unprocessable-entity status has its error body parsed, through the payment client's Retrofit
 * converter, into a list of messages. An exact match on the subscription-card text yields
 * CardIsUsedForSubscriptionException. Every other throwable, including non-HTTP failures, is
 * returned as received.
 */
package com.belvevia.sdk.payment.card.gateway.network.mapper

import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.payment.card.domain.exception.CardIsUsedForSubscriptionException
import com.belvevia.sdk.payment.card.gateway.network.response.DeleteCardErrorResponseModel
import com.belvevia.sdk.payment.pay.gateway.network.PaymentApiClient
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException
import com.belvevia.sdk.core.network.HttpCodes

class DeleteCardResponseErrorMapper @Inject constructor(
    private val babylonApiErrorParser: PaymentApiClient
) : Mapper<Throwable, Throwable> {

    /**
     * Because this accepts any Throwable, the is-check also acts as the smart cast needed before
     * code() and response() are called.
     */
    override fun map(from: Throwable): Throwable {
        if (from is HttpException && from.code() == HttpCodes.UNPROCESSABLE_ENTITY) {
            val errorResponse = from.response()?.errorBody()?.let {
                val converter =
                    babylonApiErrorParser.retrofit.responseBodyConverter<DeleteCardErrorResponseModel>(
                        DeleteCardErrorResponseModel::class.java,
                        arrayOfNulls<Annotation>(0)
                    )
                try {
                    converter.convert(it)
                } catch (ignored: IOException) {
                    null
                }
            }

            return if (errorResponse != null && errorResponse.errors.contains(
                    "This card is being used for your subscription. Please add a new card before deleting."
                )
            ) {
                CardIsUsedForSubscriptionException()
            } else {
                from
            }
        }

        return from
    }

    companion object
}
