/*
 * Declares two suspending promo code operations: fetching a code's info from the user's details,
 * which returns PromoCodeInfo directly, and applying a code, which returns an
 * ApplyPromoCodeResult.
 */
package com.belvevia.sdk.payment.promotion.gateway

import com.belvevia.sdk.payment.promotion.domain.response.ApplyPromoCodeResult
import com.belvevia.sdk.payment.promotion.domain.response.PromoCodeInfo
import com.belvevia.sdk.payment.promotion.gateway.request.ApplyPromoCodeGatewayRequest
import com.belvevia.sdk.payment.promotion.gateway.request.GetPromoCodeInfoGatewayRequest

interface PromoCodeGateway {

    suspend fun getPromoCodeInfo(request: GetPromoCodeInfoGatewayRequest): PromoCodeInfo

    suspend fun applyPromoCode(request: ApplyPromoCodeGatewayRequest): ApplyPromoCodeResult
}
