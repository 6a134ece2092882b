/*
 * Gson request body that sends only the notice acceptance flag as "accepted".
 */
package com.belvevia.sdk.notices.privacy.gateway.network.request

import com.google.gson.annotations.SerializedName

internal data class SetPrivacyNoticeRequestModel(
    @SerializedName("accepted") private val accepted: Boolean
)
