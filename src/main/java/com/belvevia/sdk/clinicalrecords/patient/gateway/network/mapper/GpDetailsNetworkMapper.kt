/*
 * Converts domain GP details into the patch body that updates a patient's GP surgery, wrapping the
 * flat payload in an outer model under its patient field.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.patient.domain.response.GpDetails
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.GpSurgeryPatchPayloadModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.GpSurgeryPatientPatchModel
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

internal class GpDetailsNetworkMapper @Inject constructor() : Mapper<GpDetails, GpSurgeryPatientPatchModel> {

    override fun map(from: GpDetails): GpSurgeryPatientPatchModel {
        // The nested address is flattened into gpAddress-prefixed fields. It is read without null
        // checks, so the GpDetails type guarantees an address, while its individual lines pass
        // through unchanged.
        return GpSurgeryPatientPatchModel(
            patient = GpSurgeryPatchPayloadModel(
                gpName = from.gpName,
                gpSurgeryName = from.surgeryName,
                gpSurgeryPhoneNumber = from.surgeryPhoneNumber,
                gpAddressFirstLine = from.address.firstLine,
                gpAddressSecondLine = from.address.secondLine,
                gpAddressThirdLine = from.address.thirdLine,
                gpAddressPostCode = from.address.postCode
            )
        )
    }
}
