/*
 * Converts a failed save-GP-surgery response into a throwable. The parsed error body yields one
 * typed validation exception for each field that reports an entry, and these are bundled into a
 * CompositeException. When no field reports one, the HTTP status code is wrapped in an
 * HttpException instead.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper

import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidGpAddressFirstLineException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidGpAddressPostcodeException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidGpAddressSecondLineException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidGpAddressThirdLineException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidGpNameException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidGpSurgeryNameException
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.PatientModel
import com.belvevia.sdk.common.error.gateway.network.BabylonApiErrorParser
import com.belvevia.sdk.common.failure.CompositeException
import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.core.network.HttpException
import retrofit2.Response
import javax.inject.Inject

internal class GpSurgeryErrorMapper @Inject constructor(private val babylonApiErrorParser: BabylonApiErrorParser) :
    Mapper<Response<PatientModel>, Throwable> {

    override fun map(from: Response<PatientModel>): Throwable {
        val parsedModel = babylonApiErrorParser.parseSaveGpSurgeryErrorResponse(from.errorBody())
        val exceptionsList = mutableListOf<Throwable>()

        // Checks run in a fixed order (name, surgery name, address lines one to three, then
        // postcode), and that order sets the order inside the composite. Only the element at index
        // 0 of each field is passed on, and the non-null assertion cannot fail because the
        // emptiness check has already passed.
        if (!parsedModel?.name.isNullOrEmpty()) {
            exceptionsList.add(InvalidGpNameException(parsedModel?.name!![0]))
        }
        if (!parsedModel?.surgeryName.isNullOrEmpty()) {
            exceptionsList.add(InvalidGpSurgeryNameException(parsedModel?.surgeryName!![0]))
        }
        if (!parsedModel?.addressFirstLine.isNullOrEmpty()) {
            exceptionsList.add(InvalidGpAddressFirstLineException(parsedModel?.addressFirstLine!![0]))
        }
        if (!parsedModel?.addressSecondLine.isNullOrEmpty()) {
            exceptionsList.add(InvalidGpAddressSecondLineException(parsedModel?.addressSecondLine!![0]))
        }
        if (!parsedModel?.addressThirdLine.isNullOrEmpty()) {
            exceptionsList.add(InvalidGpAddressThirdLineException(parsedModel?.addressThirdLine!![0]))
        }
        if (!parsedModel?.addressPostcode.isNullOrEmpty()) {
            exceptionsList.add(InvalidGpAddressPostcodeException(parsedModel?.addressPostcode!![0]))
        }

        // For example, errors on name and postcode give a composite of two exceptions with the
        // name exception first. A null parse result, or all fields empty, falls through to the
        // status code.
        if (exceptionsList.isNotEmpty()) {
            return CompositeException("Invalid fields in Gp surgery Form", exceptionsList)
        }

        return HttpException(from.code())
    }
}
