package com.belvevia.sdk.notices.privacy.gateway

import com.belvevia.sdk.notices.privacy.domain.NoticeAction
import com.belvevia.sdk.notices.privacy.domain.NoticeName
import com.belvevia.sdk.notices.privacy.domain.response.Notice
import com.belvevia.sdk.notices.privacy.domain.response.PrivacySetting
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Manages remote operations relating to privacy notices
 *
 */
@Suppress("SDKDocumentedApiRule")
interface PrivacyGateway {

    /**
     * Looks up one specific notice version by its id, unlike getNamedNotice, which resolves
     * whichever version is current for a name.
     */
    fun getNoticeVersion(noticeVersionId: String): Single<Notice>

    /**
     * Sends the consumer's decision for the given notice version.
     */
    fun setNoticeDecision(noticeVersionId: String, accepted: Boolean): Completable

    /**
     * Returns mandatory notices for the current authenticated consumer.
     */
    fun getMandatoryNotices(): Single<List<Notice>>

    /**
     * Returns the current version of the notice determined by [NoticeName]
     */
    fun getNamedNotice(noticeName: NoticeName): Single<Notice>

    /**
     * Returns notices by the action performed by the consumer and additionally by details of the consumer
     */
    fun getNoticesForConsumer(
        consumerNetworkId: String,
        noticeAction: NoticeAction
    ): Single<List<Notice>>

    /**
     * Returns settings for the current consumer
     */
    fun getPrivacySettings(): Single<List<PrivacySetting>>

    /**
     * Returns notices by the action performed by the consumer
     */
    fun getNoticesByAction(noticeAction: NoticeAction): Single<List<Notice>>
}
