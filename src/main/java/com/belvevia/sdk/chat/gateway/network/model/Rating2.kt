/*
 * Holds a rating value and an optional comment read from JSON, and turns them into the domain
 * Rating.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.belvevia.sdk.chat.internal.domain.response.Rating
import com.google.gson.annotations.SerializedName

internal class RatingModel(
    @SerializedName("value")
    private val value: Int,
    @SerializedName("comment")
    private val comment: String?
) {

    fun toRating(): Rating {
        // A null comment becomes the empty string through orEmpty, so value 4 with no comment
        // yields Rating(4, ""). Equality on this model still tells null apart from an empty
        // comment.
        return Rating(value, comment.orEmpty())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RatingModel) return false

        if (value != other.value) return false
        return comment == other.comment
    }

    override fun hashCode(): Int {
        var result = value
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RatingModel(value=$value, comment=$comment)"
    }
}
