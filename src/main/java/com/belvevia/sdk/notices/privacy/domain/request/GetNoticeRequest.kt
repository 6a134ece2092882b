/*
 * Request input naming the notice version to fetch, as a string id.
 */
package com.belvevia.sdk.notices.privacy.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest

data class GetNoticeRequest(val noticeVersionId: String) : Request, UseCaseRequest
