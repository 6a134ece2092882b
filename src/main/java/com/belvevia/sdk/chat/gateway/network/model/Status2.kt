/*
 * Carries an optional feedback URL read from JSON, and bases equality and hashing on that single
 * value.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal class Status {

    @SerializedName("feedback_url")
    var feedbackUrl: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Status) return false

        return feedbackUrl == other.feedbackUrl
    }

    override fun hashCode(): Int {
        // A null URL hashes to 0, and two statuses that both lack it are equal.
        return feedbackUrl?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "StatusModel(feedbackUrl=$feedbackUrl)"
    }
}
