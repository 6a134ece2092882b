/*
 * Serializable pair of nullable identifiers; only privateIdentifier has a default, so
 * publicIdentifier must always be passed.
 */
package com.belvevia.sdk.clinicalrecords.patient.domain.response

import java.io.Serializable

data class HealthcareIdentifierAttributes(val privateIdentifier: String? = null,
                                          val publicIdentifier: String?) : Serializable
