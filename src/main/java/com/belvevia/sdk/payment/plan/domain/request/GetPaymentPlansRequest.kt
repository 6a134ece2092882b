/*
 * Request value holding only a patient id; the deprecated static create merely forwards to the
 * primary constructor.
 */
package com.belvevia.sdk.payment.plan.domain.request

import com.belvevia.sdk.core.usecase.Request

data class GetPaymentPlansRequest(val patientId: String) : Request {
    companion object {
        @JvmStatic
        @Deprecated("Use primary constructor", replaceWith = ReplaceWith("GetPaymentPlansRequest(patientId)"))
        fun create(patientId: String) = GetPaymentPlansRequest(patientId)
    }
}
