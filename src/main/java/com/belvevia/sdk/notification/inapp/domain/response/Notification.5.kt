package com.belvevia.sdk.notification.inapp.domain.response

/**
 * Sealed, so a when over a Notification can be exhaustive without an else branch, and adding a
 * subtype breaks every exhaustive when until it handles the new case.
 */
sealed class Notification {

    abstract val id: String
    /**
     * Title may be null while message never is, so callers must cope with a missing title.
     */
    abstract val title: String?
    abstract val message: String

    data class RedemptionExpiry(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

    data class RedemptionUsed(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

    data class Marketing(
        override val id: String,
        override val title: String?,
        override val message: String,
        val target: MarketingNotificationTarget
    ) : Notification()

    data class PatientUnqueued(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

    data class OfferConditionManagement(
        override val id: String,
        override val title: String?,
        override val message: String,
        val conditionId: String
    ) : Notification()

    data class PrescriptionExpirationReminder(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String
    ) : Notification()

    data class PrescriptionExpired(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

}
