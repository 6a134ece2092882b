/*
 * Asks for replays by a list of audio call session ids, a video session id, or both, each of which
 * may be null. The Builder collects them through chaining setters and hands them unchanged to the
 * constructor.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.core.usecase.Request
import kotlin.jvm.JvmStatic

data class GetAppointmentReplaysRequest(
    val audioCallSessionIds: List<String>?,
    val videoSessionId: String?
) : Request {
    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {

        /**
         * Both fields start as null, so build() succeeds even when no setter was called.
         */
        private var audioCallSessionIds: List<String>? = null
        private var videoSessionId: String? = null

        /**
         * The list reference is stored as given.
         */
        fun setAudioCallSessionIds(audioCallSessionIds: List<String>?): Builder {
            this.audioCallSessionIds = audioCallSessionIds
            return this
        }

        fun setVideoSessionId(videoSessionId: String?): Builder {
            this.videoSessionId = videoSessionId
            return this
        }

        fun build() = GetAppointmentReplaysRequest(audioCallSessionIds, videoSessionId)
    }
}
