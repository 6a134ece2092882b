/*
 * Immutable request carrying only the patient id used to list consumer networks.
 */
package com.belvevia.sdk.user.consumernetwork.domain.request

import com.belvevia.sdk.core.usecase.Request

data class GetConsumerNetworksRequest(val patientId: String) : Request {
    companion object {
        @JvmStatic
        @Deprecated(
            "Use primary constructor",
            ReplaceWith("GetConsumerNetworksRequest(patientId)")
        )
        /**
         * Static for Java callers; it just calls the primary constructor and adds nothing.
         */
        fun create(patientId: String): GetConsumerNetworksRequest {
            return GetConsumerNetworksRequest(patientId)
        }
    }
}
