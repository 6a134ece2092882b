/*
 * Immutable demographic details to send, implementing UseCaseRequest but not Request.
 */
package com.belvevia.sdk.user.enrollment.domain.request

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.core.usecase.UseCaseRequest

import java.util.Date

/**
 * Only dateOfBirth is non-null, so consumers must handle missing names, gender and postcodes.
 */
data class SendDemographicRequest(
        val firstName: String?,
        val lastName: String?,
        val gender: Gender?,
        val dateOfBirth: Date,
        val postcode: String?,
        val previousPostcode1: String?,
        val previousPostcode2: String?
) : UseCaseRequest
