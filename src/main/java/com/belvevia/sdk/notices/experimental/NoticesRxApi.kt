/*
 * Declares seven accessors, each returning a UseCase that pairs one request type with the status
 * type it reports. Callers take a use case from an accessor and run it themselves. The interface
 * holds no state and needs no call order. getNotices and getNoticesByConsumerNetwork share
 * GetNoticesStatus, so their results can be handled the same way.
 */
package com.belvevia.sdk.notices.experimental

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.notices.experimental.request.GetMandatoryNoticesRequest
import com.belvevia.sdk.notices.experimental.request.GetPrivacySettingsRequest
import com.belvevia.sdk.notices.experimental.request.SetNoticeStatusRequest
import com.belvevia.sdk.notices.experimental.status.GetMandatoryNoticesStatus
import com.belvevia.sdk.notices.experimental.status.GetNoticeByIdStatus
import com.belvevia.sdk.notices.experimental.status.GetNoticesByNameStatus
import com.belvevia.sdk.notices.experimental.status.GetNoticesStatus
import com.belvevia.sdk.notices.experimental.status.GetPrivacySettingsStatus
import com.belvevia.sdk.notices.experimental.status.SetNoticeStatusStatus
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticeRequest
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesByConsumerNetworkRequest
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesByNameRequest
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesRequest

interface NoticesRxApi {

    fun getNotices(): UseCase<GetNoticesRequest, GetNoticesStatus>

    fun getMandatoryNotices(): UseCase<GetMandatoryNoticesRequest, GetMandatoryNoticesStatus>

    /**
     * Reports GetNoticesStatus like getNotices, so one handler can serve both.
     */
    fun getNoticesByConsumerNetwork(): UseCase<GetNoticesByConsumerNetworkRequest, GetNoticesStatus>

    fun getNoticesByName(): UseCase<GetNoticesByNameRequest, GetNoticesByNameStatus>

    fun getNoticeById(): UseCase<GetNoticeRequest, GetNoticeByIdStatus>

    fun getPrivacySettings(): UseCase<GetPrivacySettingsRequest, GetPrivacySettingsStatus>

    /**
     * The request names a notice version and whether it was accepted.
     */
    fun setNoticesStatus(): UseCase<SetNoticeStatusRequest, SetNoticeStatusStatus>
}
