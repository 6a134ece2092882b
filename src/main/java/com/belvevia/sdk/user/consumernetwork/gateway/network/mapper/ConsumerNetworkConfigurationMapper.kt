package com.belvevia.sdk.user.consumernetwork.gateway.network.mapper

import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.user.consumernetwork.domain.response.ConsumerNetworkConfiguration
import com.belvevia.sdk.user.consumernetwork.gateway.network.response.ConsumerNetworkModel
import javax.inject.Inject

internal class ConsumerNetworkConfigurationMapper @Inject constructor() : Mapper {

    override fun map(input: Any?): Any? = toConfiguration(input as ConsumerNetworkModel?)

    companion object {

        // Never returns null: a null model yields a configuration holding only the builder's
        // defaults.
        fun toConfiguration(consumerNetworkModel: ConsumerNetworkModel?): ConsumerNetworkConfiguration {
            return ConsumerNetworkConfiguration
                    .builder()
                    .apply {
                        consumerNetworkModel?.let {
                            // Missing URLs become empty strings rather than null.
                            termsAndConditionsUrl = consumerNetworkModel.termsAndConditionsUrl.orEmpty()
                            faqUrl = consumerNetworkModel.faqUrl.orEmpty()
                            appointmentFaqUrl = consumerNetworkModel.appointmentFaqUrl.orEmpty()
                            faceToFaceAppointmentFaqUrl = consumerNetworkModel.faceToFaceAppointmentFaqUrl.orEmpty()
                            queueFaqUrl = consumerNetworkModel.queueFaqUrl.orEmpty()
                            id = consumerNetworkModel.id
                            uuid = consumerNetworkModel.uuid
                            name = consumerNetworkModel.name
                            // Without a partner, these fields keep builder defaults; nulls inside
                            // a present partner are assigned as they are.
                            consumerNetworkModel.partner?.let {
                                partnerUrl = it.contentLinkUrl
                                partnerLabel = it.contentTitle
                                logoCaption = it.logoCaption
                                logoUrl = it.logoUrl
                            }
                        }
                    }
                    .build()
        }
    }
}
