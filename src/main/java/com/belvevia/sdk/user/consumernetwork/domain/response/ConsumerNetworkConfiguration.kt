/*
 * Holds a consumer network's identifiers, name and a set of partner and FAQ link strings as an
 * immutable value, with every field nullable and defaulting to null. Instances come either from
 * the named-argument constructor or from the nested Builder. Its setters store values and return
 * the same builder, so calls can be chained before build() copies the values out. Setter order
 * does not matter, and any field never set stays null.
 */
package com.belvevia.sdk.user.consumernetwork.domain.response

import kotlin.jvm.JvmStatic

/**
 * Consumer Network configuration object
 */
data class ConsumerNetworkConfiguration(
    val id: String? = null,
    val uuid: String? = null,
    val name: String? = null,
    val termsAndConditionsUrl: String? = null,
    val partnerLabel: String? = null,
    val logoCaption: String? = null,
    val partnerUrl: String? = null,
    val logoUrl: String? = null,
    val appointmentFaqUrl: String? = null,
    val faceToFaceAppointmentFaqUrl: String? = null,
    val faqUrl: String? = null,
    val queueFaqUrl: String? = null
) {

    /**
     * Mutable staging object that keeps no link to what it produced. Calling build() again yields
     * a separate configuration holding the values at that moment, and later setter calls leave
     * earlier results unchanged.
     */
    class Builder {
        private var id: String? = null
        private var uuid: String? = null
        private var name: String? = null
        private var termsAndConditionsUrl: String? = null
        private var partnerLabel: String? = null
        private var logoCaption: String? = null
        private var partnerUrl: String? = null
        private var logoUrl: String? = null
        private var appointmentFaqUrl: String? = null
        private var faceToFaceAppointmentFaqUrl: String? = null
        private var faqUrl: String? = null
        private var queueFaqUrl: String? = null

        /**
         * Passing null clears a value set earlier, because the last call for a field wins; for
         * example setId("a").setId(null) builds with id null.
         */
        fun setId(id: String?): Builder {
            this.id = id
            return this
        }

        fun setUuid(uuid: String?): Builder {
            this.uuid = uuid
            return this
        }

        fun setName(name: String?): Builder {
            this.name = name
            return this
        }

        fun setTermsAndConditionsUrl(termsAndConditionsUrl: String?): Builder {
            this.termsAndConditionsUrl = termsAndConditionsUrl
            return this
        }

        fun setPartnerLabel(partnerLabel: String?): Builder {
            this.partnerLabel = partnerLabel
            return this
        }

        fun setLogoCaption(logoCaption: String?): Builder {
            this.logoCaption = logoCaption
            return this
        }

        fun setPartnerUrl(partnerUrl: String?): Builder {
            this.partnerUrl = partnerUrl
            return this
        }

        fun setLogoUrl(logoUrl: String?): Builder {
            this.logoUrl = logoUrl
            return this
        }

        fun setAppointmentFaqUrl(appointmentFaqUrl: String?): Builder {
            this.appointmentFaqUrl = appointmentFaqUrl
            return this
        }

        fun setFaceToFaceAppointmentFaqUrl(faceToFaceAppointmentFaqUrl: String?): Builder {
            this.faceToFaceAppointmentFaqUrl = faceToFaceAppointmentFaqUrl
            return this
        }

        fun setFaqUrl(faqUrl: String?): Builder {
            this.faqUrl = faqUrl
            return this
        }

        fun setQueueFaqUrl(queueFaqUrl: String?): Builder {
            this.queueFaqUrl = queueFaqUrl
            return this
        }

        fun build(): ConsumerNetworkConfiguration {
            // Arguments are positional and must follow the constructor's parameter order. All
            // twelve are String?, so swapping two would still compile but would put values into
            // the wrong fields.
            return ConsumerNetworkConfiguration(
                id,
                uuid,
                name,
                termsAndConditionsUrl,
                partnerLabel,
                logoCaption,
                partnerUrl,
                logoUrl,
                appointmentFaqUrl,
                faceToFaceAppointmentFaqUrl,
                faqUrl,
                queueFaqUrl
            )
        }

    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
