/*
 * Turns a nullable domain save-allergy request into the network request model, passing id, info
 * and isDeleted through; a null request maps to null.
 */
package com.belvevia.sdk.clinicalrecords.allergy.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.allergy.domain.request.SaveAllergyRequest
import com.belvevia.sdk.clinicalrecords.allergy.gateway.network.request.AllergyRequestModel
import com.belvevia.sdk.core.Mapper

import javax.inject.Inject

internal class SaveAllergyRequestMapper @Inject constructor() : Mapper<SaveAllergyRequest?, AllergyRequestModel?> {

    override fun map(request: SaveAllergyRequest?): AllergyRequestModel? =
        request?.run {
            // These arguments are positional, so they bind to the AllergyRequestModel
            // constructor's parameters in exactly this order.
            AllergyRequestModel(id, info, isDeleted)
        }
}
