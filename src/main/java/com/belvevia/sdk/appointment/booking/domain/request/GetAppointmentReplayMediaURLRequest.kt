/*
 * Names the replay media to fetch by a ReplayType and an input id, both required and non-null.
 * Java callers can fill it step by step through the Builder, whose setters return the same builder
 * for chaining.
 */
package com.belvevia.sdk.appointment.booking.domain.request

import com.belvevia.sdk.appointment.booking.domain.response.ReplayType
import com.belvevia.sdk.core.usecase.Request
import kotlin.jvm.JvmStatic

data class GetAppointmentReplayMediaURLRequest(
    val mediaType: ReplayType,
    val mediaInputId: String
) : Request {
    companion object {
        @JvmStatic
        fun builder() = Builder()
    }

    class Builder {
        /**
         * Both fields are lateinit, so calling build() before both setters throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mediaType: ReplayType
        private lateinit var mediaInputId: String

        fun setMediaType(mediaType: ReplayType): Builder {
            this.mediaType = mediaType
            return this
        }

        fun setMediaInputId(mediaInputId: String): Builder {
            this.mediaInputId = mediaInputId
            return this
        }

        fun build() = GetAppointmentReplayMediaURLRequest(mediaType, mediaInputId)
    }
}
