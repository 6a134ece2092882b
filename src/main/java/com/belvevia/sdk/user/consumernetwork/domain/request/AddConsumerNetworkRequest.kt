/*
 * Immutable request pairing a patient id with a consumer network code to add.
 */
package com.belvevia.sdk.user.consumernetwork.domain.request

import com.belvevia.sdk.core.usecase.Request

data class AddConsumerNetworkRequest(val patientId: String, val code: String) : Request {
    companion object {
        @JvmStatic
        @Deprecated(
            "Use primary constructor",
            ReplaceWith("AddConsumerNetworkRequest(patientId, code)")
        )
        /**
         * Deprecated static factory kept for Java callers; it only forwards to the primary
         * constructor.
         */
        fun create(patientId: String, code: String): AddConsumerNetworkRequest {
            return AddConsumerNetworkRequest(patientId, code)
        }
    }
}
