/*
 * Declares a Repository from NoticeAction to notice lists, also marked as a CacheRepository, whose
 * fetcher loads each action's notices through the privacy gateway.
 */
package com.belvevia.sdk.notices.privacy.gateway

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.sdk.core.cache.CacheRepository
import com.belvevia.sdk.notices.privacy.domain.NoticeAction
import com.belvevia.sdk.notices.privacy.domain.response.Notice

internal class NoticeRepository(
    private val privacyGateway: PrivacyGateway
) : Repository<NoticeAction, List<Notice>>(
    fetcher = ObservableNoticeFetcher(privacyGateway)
), CacheRepository
