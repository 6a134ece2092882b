/*
 * Immutable request pairing a healthcare identifier with a patient id, both required and non-null.
 */
package com.belvevia.sdk.user.enrollment.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class SaveHealthcareIdentifierRequest(
        val healthcareIdentifier: String,
        val patientId: String) : Request, UseCaseRequest
