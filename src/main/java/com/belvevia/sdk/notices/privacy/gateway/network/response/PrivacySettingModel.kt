package com.belvevia.sdk.notices.privacy.gateway.network.response

import com.belvevia.sdk.notices.privacy.domain.response.PrivacySetting
import com.google.gson.annotations.SerializedName

/**
 * The nested "noticeVersion" JSON object is the notice that the "accepted" flag refers to.
 */
internal data class PrivacySettingModel(
    @SerializedName("accepted") private var isAccepted: Boolean,
    @SerializedName("noticeVersion") private var privacyNoticeModel: PrivacyNoticeModel
) {
    fun toDomainEntity(): PrivacySetting = PrivacySetting(isAccepted, privacyNoticeModel.toDomainEntity())
}
