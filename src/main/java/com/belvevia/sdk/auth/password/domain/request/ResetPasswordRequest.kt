/*
 * Holds the email for a password reset request.
 */
package com.belvevia.sdk.auth.password.domain.request

import com.belvevia.sdk.core.usecase.Request

import kotlin.jvm.JvmStatic

/**
 * @param email email
 */
public data class ResetPasswordRequest(
    public val email: String
) : Request {

    public companion object {

        /**
         * JvmStatic lets Java callers write ResetPasswordRequest.create(email); it only forwards
         * to the primary constructor.
         */
        @JvmStatic
        @Deprecated("Use primary constructor", ReplaceWith("ResetPasswordRequest(email)"))
        public fun create(email: String): ResetPasswordRequest {
            return ResetPasswordRequest(email = email)
        }
    }
}
