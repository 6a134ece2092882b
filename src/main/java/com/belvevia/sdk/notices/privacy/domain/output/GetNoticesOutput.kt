/*
 * Callback for the general notices lookup: success gives a Notice list, and it extends both the
 * authentication and the network error outputs.
 */
package com.belvevia.sdk.notices.privacy.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.notices.privacy.domain.response.Notice

interface GetNoticesOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onGetPrivacyNoticesSuccess(notices: List<Notice>)
}
