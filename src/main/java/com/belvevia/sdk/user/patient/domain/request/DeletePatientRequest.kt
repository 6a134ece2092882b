/*
 * Input for deleting a patient, identified only by a user id string.
 */
package com.belvevia.sdk.user.patient.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class DeletePatientRequest(val userId: String) : UseCaseRequest
