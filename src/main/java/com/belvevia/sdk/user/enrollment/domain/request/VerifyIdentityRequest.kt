/*
 * Request naming the applicant to verify, with a deprecated companion factory kept for Java
 * callers.
 */
package com.belvevia.sdk.user.enrollment.domain.request

import com.belvevia.sdk.core.usecase.Request

import kotlin.jvm.JvmStatic

data class VerifyIdentityRequest(val applicantId: String) : Request {
    companion object {
        @Deprecated(message = "Use primary constructor", replaceWith = ReplaceWith("VerifyIdentityRequest(applicantId)"))
        @JvmStatic
        fun create(applicantId: String) = VerifyIdentityRequest(applicantId)
    }
}
