/*
 * Immutable request pairing a patient id with the id of the consumer network to switch to.
 */
package com.belvevia.sdk.user.consumernetwork.domain.request

import com.belvevia.sdk.core.usecase.Request

data class SwitchConsumerNetworkRequest(val patientId: String, val consumerNetworkId: String) : Request {
    companion object {
        @JvmStatic
        @Deprecated(
            "Use primary constructor",
            ReplaceWith("SavePatientRequest(patient, consumerNetworkId)")
        )
        /**
         * Static for Java callers; it builds the same data class value as the primary constructor,
         * so equality and copies behave identically.
         */
        fun create(patientId: String, consumerNetworkId: String): SwitchConsumerNetworkRequest {
            return SwitchConsumerNetworkRequest(patientId, consumerNetworkId)
        }
    }
}
