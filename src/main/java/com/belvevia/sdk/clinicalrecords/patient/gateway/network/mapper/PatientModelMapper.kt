/*
 * Converts a domain Patient into the PatientModel sent over the network, copying most fields by
 * name and reshaping a few. Injected helpers do the non-trivial parts: the date helper formats the
 * birthday in the API date format, the gender mapper turns gender into its network form, and the
 * Base64 encoder reads the image at imagePath. The nullable nested parts, the address and the
 * healthcare identifiers, are unpacked with safe calls, so a missing part leaves its fields null.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.HealthcareIdentifierAttributesModel
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientModel
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.core.io.Base64Encoder
import javax.inject.Inject

internal class PatientModelMapper @Inject constructor(
    private val dateFormatter: DateUtils,
    private val base64Encoder: Base64Encoder,
    private val genderToNetworkMapper: GenderToNetworkMapper
) : Mapper<Patient, PatientModel> {

    override fun map(input: Patient): PatientModel {
        return mapPatient(input)
    }

    fun mapPatient(from: Patient): PatientModel {
        // Every address field is read through a safe call, so a null address sends all four
        // address fields as null.
        val address = from.address
        // A null attribute block gives a null model field; otherwise both identifiers are copied,
        // private first and public second, into the network model.
        val healthCareIdentifierAttributesModel = from.healthcareIdentifierAttributes?.let {
            HealthcareIdentifierAttributesModel(it.privateIdentifier, it.publicIdentifier)
        }
        // Height and weight pass through Float before toString, so 180 is sent as "180.0".
        // avatarUrl carries Base64 content read from imagePath, not a link. county goes into
        // addressThirdLine.
        return PatientModel(
            from.id,
            firstName = from.firstName,
            lastName = from.lastName,
            email = from.email,
            password = from.password,
            regionCode = from.regionCode,
            languageId = from.languageId,
            language = from.language,
            preferredConsumerNetworkId = from.preferredConsumerNetworkId,
            avatarUrl = from.imagePath?.let { base64Encoder.getBase64FromImagePath(it) },
            phoneNumber = from.phoneNumber,
            countryCode = from.countryCode,
            userQueued = from.isUserQueued,
            isMinor = from.isMinor,
            birthday = dateFormatter.parse(from.birthday, DateFormatType.API_DATE),
            gender = genderToNetworkMapper.map(from.gender),
            height = from.height?.toFloat()?.toString(),
            weight = from.weight?.toFloat()?.toString(),
            addressFirstLine = address?.firstLine,
            addressSecondLine = address?.secondLine,
            addressThirdLine = address?.county,
            addressPostcode = address?.postCode,
            healthcareIdentifierAttributesModel = healthCareIdentifierAttributesModel,
            insuranceCompanyId = from.insuranceCompanyId,
            insuranceMembershipId = from.insuranceMembershipId,
            insuranceMembershipNumber = from.insuranceMembershipNumber
        )
    }
}
