/*
 * Callback for the lookup by notice name: success delivers results keyed by NoticeName rather than
 * as a plain list.
 */
package com.belvevia.sdk.notices.privacy.domain.output

import com.belvevia.sdk.core.usecase.OutputWithNetworkError
import com.belvevia.sdk.notices.privacy.domain.NoticeName
import com.belvevia.sdk.notices.privacy.domain.response.Notice

interface GetNoticesByNameOutput : OutputWithNetworkError {

    fun onGetPrivacyNoticesSuccess(noticesMap: Map<NoticeName, Notice>)
}
