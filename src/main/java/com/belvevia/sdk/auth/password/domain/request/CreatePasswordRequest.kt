package com.belvevia.sdk.auth.password.domain.request

import com.belvevia.sdk.core.usecase.Request

import kotlin.jvm.JvmStatic

/**
 * A request containing
 * @param password the desired password
 * @param patientId patient id
 */
public data class CreatePasswordRequest(
    public val patientId: String,
    public val password: String
) : Request {

    /**
     * Builder that provides setter for all the contents of [CreatePasswordRequest]
     */
    public class Builder {

        /**
         * Both fields must be set before build(). Reading an unset lateinit property throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var patientId: String
        private lateinit var password: String

        /**
         * Setter for the desired password
         * @param password the desired password
         */
        public fun setPassword(password: String): Builder = apply { this.password = password }

        /**
         * Setter for patient id
         * @param patientId patient id
         */
        public fun setPatientId(patientId: String): Builder = apply { this.patientId = patientId }

        /**
         * Build a [CreatePasswordRequest] with all the provided content
         */
        public fun build(): CreatePasswordRequest {
            // No validation happens here. Empty strings pass through unchanged.
            return CreatePasswordRequest(patientId, password)
        }
    }

    /**
     * JvmStatic lets Java callers write CreatePasswordRequest.builder() without the Companion
     * reference.
     */
    public companion object {
        /**
         * Creates a builder to build an [CreatePasswordRequest]
         */
        @JvmStatic
        public fun builder(): Builder = Builder()
    }
}
