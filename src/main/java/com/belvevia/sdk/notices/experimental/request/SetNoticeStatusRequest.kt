/*
 * A request naming a notice version and whether it was accepted.
 */
package com.belvevia.sdk.notices.experimental.request

import com.belvevia.sdk.core.usecase.UseCaseRequest

data class SetNoticeStatusRequest(val versionId: String, val noticeAccepted: Boolean) : UseCaseRequest
