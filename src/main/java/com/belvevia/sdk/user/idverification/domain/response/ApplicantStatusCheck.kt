package com.belvevia.sdk.user.idverification.domain.response

/**
 * Data class describing the applicant status check response
 *
 * @param shouldVerifyIdentity - Indicates whether the application is required to initiate verification
 * @param status - Indicates the current status of verification status
 *
 * @see IdentityVerificationStatus
 */
data class ApplicantStatusCheck @JvmOverloads constructor(
    val shouldVerifyIdentity: Boolean,
    val status: IdentityVerificationStatus? = null
) {
    /**
     * Builder for {@link ApplicantStatusCheck}
     */
    class Builder {
        /**
         * Unset fields give shouldVerifyIdentity false and status null, the same values the
         * primary constructor gets when status is omitted.
         */
        private var shouldVerifyIdentity = false
        private var status: IdentityVerificationStatus? = null

        /**
         * @param shouldVerifyIdentity - Indicates whether the application is required to initiate verification
         */
        fun setShouldVerifyIdentity(shouldVerifyIdentity: Boolean): Builder {
            this.shouldVerifyIdentity = shouldVerifyIdentity
            return this
        }

        /**
         * @param status - Indicates the current status of verification status
         */
        fun setStatus(status: IdentityVerificationStatus?): Builder {
            this.status = status
            return this
        }

        /**
         * @return {@link ApplicantStatusCheck}
         */
        fun build(): ApplicantStatusCheck {
            // Each call builds a new instance from the current fields, so the builder can be
            // changed and reused.
            return ApplicantStatusCheck(
                shouldVerifyIdentity,
                status
            )
        }
    }

    companion object{
        /**
         * Builder for {@link ApplicantStatusCheck}
         */
        @Suppress("DEPRECATION")
        @Deprecated("Use primary constructor")
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
