/*
 * Converts a domain Gender into the lowercase string the network expects, passing null through.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

internal class GenderToNetworkMapper @Inject constructor() : Mapper<Gender?, String?> {

    override fun map(from: Gender?): String? {
        // A missing gender yields null rather than a string.
        if (from == null) return null

        return when (from) {
            Gender.MALE -> "male"
            Gender.FEMALE -> "female"
        }
    }
}
