/*
 * Converts a nullable network allergy model into a nullable domain Allergy by copying its id and
 * info; a null model yields null instead of throwing.
 */
package com.belvevia.sdk.clinicalrecords.allergy.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.allergy.domain.response.Allergy
import com.belvevia.sdk.clinicalrecords.allergy.gateway.network.response.AllergyModel
import com.belvevia.sdk.core.Mapper

import javax.inject.Inject

internal class AllergyMapper @Inject constructor() : Mapper<AllergyModel?, Allergy?> {

    override fun map(allergyModel: AllergyModel?): Allergy? =
        allergyModel?.run { Allergy(id, info) }
}
