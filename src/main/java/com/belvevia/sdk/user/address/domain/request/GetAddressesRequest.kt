/*
 * Carries the patient id whose addresses the get-addresses use case loads through the gateway.
 */
package com.belvevia.sdk.user.address.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import kotlin.jvm.JvmStatic

data class GetAddressesRequest(
    val patientId: String
) : UseCaseRequest {

    companion object {
        @Deprecated(
            message = "Use primary constructor",
            replaceWith = ReplaceWith(expression = "GetAddressesRequest(patientId)")
        )
        /**
         * Static factory for Java callers that only calls the primary constructor.
         */
        @JvmStatic
        fun create(patientId: String) = GetAddressesRequest(patientId)
    }
}
