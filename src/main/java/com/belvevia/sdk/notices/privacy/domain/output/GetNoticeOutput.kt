/*
 * Callback for fetching a single Notice by version id; besides OutputWithNetworkError it also
 * extends OutputWithAuthenticationError.
 */
package com.belvevia.sdk.notices.privacy.domain.output

import com.belvevia.sdk.core.usecase.OutputWithAuthenticationError
import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.notices.privacy.domain.response.Notice

interface GetNoticeOutput : OutputWithAuthenticationError, OutputWithNetworkError {

    fun onGetPrivacyNoticeSuccess(notice: Notice)
}
