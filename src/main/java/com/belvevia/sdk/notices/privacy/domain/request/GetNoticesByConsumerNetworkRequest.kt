/*
 * Request input pairing a consumer network UUID with a NoticeAction for the per-network notices
 * lookup.
 */
package com.belvevia.sdk.notices.privacy.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.notices.privacy.domain.NoticeAction

data class GetNoticesByConsumerNetworkRequest(
    val consumerNetworkUuid: String,
    val noticeAction: NoticeAction
) : Request, UseCaseRequest
