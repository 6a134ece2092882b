/*
 * Request input listing the notice names to look up; the matching output returns a map keyed by
 * NoticeName.
 */
package com.belvevia.sdk.notices.privacy.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.notices.privacy.domain.NoticeName

data class GetNoticesByNameRequest(val noticeNames: List<NoticeName>) : Request, UseCaseRequest
