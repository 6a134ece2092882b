/*
 * Holds a video session id and its archives as filled by Gson; equals, hashCode and toString
 * compare and print both fields the way a data class would.
 */
package com.belvevia.sdk.appointment.booking.gateway.network.models

import com.google.gson.annotations.SerializedName

class VideoSessionsModel {
    /**
     * Reading an unset lateinit property throws, so these methods need an instance Gson has
     * already filled.
     */
    @SerializedName("id")
    lateinit var id: String

    @SerializedName("archives")
    lateinit var sessionArchives: List<VideoSessionArchivesModel>

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is VideoSessionsModel -> id == other.id && sessionArchives == other.sessionArchives
        else -> false
    }

    override fun hashCode(): Int = (id.hashCode() * 31) + sessionArchives.hashCode()

    override fun toString(): String = "VideoSessionsModel(id=$id, sessionArchives=$sessionArchives)"
}
