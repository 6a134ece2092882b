/*
 * Pulls the consumer network id and name out of a promo code redemption response, giving null when
 * no network is attached.
 */
package com.belvevia.sdk.user.consumernetwork.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.patient.domain.response.ConsumerNetwork
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.payment.promotion.gateway.network.response.ApplyPromoCodeResponse
import javax.inject.Inject

internal class ConsumerNetworkMapper @Inject constructor() : Mapper<Any?, Any?> {

    override fun map(input: Any?): Any? = toConsumerNetwork(input as ApplyPromoCodeResponse?)

    companion object {
        fun toConsumerNetwork(applyPromoCodeResponse: ApplyPromoCodeResponse?): ConsumerNetwork? {
            // A null response, registrationCode or consumerNetwork returns null rather than a
            // partial ConsumerNetwork.
            val consumerNetworkModel = applyPromoCodeResponse?.registrationCode?.consumerNetwork ?: return null
            return ConsumerNetwork(consumerNetworkModel.id, consumerNetworkModel.name)
        }
    }
}
