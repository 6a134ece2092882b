/*
 * Pairs a repeat prescription's id and drug name with its current status, and the pharmacy
 * defaults to null when not given.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.domain.response

import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy

data class RepeatPrescription(
    val id: String,
    val drugName: String,
    val status: RepeatPrescriptionStatus,
    val pharmacy: Pharmacy? = null
)
