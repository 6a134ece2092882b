/*
 * Converts the domain save request into the gateway request. Each field is copied positionally,
 * and only the date of birth is changed, which the date helper formats in the API date format.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.clinicalrecords.patient.domain.request.SavePatientWithClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.patient.gateway.request.SavePatientWithClinicalRecordsGatewayRequest
import com.belvevia.sdk.core.Mapper
import javax.inject.Inject

internal class SavePatientWithClinicalRecordsRequestMapper @Inject constructor(
    private val dateUtils: DateUtils
) : Mapper<SavePatientWithClinicalRecordsRequest, SavePatientWithClinicalRecordsGatewayRequest> {

    override fun map(input: SavePatientWithClinicalRecordsRequest): SavePatientWithClinicalRecordsGatewayRequest {
        return mapRequest(input)
    }

    fun mapRequest(from: SavePatientWithClinicalRecordsRequest): SavePatientWithClinicalRecordsGatewayRequest {
        // Arguments are positional, so their order must match the gateway constructor. If two
        // neighbouring parameters share a type, swapping them would still compile and send each
        // value in the other's place.
        return SavePatientWithClinicalRecordsGatewayRequest(from.id, from.firstName,
                from.lastName, from.email, from.regionCode, from.languageId, from.language,
                from.preferredConsumerNetworkId, from.phoneNumber, from.countryCode,
                from.lastUsedAddressId, from.avatarUrl, from.userQueued, from.address,
                from.gender, dateUtils.parse(from.dateOfBirth, DateFormatType.API_DATE), from.height,
                from.weight, from.medicalHistory, from.smokingStatus, from.gpDetails,
                from.rubyAuthToken, from.clinicalAuthToken, from.avatar)
    }
}
