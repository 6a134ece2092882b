/*
 * Converts domain save requests into network request models field by field, keeping the deletion
 * flag so removals travel in the same batch as other entries.
 */
package com.belvevia.sdk.clinicalrecords.medication.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.medication.domain.request.SaveMedicationRequest
import com.belvevia.sdk.clinicalrecords.medication.gateway.network.request.MedicationRequestModel
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

class SaveMedicationRequestMapper @Inject constructor() : Mapper<SaveMedicationRequest?, MedicationRequestModel?> {

    /**
     * Null input yields null, which the gateway drops through mapNotNull.
     */
    fun toSaveMedicationModel(medicationRequest: SaveMedicationRequest?): MedicationRequestModel? =
        medicationRequest?.let {
            MedicationRequestModel(id = it.id, info = it.info, isDeleted = it.isDeleted)
        }

    /**
     * Mapper contract version with identical output.
     */
    override fun map(medicationRequest: SaveMedicationRequest?): MedicationRequestModel? =
        medicationRequest?.let {
            MedicationRequestModel(id = it.id, info = it.info, isDeleted = it.isDeleted)
        }

}
