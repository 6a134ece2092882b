/*
 * Immutable pair of two strings, compared by value as a data class.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.response

data class FamilyAccountsUuids(val id: String,
                               val uuid: String)
