/*
 * Carries a total and a completed count, both 0 when absent, which are compared and hashed as a
 * pair.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.google.gson.annotations.SerializedName

internal class Progress(
    @SerializedName("total")
    val total: Int = 0,
    @SerializedName("completed")
    val completed: Int = 0
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Progress) return false

        if (total != other.total) return false
        return completed == other.completed
    }

    override fun hashCode(): Int {
        // Example: total 5 and completed 2 give 31 * 5 + 2 = 157.
        var result = total
        result = 31 * result + completed
        return result
    }

    override fun toString(): String {
        return "ProgressModel(numberOfSections=$total, numberOfSectionsCompleted=$completed)"
    }
}
