/*
 * Maps the "state" field; PENDING_ON_PHARMACIST is read from the longer
 * PENDING_ON_PRESCRIBING_PHARMACIST string.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto

import com.google.gson.annotations.SerializedName

internal enum class PendingStatus2 {
    @SerializedName("PENDING_ON_GP")
    PENDING_ON_GP,
    @SerializedName("PENDING_ON_PRESCRIBING_PHARMACIST")
    PENDING_ON_PHARMACIST
}
