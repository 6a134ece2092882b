/*
 * Implements PromoCodeGateway over the Retrofit PromoCodeService by building request bodies from
 * gateway requests, calling the service and converting HTTP failures through PromoCodeErrorMapper.
 * Applying a code wraps the mapped promotion in Success and turns date-of-birth and invalid-code
 * errors into result cases. Fetching info throws every mapped error. The two methods share no
 * state beyond the injected collaborators, so they can be called in any order.
 */
package com.belvevia.sdk.payment.promotion.gateway.network

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.payment.promotion.domain.exception.PromoCodeDateOfBirthRequiredException
import com.belvevia.sdk.payment.promotion.domain.exception.PromoCodeInvalidException
import com.belvevia.sdk.payment.promotion.domain.response.ApplyPromoCodeResult
import com.belvevia.sdk.payment.promotion.domain.response.PromoCodeInfo
import com.belvevia.sdk.payment.promotion.gateway.PromoCodeGateway
import com.belvevia.sdk.payment.promotion.gateway.network.mapper.PromotionMapper
import com.belvevia.sdk.payment.promotion.gateway.network.response.ApplyPromoCodeRedemption
import com.belvevia.sdk.payment.promotion.gateway.network.response.ApplyPromoCodeRequest
import com.belvevia.sdk.payment.promotion.gateway.network.response.PromoCodeErrorMapper
import com.belvevia.sdk.payment.promotion.gateway.network.response.PromoCodeValidation
import com.belvevia.sdk.payment.promotion.gateway.network.response.Redemption
import com.belvevia.sdk.payment.promotion.gateway.network.response.UserData
import com.belvevia.sdk.payment.promotion.gateway.request.ApplyPromoCodeGatewayRequest
import com.belvevia.sdk.payment.promotion.gateway.request.GetPromoCodeInfoGatewayRequest

import javax.inject.Inject

import retrofit2.HttpException

internal class NetworkPromoCodeGateway @Inject constructor(
    private val promotionService: PromoCodeService,
    private val applyPromoCodeResponseModelToPromotionMapper: PromotionMapper,
    private val promoCodeErrorMapper: PromoCodeErrorMapper,
    private val dateUtils: DateUtils
) : PromoCodeGateway {

    /**
     * Builds the redemption body from only the promo code and patient id, and PromotionMapper
     * turns a successful response into ApplyPromoCodeResult.Success.
     */
    override suspend fun applyPromoCode(request: ApplyPromoCodeGatewayRequest): ApplyPromoCodeResult {
        val redemption = ApplyPromoCodeRedemption(
            promoCode = request.promoCode,
            patientId = request.patientId
        )
        val applyRequest = ApplyPromoCodeRequest(redemption = redemption)
        return try {
            ApplyPromoCodeResult.Success(applyPromoCodeResponseModelToPromotionMapper.mapPromotion(
                promotionService.redeemPromoCode(applyRequest)
            ))
        } catch (exception: HttpException) {
            // Known promo code errors become results; any other mapped error is rethrown
            when (val error = promoCodeErrorMapper.mapError(exception)) {
                is PromoCodeDateOfBirthRequiredException -> ApplyPromoCodeResult.DateOfBirthRequired
                is PromoCodeInvalidException -> ApplyPromoCodeResult.PromoCodeNotValid(error.message!!)
                else -> throw error
            }
        }
    }

    /**
     * Builds the pre-registration validation body from the user's details and the code, and
     * toPromoCodeInfo converts the response. Unlike applyPromoCode, every mapped HTTP error is
     * thrown, so callers get date-of-birth and invalid-code failures as exceptions rather than
     * results.
     */
    override suspend fun getPromoCodeInfo(request: GetPromoCodeInfoGatewayRequest): PromoCodeInfo {
        val userData = UserData(
            firstName = request.firstName,
            lastName = request.lastName,
            email = request.email,
            regionCode = request.regionCode,
            languageId = request.languageId,
            dateOfBirth = request.dateOfBirth?.let {
                // A null date of birth, or a null result from parse, becomes an empty string
                // through orEmpty, so the body always carries a dateOfBirth value.
                dateUtils.parse(it, DateFormatType.API_DATE)
            }.orEmpty()
        )
        val redemption = Redemption(
            code = request.promoCode,
            userData = userData,
            redemptionType = "hybrid"
        )
        return try {
            promotionService.validatePreRegistration(PromoCodeValidation(redemption = redemption))
                .toPromoCodeInfo()
        } catch (exception: HttpException) {
            // Only HttpException is caught; other exceptions from the service call or response
            // conversion propagate unchanged.
            throw promoCodeErrorMapper.mapError(exception)
        }
    }

    companion object
}
