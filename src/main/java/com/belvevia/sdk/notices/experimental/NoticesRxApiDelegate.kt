/*
 * Implements NoticesRxApi by handing back use case instances injected through the constructor, one
 * per accessor. Each accessor returns its stored instance as is, so repeated calls give the same
 * object, and any state inside a use case is shared between callers. No work runs here: a request
 * reaches the returned use case only when the caller executes it. Changing an implementation means
 * changing what the injector binds for that constructor parameter.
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
import com.belvevia.sdk.notices.privacy.usecase.GetMandatoryNoticesUseCase
import com.belvevia.sdk.notices.privacy.usecase.GetNoticeByIdUseCase
import com.belvevia.sdk.notices.privacy.usecase.GetNoticesByConsumerNetworkUseCase
import com.belvevia.sdk.notices.privacy.usecase.GetNoticesByNameUseCase
import com.belvevia.sdk.notices.privacy.usecase.GetNoticesUseCase
import com.belvevia.sdk.notices.privacy.usecase.GetPrivacySettingsUseCase
import com.belvevia.sdk.notices.privacy.usecase.SetNoticeStatusUseCase
import javax.inject.Inject

/**
 * Every dependency arrives through javax.inject constructor injection. The class keeps no state
 * beyond these seven references, each assigned once and never replaced.
 */
class NoticesRxApiDelegate @Inject constructor(
    private val getNoticesUseCase: GetNoticesUseCase,
    private val getMandatoryNoticesUseCase: GetMandatoryNoticesUseCase,
    private val getNoticesByConsumerNetworkUseCase: GetNoticesByConsumerNetworkUseCase,
    private val getNoticesByNameUseCase: GetNoticesByNameUseCase,
    private val getNoticeByIdUseCase: GetNoticeByIdUseCase,
    private val getPrivacySettingsUseCase: GetPrivacySettingsUseCase,
    private val setNoticeStatusUseCase: SetNoticeStatusUseCase
) : NoticesRxApi {

    /**
     * Returns the injected GetNoticesUseCase typed as the UseCase interface, so the caller sees
     * only the request and status types.
     */
    override fun getNotices(): UseCase<GetNoticesRequest, GetNoticesStatus> = getNoticesUseCase

    override fun getMandatoryNotices(): UseCase<GetMandatoryNoticesRequest, GetMandatoryNoticesStatus> =
        getMandatoryNoticesUseCase

    /**
     * Shares GetNoticesStatus with getNotices, so one handler can consume both results.
     */
    override fun getNoticesByConsumerNetwork()
            : UseCase<GetNoticesByConsumerNetworkRequest, GetNoticesStatus> = getNoticesByConsumerNetworkUseCase

    override fun getNoticesByName(): UseCase<GetNoticesByNameRequest, GetNoticesByNameStatus> = getNoticesByNameUseCase

    override fun getNoticeById(): UseCase<GetNoticeRequest, GetNoticeByIdStatus> = getNoticeByIdUseCase

    override fun getPrivacySettings(): UseCase<GetPrivacySettingsRequest, GetPrivacySettingsStatus> =
        getPrivacySettingsUseCase

    /**
     * Returns the use case that takes a SetNoticeStatusRequest, which holds a version id and an
     * accepted flag.
     */
    override fun setNoticesStatus(): UseCase<SetNoticeStatusRequest, SetNoticeStatusStatus> = setNoticeStatusUseCase
}
