/*
 * Input for listing available patients, with a flag for whether adult family members are included.
 */
package com.belvevia.sdk.user.patient.domain.request

import com.belvevia.sdk.core.usecase.Request
import kotlin.jvm.JvmStatic

data class GetAvailablePatientsRequest(val includeAdultFamilyMembers: Boolean) : Request {
    companion object {
        /**
         * Deprecated static factory for Java callers; it only forwards to the constructor.
         */
        @Deprecated("Use primary constructor", ReplaceWith("GetAvailablePatientsRequest(includeAdultFamilyMembers)"))
        @JvmStatic
        fun create(includeAdultFamilyMembers: Boolean) =
            GetAvailablePatientsRequest(includeAdultFamilyMembers)
    }
}
