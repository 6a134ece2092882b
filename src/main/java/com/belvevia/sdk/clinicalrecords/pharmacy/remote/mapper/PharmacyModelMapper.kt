/*
 * Converts the network PharmacyModel into the domain Pharmacy by copying every field one to one.
 * The map override delegates to toPharmacy, so the same conversion is reachable through the
 * generic Mapper interface.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.remote.mapper

import com.belvevia.sdk.clinicalrecords.pharmacy.remote.response.PharmacyModel
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.core.Mapper

import javax.inject.Inject

internal class PharmacyModelMapper @Inject constructor() : Mapper<PharmacyModel?, Pharmacy?> {

    fun toPharmacy(pharmacyModel: PharmacyModel?): Pharmacy? {
        // Null input returns null rather than throwing, which fits the nullable types declared on
        // Mapper.
        return if (pharmacyModel != null) {
            // No conversion or defaulting happens, so nullable fields stay null in the result.
            Pharmacy(
                    id = pharmacyModel.id,
                    name = pharmacyModel.name,
                    nickname = pharmacyModel.nickname,
                    formattedAddress = pharmacyModel.formattedAddress,
                    postCode = pharmacyModel.postCode,
                    phoneNumber = pharmacyModel.phoneNumber,
                    faxNumber = pharmacyModel.faxNumber,
                    patientId = pharmacyModel.patientId,
                    reference = pharmacyModel.reference,
                    longitude = pharmacyModel.longitude,
                    latitude = pharmacyModel.latitude
            )
        } else {
            null
        }
    }

    override fun map(from: PharmacyModel?): Pharmacy? = toPharmacy(from)
}
