/*
 * Maps the patient-with-clinical-records network model into its domain counterpart and returns
 * null for a null model. Flat address and GP fields are regrouped into Address and GpDetails
 * objects, and numeric strings become doubles. A non-empty avatar path is turned into an
 * authenticated URL using the app URL from the SDK config.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.clinicalrecords.patient.domain.response.GpDetails
import com.belvevia.sdk.clinicalrecords.patient.domain.response.PatientWithClinicalRecords
import com.belvevia.sdk.clinicalrecords.patient.domain.response.SmokingStatus
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientWithClinicalRecordsModel
import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import com.belvevia.sdk.network.SecureUrl
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

internal class PatientWithClinicalRecordsMapper @Inject constructor(
    private val dateUtils: DateUtils,
    private val getSdkConfigUseCase: GetSdkConfigUseCase
) : Mapper<PatientWithClinicalRecordsModel?, PatientWithClinicalRecords?> {

    /**
     * First name, last name, email, region code, preferred consumer network id and the user-queued
     * flag are asserted non-null. A model missing any of them throws a NullPointerException rather
     * than yielding a partial patient.
     */
    override fun map(from: PatientWithClinicalRecordsModel?): PatientWithClinicalRecords? {
        from ?: return null
        return PatientWithClinicalRecords(
            id = from.id,
            firstName = from.firstName!!,
            lastName = from.lastName!!,
            email = from.email!!,
            regionCode = from.regionCode!!,
            languageId = from.languageId,
            language = from.language,
            preferredConsumerNetworkId = from.preferredConsumerNetworkId!!,
            phoneNumber = from.phoneNumber,
            countryCode = from.countryCode,
            lastUsedAddressId = from.lastUsedDeliveryAddress?.id,
            // The avatar path is relative and gets resolved against the configured app URL
            avatarUrl = from.avatarUrl?.let {
                if (it.isNotEmpty()) {
                    // Blocks the calling thread until the suspending config use case returns; this
                    // happens only for a non-empty avatar path, once per mapped patient.
                    val appUrl = runBlocking { getSdkConfigUseCase().appUrl }
                    // With app URL A and path p, the string "A/p" is wrapped by SecureUrl as
                    // header-authenticated.
                    SecureUrl.createHeaderAuthenticated("$appUrl/$it")
                } else {
                    // An empty path gives no avatar URL and skips the config lookup entirely.
                    null
                }
            },
            isUserQueued = from.userQueued!!,
            isMinor = from.isMinor,
            address = Address(
                firstLine = from.addressFirstLine,
                secondLine = from.addressSecondLine,
                thirdLine = from.addressThirdLine,
                postCode = from.addressPostCode,
                stateCode = from.addressStateCode
            ),
            gender = Gender.parse(from.gender),
            dateOfBirth = dateUtils.parse(from.dateOfBirth, DateFormatType.API_DATE),
            height = if (from.height.isNullOrBlank()) null else from.height!!.toDouble(),
            weight = if (from.weight.isNullOrBlank()) null else from.weight!!.toDouble(),
            medicalHistory = from.medicalHistory,
            smokingStatus = if (from.smokingStatus.isNullOrBlank()) null else
                SmokingStatus.getByName(from.smokingStatus),
            rubyAuthToken = from.rubyAuthToken,
            clinicalAuthToken = from.clinicalAuthToken,
            gpDetails = GpDetails(
                gpName = from.gpName,
                surgeryName = from.surgeryName,
                surgeryPhoneNumber = from.surgeryPhoneNumber,
                address = Address(
                    firstLine = from.gpAddressFirstLine,
                    secondLine = from.gpAddressSecondLine,
                    thirdLine = from.gpAddressThirdLine,
                    postCode = from.gpAddressPostCode
                )
            ),
            healthcareIdentifierAttributes = from.healthcareIdentifierAttributes?.toDomainEntity()
        )
    }
}
