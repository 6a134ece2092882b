/*
 * Turns failures from adding a family member into specific callbacks on AddFamilyMemberOutput.
 * ErrorConsumer hands it to OutputErrorDispatcher. dispatch returns true when it called a callback
 * itself and false when it did not.
 */
package com.belvevia.sdk.user.patient.interactor

import com.belvevia.sdk.common.failure.ApiFailure
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.ErrorDispatcher
import com.belvevia.sdk.user.patient.domain.output.AddFamilyMemberOutput
import javax.inject.Inject

class AddFamilyMemberErrorDispatcher @Inject constructor() : ErrorDispatcher {

    /**
     * Returns false for any other output type and for any throwable not listed, meaning this
     * dispatcher did not handle the failure.
     */
    override fun dispatch(output: Output, throwable: Throwable): Boolean =
        if (output !is AddFamilyMemberOutput) false
        else when (throwable) {
            // Throwables are matched by equality against these ApiFailure values, so only
            // those exact values match.
            ApiFailure.UnspecifiedFailure -> {
                output.onEmailAlreadyRegisteredError()
                true
            }
            ApiFailure.MalformedFailure -> {
                output.onInvalidEmailError()
                true
            }
            ApiFailure.MissingFailure -> {
                output.onAdultNotAllowedError()
                true
            }
            else -> false
        }
}
