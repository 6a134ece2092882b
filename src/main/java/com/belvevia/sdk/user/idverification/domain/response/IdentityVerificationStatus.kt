package com.belvevia.sdk.user.idverification.domain.response

/**
 * Identity Verification status
 *
 * @param type - String value of the status
 */
enum class IdentityVerificationStatus(val type: String) {
    /**
     * Each type is the constant's name in lower case.
     */
    NEW("new"), PENDING("pending"), SUCCEEDED("succeeded"), FAILED("failed"), UNKNOWN("unknown")
}
