/*
 * Carries the postcode for an eligibility check as a core Request.
 */
package com.belvevia.sdk.nhsgp.onboarding.domain.request

import com.belvevia.sdk.core.usecase.Request

import kotlin.jvm.JvmStatic

data class CheckEligibilityRequest(val postCode: String) : Request {
    companion object {
        @Deprecated("Use primary constructor", ReplaceWith("CheckEligibilityRequest(postCode)"))
        @JvmStatic
        fun create(postCode: String): CheckEligibilityRequest {
            return CheckEligibilityRequest(postCode)
        }
    }
}
