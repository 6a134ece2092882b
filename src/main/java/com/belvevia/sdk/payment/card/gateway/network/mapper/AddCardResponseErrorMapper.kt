/*
 * Turns a failed add-card HTTP call into a domain error. For an unprocessable-entity status it
 * parses the error body with the payment client's Retrofit converter, and returns
 * InvalidCardNumberException if the messages include either of two known card-rejection texts. Any
 * other status, an unreadable body or unmatched messages return the original HttpException
 * unchanged.
 */
package com.belvevia.sdk.payment.card.gateway.network.mapper

import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.payment.card.domain.exception.InvalidCardNumberException
import com.belvevia.sdk.payment.card.gateway.network.response.AddCardErrorResponseModel
import com.belvevia.sdk.payment.pay.gateway.network.PaymentApiClient
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException
import com.belvevia.sdk.core.network.HttpCodes

class AddCardResponseErrorMapper @Inject constructor(
    private val babylonApiErrorParser: PaymentApiClient
) : Mapper<HttpException, Throwable> {

    override fun map(from: HttpException): Throwable {
        if (from.code() == HttpCodes.UNPROCESSABLE_ENTITY) {
            // A missing response or error body yields null, and the original exception is
            // returned.
            val errorResponse = from.response()?.errorBody()?.let {
                val converter =
                    babylonApiErrorParser.retrofit.responseBodyConverter<AddCardErrorResponseModel>(
                        AddCardErrorResponseModel::class.java, arrayOfNulls<Annotation>(0)
                    )
                try {
                    converter.convert(it)
                } catch (ignored: IOException) {
                    null
                }
            }
            val errors = errorResponse?.addCardErrorMessagesResponse?.messages

            // contains compares whole list entries, so a message must equal one of these texts
            // exactly.
            return if (errors != null &&
                (errors.contains("Credit card type is not accepted by this merchant account.") ||
                    errors.contains("Credit card number is invalid."))
            ) {
                InvalidCardNumberException()
            } else from
        }

        return from
    }

    companion object
}
