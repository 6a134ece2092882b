/*
 * Routes a failure from saving a chosen GP surgery to the matching field-level callback on
 * SaveChosenGpSurgeryOutput. The failure is first unwrapped with allThrowables. Each recognised GP
 * validation exception then triggers its own callback with that exception's message. The return
 * value reports whether at least one exception was handled, so the caller can fall back to generic
 * handling when none was.
 */
package com.belvevia.sdk.clinicalrecords.patient.interactor

import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidGpAddressFirstLineException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidGpAddressPostcodeException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidGpAddressSecondLineException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidGpAddressThirdLineException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidGpNameException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidGpSurgeryNameException
import com.belvevia.sdk.clinicalrecords.patient.domain.output.SaveChosenGpSurgeryOutput
import com.belvevia.sdk.common.failure.allThrowables
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.ErrorDispatcher

import javax.inject.Inject

class SaveChosenGpSurgeryErrorDispatcher @Inject constructor() : ErrorDispatcher {

    override fun dispatch(output: Output, throwable: Throwable): Boolean {
        // Outputs of any other type are never handled here and yield false.
        return when (output) {
            is SaveChosenGpSurgeryOutput -> throwable.allThrowables().map { exception ->
                when (exception) {
                    is InvalidGpNameException -> output.onInvalidGpName(exception.message)
                    is InvalidGpSurgeryNameException -> output.onInvalidGpSurgery(exception.message)
                    is InvalidGpAddressFirstLineException -> output.onInvalidGpAddressFirstLineException(exception.message)
                    is InvalidGpAddressSecondLineException -> output.onInvalidGpAddressSecondLineException(exception.message)
                    is InvalidGpAddressThirdLineException -> output.onInvalidGpAddressThirdLineException(exception.message)
                    is InvalidGpAddressPostcodeException -> output.onInvalidGpAddressPostcodeException(exception.message)
                    else -> return@map false
                }
                true
            }.fold(false) { acc, b -> acc || b }
            else -> false
        }
    }
}
