/*
 * Carries the patient id and address for an add-address call; the interactor casts its generic
 * request to this type.
 */
package com.belvevia.sdk.user.address.domain.request

import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.core.usecase.Request
import kotlin.jvm.JvmStatic

data class AddAddressRequest(
    val patientId: String,
    val address: Address
) : Request {

    companion object {
        @Deprecated(
            message = "Use primary constructor",
            replaceWith = ReplaceWith(expression = "AddAddressRequest(patientId, address)")
        )
        /**
         * Static factory for Java callers that only calls the primary constructor.
         */
        @JvmStatic
        fun create(patientId: String, address: Address) = AddAddressRequest(patientId, address)
    }
}
