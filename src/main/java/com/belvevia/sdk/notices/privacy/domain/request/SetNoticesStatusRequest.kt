/*
 * Request input listing the NoticeStatus values to save; it implements Request but, unlike the
 * other requests, not UseCaseRequest.
 */
package com.belvevia.sdk.notices.privacy.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.notices.privacy.domain.NoticeStatus

data class SetNoticesStatusRequest(val noticesStatus: List<NoticeStatus>) : Request
