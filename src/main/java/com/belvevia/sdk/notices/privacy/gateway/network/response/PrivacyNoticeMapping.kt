/*
 * Maps each network notice model to a domain Notice, keeping order; empty input gives an empty
 * list.
 */
package com.belvevia.sdk.notices.privacy.gateway.network.response

import com.belvevia.sdk.notices.privacy.domain.response.Notice

internal fun List<PrivacyNoticeModel>.toDomainEntity(): List<Notice> {
    return map { noticeModel ->
        noticeModel.toDomainEntity()
    }
}
