package com.belvevia.sdk.notices.privacy.gateway.network.response

import com.belvevia.sdk.notices.privacy.domain.response.Notice
import com.google.gson.annotations.SerializedName

internal data class PrivacyNoticeModel(
    @SerializedName("noticeVersionId") private var versionId: String,
    @SerializedName("title") private var title: String,
    @SerializedName("longText") private var longText: String,
    @SerializedName("summary") private var summary: String,
    @SerializedName("acceptButtonText") private var acceptButtonText: String,
    @SerializedName("declineButtonText") private var declineButtonText: String?,
    @SerializedName("readMoreButtonText") private var readMoreButtonText: String,
    @SerializedName("popupTitle") private var popupTitle: String?,
    @SerializedName("popupText") private var popupText: String?,
    @SerializedName("updateText") private var updateText: String?,
    @SerializedName("updateTitle") private var updateTitle: String?,
    @SerializedName("settingsText") private var settingsText: String?,
    @SerializedName("linkText") private var linkText: String?,
    @SerializedName("onboardingText") private var onboardingText: String?,
    @SerializedName("errorTitle") private var errorTitle: String?,
    @SerializedName("errorText") private var errorText: String?,
    @SerializedName("mandatory") private var isMandatory: Boolean
) {

    /**
     * Passes most fields straight through by name; the popup and update texts are not copied on
     * their own but are merged into the dialog pair below.
     */
    fun toDomainEntity(): Notice {
        // The popup texts fall back to the update texts when absent
        val dialogTitle = popupTitle ?: updateTitle
        // Each falls back separately: popupTitle null with updateTitle "New terms" gives
        // dialogTitle "New terms", and if both are null the result is null.
        val dialogText = popupText ?: updateText
        return Notice(
            versionId = versionId,
            title = title,
            acceptButtonText = acceptButtonText,
            declineButtonText = declineButtonText,
            readMoreButtonText = readMoreButtonText,
            longText = longText,
            summary = summary,
            dialogTitle = dialogTitle,
            dialogText = dialogText,
            errorTitle = errorTitle,
            errorText = errorText,
            onboardingText = onboardingText,
            settingsText = settingsText,
            linkText = linkText,
            isMandatory = isMandatory
        )
    }
}
