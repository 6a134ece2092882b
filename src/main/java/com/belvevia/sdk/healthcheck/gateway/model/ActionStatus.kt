/*
 * Lists the action states that Gson reads and writes, each constant tied to its lowercase wire
 * string by SerializedName.
 */
package com.belvevia.sdk.healthcheck.gateway.model

import com.google.gson.annotations.SerializedName

enum class ActionStatus {
    @SerializedName("completed")
    COMPLETED,
    @SerializedName("in_progress")
    IN_PROGRESS,
    @SerializedName("not_started")
    NOT_STARTED,
    @SerializedName("not_sent")
    NOT_SENT
}
