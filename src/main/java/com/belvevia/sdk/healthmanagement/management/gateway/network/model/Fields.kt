/*
 * Wrapper for a JSON fields object carrying only a rich-text body, used by GuidanceContentModel to
 * reach that body.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.google.gson.annotations.SerializedName

internal data class Fields(
    @SerializedName("body") val body: RichTextNodeModel
)
