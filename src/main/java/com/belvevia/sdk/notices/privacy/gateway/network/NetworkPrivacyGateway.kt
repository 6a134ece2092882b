/*
 * Implements the privacy gateway on top of PrivacyApi: each method turns domain enums into the
 * strings the service expects, makes one API call and maps wire models to domain entities. The
 * injected API is the only state, so calls share nothing. Errors are not caught here and reach the
 * caller's Single or Completable unchanged.
 */
package com.belvevia.sdk.notices.privacy.gateway.network

import com.belvevia.sdk.notices.privacy.domain.NoticeAction
import com.belvevia.sdk.notices.privacy.domain.NoticeName
import com.belvevia.sdk.notices.privacy.domain.response.Notice
import com.belvevia.sdk.notices.privacy.domain.response.PrivacySetting
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import com.belvevia.sdk.notices.privacy.gateway.network.request.SetPrivacyNoticeRequestModel
import com.belvevia.sdk.notices.privacy.gateway.network.response.PrivacyNoticeModel
import com.belvevia.sdk.notices.privacy.gateway.network.response.PrivacySettingModel
import com.belvevia.sdk.notices.privacy.gateway.network.response.toDomainEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import javax.inject.Inject

/**
 * PrivacyApi paths are relative, so the base URL comes from the Retrofit instance that created the
 * injected API.
 */
internal class NetworkPrivacyGateway @Inject constructor(private val privacyService: PrivacyApi) : PrivacyGateway {

    companion object

    // Maps a notice action to the value of the "action" query parameter
    private fun NoticeAction.toActionParam(): String {
        // As an expression this when must cover every NoticeAction, so a new constant will not
        // compile until it is given a value; for example, SIGN_UP sends action=signup.
        return when (this) {
            NoticeAction.LOGIN -> "login"
            NoticeAction.JUST_IN_TIME -> "just_in_time"
            NoticeAction.SIGN_UP -> "signup"
            NoticeAction.CHATBOT -> "chatbot"
            NoticeAction.HEALTHCHECK -> "healthcheck"
        }
    }

    override fun getNoticeVersion(noticeVersionId: String): Single<Notice> {
        return privacyService.getNoticeVersion(noticeVersionId)
            .map(NoticeVersionMapper)
    }

    override fun getNoticesForConsumer(
        consumerNetworkId: String,
        noticeAction: NoticeAction
    ): Single<List<Notice>> {
        // Argument order flips here: the API takes the action first, then the consumer id, and
        // both are Strings, so a swap would still compile.
        return privacyService.getNoticesForConsumer(noticeAction.toActionParam(), consumerNetworkId)
            .map(ConsumerNoticesMapper)
    }

    override fun getNoticesByAction(noticeAction: NoticeAction): Single<List<Notice>> {
        // Hits the same endpoint as getNoticesForConsumer but sends only the action parameter.
        return privacyService.getNoticesByAction(noticeAction.toActionParam())
            .map(ActionNoticesMapper)
    }

    override fun getPrivacySettings(): Single<List<PrivacySetting>> {
        return privacyService.getPrivacySettings()
            .map(PrivacySettingsMapper)
    }

    override fun getMandatoryNotices(): Single<List<Notice>> {
        return privacyService.getMandatoryNotices()
            .map(MandatoryNoticesMapper)
    }

    override fun getNamedNotice(noticeName: NoticeName): Single<Notice> {
        // This when is also exhaustive; for example, PRIVACY_POLICY requests
        // noticeVersions/named/privacy_policy.
        val noticeNameParam = when (noticeName) {
            NoticeName.TERMS_AND_CONDITIONS -> "terms_and_conditions"
            NoticeName.PRIVACY_POLICY -> "privacy_policy"
            NoticeName.HIPAA_AUTHORIZATION -> "hipaa_authorization"
            NoticeName.INFORMED_CONSENT -> "informed_consent"
        }
        return privacyService.getNamedNoticeVersion(noticeNameParam)
            .map(NamedNoticeVersionMapper)
    }

    override fun setNoticeDecision(noticeVersionId: String, accepted: Boolean): Completable {
        // The Boolean travels as the request body inside a request model, and the Completable
        // yields no value, only completion or failure.
        return privacyService.postDecision(noticeVersionId, SetPrivacyNoticeRequestModel(accepted))
    }

    private object NoticeVersionMapper : Function<PrivacyNoticeModel, Notice> {
        override fun apply(it: PrivacyNoticeModel) = it.toDomainEntity()
    }

    private object NamedNoticeVersionMapper : Function<PrivacyNoticeModel, Notice> {
        override fun apply(it: PrivacyNoticeModel) = it.toDomainEntity()
    }

    private object ConsumerNoticesMapper : Function<List<PrivacyNoticeModel>, List<Notice>> {
        override fun apply(it: List<PrivacyNoticeModel>) = it.toDomainEntity()
    }

    private object ActionNoticesMapper : Function<List<PrivacyNoticeModel>, List<Notice>> {
        override fun apply(it: List<PrivacyNoticeModel>) = it.toDomainEntity()
    }

    private object MandatoryNoticesMapper : Function<List<PrivacyNoticeModel>, List<Notice>> {
        override fun apply(it: List<PrivacyNoticeModel>) = it.toDomainEntity()
    }

    private object PrivacySettingsMapper : Function<List<PrivacySettingModel>, List<PrivacySetting>> {
        override fun apply(it: List<PrivacySettingModel>) = it.toDomainEntity()
    }
}
