/*
 * Builds a domain ConsumerNetworkConfiguration from the network model, setting only the builder
 * fields that are present. The untyped map entry point casts its input and hands it to the static
 * toConfiguration.
 */
package com.belvevia.sdk.user.consumernetwork.gateway.network.mapper

import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.user.consumernetwork.domain.response.ConsumerNetworkConfiguration
import com.belvevia.sdk.user.consumernetwork.gateway.network.response.ConsumerNetworkModel
import javax.inject.Inject

internal class ConsumerNetworkConfigurationMapper @Inject constructor() : Mapper<Any?, Any?> {

    /**
     * Input must be a ConsumerNetworkModel or null; any other type fails the cast with a
     * ClassCastException.
     */
    override fun map(input: Any?): Any? = toConfiguration(input as ConsumerNetworkModel?)

    companion object {

        fun toConfiguration(consumerNetworkModel: ConsumerNetworkModel?): ConsumerNetworkConfiguration {
            return ConsumerNetworkConfiguration
                    .builder()
                    .apply {
                        // A null model still builds a configuration, but no setters are called.
                        consumerNetworkModel?.let {
                            // Null URLs are passed as empty strings through orEmpty, while the
                            // partner fields below are passed as they come.
                            setTermsAndConditionsUrl(consumerNetworkModel.termsAndConditionsUrl.orEmpty())
                            setFaqUrl(consumerNetworkModel.faqUrl.orEmpty())
                            setAppointmentFaqUrl(consumerNetworkModel.appointmentFaqUrl.orEmpty())
                            setFaceToFaceAppointmentFaqUrl(consumerNetworkModel.faceToFaceAppointmentFaqUrl.orEmpty())
                            setQueueFaqUrl(consumerNetworkModel.queueFaqUrl.orEmpty())
                            setId(consumerNetworkModel.id)
                            setUuid(consumerNetworkModel.uuid)
                            setName(consumerNetworkModel.name)
                            // The partner link, label and logo setters run only when the partner
                            // object exists.
                            consumerNetworkModel.partner?.let {
                                setPartnerUrl(it.contentLinkUrl)
                                setPartnerLabel(it.contentTitle)
                                setLogoCaption(it.logoCaption)
                                setLogoUrl(it.logoUrl)
                            }
                        }
                    }
                    .build()
        }
    }
}
