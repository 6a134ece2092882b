/*
 * Callback for the per-consumer-network notices lookup: success gives a Notice list, and other
 * outcomes go through OutputWithNetworkError.
 */
package com.belvevia.sdk.notices.privacy.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.notices.privacy.domain.response.Notice

interface GetNoticesByConsumerNetworkOutput : OutputWithNetworkError {

    fun onGetPrivacyNoticesSuccess(notices: List<Notice>)
}
