/*
 * Domain value for one medication: an identifier and its text.
 */
package com.belvevia.sdk.clinicalrecords.medication.domain.response

data class Medication(val id: String, val info: String)
