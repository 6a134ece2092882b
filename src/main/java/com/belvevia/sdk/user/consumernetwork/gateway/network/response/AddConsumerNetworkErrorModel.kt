/*
 * Parses an error body of message lists keyed by field.
 */
package com.belvevia.sdk.user.consumernetwork.gateway.network.response

import com.google.gson.annotations.SerializedName

internal data class AddConsumerNetworkErrorModel(
        @SerializedName("errors") val errors: Map<String, List<String>>?
) {
    /**
     * Takes the first base message; an empty list under base throws.
     */
    val baseError: String?
        get() = errors?.get("base")?.get(0)

    companion object
}
