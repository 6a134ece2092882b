/*
 * Callback for saving notice statuses: success carries no data, and it extends both the
 * authentication and the network error outputs.
 */
package com.belvevia.sdk.notices.privacy.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError

interface SetNoticesStatusOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onSetPrivacyNoticesSuccess()
}
