/*
 * Maps a save-patient gateway request into the same network model that
 * PatientWithClinicalRecordsMapper reads. It flattens the nested patient address and GP details
 * into prefixed top-level fields and converts gender, numbers and smoking status to their wire
 * forms. A null request yields a null model.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientWithClinicalRecordsModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.request.SavePatientWithClinicalRecordsGatewayRequest
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

internal class SavePatientNetworkMapper @Inject constructor(
    private val genderToNetworkMapper: GenderToNetworkMapper
) : Mapper<SavePatientWithClinicalRecordsGatewayRequest?, PatientWithClinicalRecordsModel?> {

    override fun map(from: SavePatientWithClinicalRecordsGatewayRequest?): PatientWithClinicalRecordsModel? {
        from ?: return null
        return PatientWithClinicalRecordsModel(
            id = from.id,
            firstName = from.firstName,
            lastName = from.lastName,
            email = from.email,
            regionCode = from.regionCode,
            languageId = from.languageId,
            language = from.language,
            preferredConsumerNetworkId = from.preferredConsumerNetworkId,
            avatarUrl = from.avatarUrl,
            avatar = from.avatar,
            phoneNumber = from.phoneNumber,
            countryCode = from.countryCode,
            userQueued = from.userQueued,
            addressFirstLine = from.address?.firstLine,
            addressSecondLine = from.address?.secondLine,
            addressThirdLine = from.address?.thirdLine,
            addressPostCode = from.address?.postCode,
            addressStateCode = from.address?.stateCode,
            gender = genderToNetworkMapper.map(from.gender),
            dateOfBirth = from.dateOfBirth,
            height = from.height?.toDouble()?.toString(),
            weight = from.weight?.toDouble()?.toString(),
            medicalHistory = from.medicalHistory,
            gpName = from.gpDetails?.gpName,
            surgeryName = from.gpDetails?.surgeryName,
            surgeryPhoneNumber = from.gpDetails?.surgeryPhoneNumber,
            gpAddressFirstLine = from.gpDetails?.address?.firstLine,
            gpAddressSecondLine = from.gpDetails?.address?.secondLine,
            gpAddressThirdLine = from.gpDetails?.address?.thirdLine,
            gpAddressPostCode = from.gpDetails?.address?.postCode,
            smokingStatus = from.smokingStatus?.value,
            rubyAuthToken = from.rubyAuthToken,
            clinicalAuthToken = from.clinicalAuthToken
        )
    }
}
