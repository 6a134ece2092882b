package com.belvevia.sdk.nhsgp.onboarding.domain.response

/**
 * Enumerates the possible NHS GP registration statuses:
 * Registered, Processing and ActionNecessary.
 */
sealed class NhsGpRegistrationStatus {
    /**
     * Singleton objects, so a when over all three needs no else branch.
     */
    object Registered : NhsGpRegistrationStatus()
    object Processing : NhsGpRegistrationStatus()
    object ActionNecessary : NhsGpRegistrationStatus()
}
