/*
 * Request input carrying only a NoticeAction, with no consumer network, for the general notices
 * lookup.
 */
package com.belvevia.sdk.notices.privacy.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.notices.privacy.domain.NoticeAction

data class GetNoticesRequest(val noticeAction: NoticeAction) : Request, UseCaseRequest
