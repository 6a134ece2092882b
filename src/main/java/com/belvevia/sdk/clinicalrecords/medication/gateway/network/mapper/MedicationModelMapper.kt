/*
 * Converts network medication models into domain medications, copying id and info unchanged.
 */
package com.belvevia.sdk.clinicalrecords.medication.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.medication.domain.response.Medication
import com.belvevia.sdk.clinicalrecords.medication.gateway.network.model.MedicationModel
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

class MedicationModelMapper @Inject constructor() : Mapper<MedicationModel?, Medication?> {

    /**
     * Returns null only for null input, which lets callers pass it to mapNotNull to skip entries.
     */
    fun toMedication(medicationModel: MedicationModel?): Medication? = medicationModel?.let {
        Medication(it.id, it.info)
    }

    /**
     * Same conversion through the shared Mapper contract.
     */
    override fun map(medicationGateway: MedicationModel?): Medication? = medicationGateway?.let {
        Medication(it.id, it.info)
    }

}
