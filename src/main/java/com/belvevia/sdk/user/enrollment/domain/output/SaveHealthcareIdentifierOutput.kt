/*
 * Callback for saving a healthcare identifier, separating a successful save from an invalid
 * identifier, plus the inherited authentication and network error callbacks.
 */
package com.belvevia.sdk.user.enrollment.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface SaveHealthcareIdentifierOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onSaveHealthcareIdentifierSaved()

    fun onInvalidHealthcareIdentifier()
}
