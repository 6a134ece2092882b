/*
 * Reads a visual feedback block from JSON and converts it into the domain VisualFeedback. The
 * nested animation object is kept as a Gson JsonObject and passed on as JSON text. The optional
 * progress counts are moved into a VisualFeedbackProgress, or left null when the payload has no
 * progress.
 */
package com.belvevia.sdk.chat.gateway.network.model

import com.belvevia.sdk.chat.domain.response.VisualFeedback
import com.belvevia.sdk.chat.domain.response.VisualFeedbackProgress
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

internal class VisualFeedbackModel {

    @SerializedName("progress")
    private var progress: Progress? = null

    @SerializedName("dismiss_text")
    private lateinit var dismissText: String

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("id")
    private lateinit var id: String

    @SerializedName("animation")
    private lateinit var animation: JsonObject

    @SerializedName("title")
    private lateinit var title: String

    /**
     * This reads dismissText, id, animation and title, which are all lateinit, so a payload
     * missing any of those keys makes the call throw. Description and progress may be null, and a
     * null passes through as null.
     */
    fun toVisualFeedback(): VisualFeedback {
        val progressModel = progress?.let { VisualFeedbackProgress(it.total, it.completed) }
        // animation.toString() turns the JsonObject back into JSON text for the domain object.
        return VisualFeedback(
            description,
            dismissText,
            animation.toString(),
            progressModel,
            id,
            title
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisualFeedbackModel) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (description != other.description) return false
        if (dismissText != other.dismissText) return false
        // JsonObject compares its members by value, so two animations with the same content are
        // equal even when they are separate objects.
        if (animation != other.animation) return false
        return progress == other.progress
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + dismissText.hashCode()
        result = 31 * result + animation.hashCode()
        result = 31 * result + (progress?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VisualFeedbackModel(id=$id, title=$title, description=$description, " +
            "dismissActionName=$dismissText, lottieAnimationJson=$animation, progressModel=$progress)"
    }
}
