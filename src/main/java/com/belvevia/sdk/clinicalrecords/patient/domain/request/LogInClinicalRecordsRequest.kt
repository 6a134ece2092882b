/*
 * Login request that pairs a patient id with a password.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.request

import com.belvevia.sdk.core.usecase.Request

data class LogInClinicalRecordsRequest(val patientId: String, val password: String) : Request
