/*
 * Maps a policy's consent type from its wire value to the domain display type. Gson picks the
 * constant by its serialized name, "explicit" or "implicit".
 */
package com.belvevia.sdk.notices.policy.api.remote.response

import com.belvevia.sdk.notices.policy.domain.PolicyDocumentDisplayType
import com.google.gson.annotations.SerializedName

internal enum class ConsentType {
    @SerializedName("explicit")
    EXPLICIT,

    @SerializedName("implicit")
    IMPLICIT;

    /**
     * The when has no else branch, so adding a constant fails to compile until it is mapped here.
     */
    fun toDisplayType(): PolicyDocumentDisplayType {
        return when (this) {
            EXPLICIT -> PolicyDocumentDisplayType.EXPLICIT
            IMPLICIT -> PolicyDocumentDisplayType.IMPLICIT
        }
    }
}
