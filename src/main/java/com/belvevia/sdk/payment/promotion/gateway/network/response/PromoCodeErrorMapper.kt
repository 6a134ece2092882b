/*
 * Converts request failures into promo-code domain exceptions. Only an HttpException with the
 * unprocessable-entity code has its error body parsed, using the Retrofit instance's own
 * converter. Every other throwable is returned unchanged. A parsed error that lists the
 * "date_of_birth" field becomes a date-of-birth-required exception; any other becomes an
 * invalid-code exception.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.payment.promotion.domain.exception.PromoCodeDateOfBirthRequiredException
import com.belvevia.sdk.payment.promotion.domain.exception.PromoCodeInvalidException
import java.io.IOException
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.HttpException
import retrofit2.Retrofit
import com.belvevia.sdk.core.network.HttpCodes

internal class PromoCodeErrorMapper @Inject constructor(
    private val retrofit: Retrofit,
    private val babyLog: BabyLog
) {
    fun mapError(throwable: Throwable): Throwable {
        return if (throwable is HttpException && throwable.code() == HttpCodes.UNPROCESSABLE_ENTITY) {
            val converter: Converter<ResponseBody, PromoCodeError> =
                retrofit.responseBodyConverter(PromoCodeError::class.java, arrayOfNulls<Annotation>(0))
            // If parsing fails with an IOException, this empty default remains. It then yields
            // PromoCodeInvalidException with an empty message.
            var promoCodeError = PromoCodeError()
            try {
                val errorBody = throwable.response()!!.errorBody()!!
                promoCodeError = converter.convert(errorBody)!!
            } catch (e: IOException) {
                babyLog.w(e, "Cannot parse promo code API response error body.")
            }
            if (hasDateOfBirthError(promoCodeError)) {
                PromoCodeDateOfBirthRequiredException()
            } else {
                // Only the first server error message is used, and an empty string is used when
                // there is none.
                PromoCodeInvalidException(promoCodeError.errors?.errorMessages?.firstOrNull() ?: "")
            }
        } else {
            throwable
        }
    }

    companion object {
        private fun hasDateOfBirthError(promoCodeError: PromoCodeError): Boolean {
            // A null at any step of the action chain counts as no date-of-birth error.
            return promoCodeError.action?.actionInfo?.fields?.contains("date_of_birth") ?: false
        }
    }
}
