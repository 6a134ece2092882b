package com.belvevia.sdk.notification.inapp.domain.response

/**
 * Every subclass passes null, so itemType is null for each notification here; branch on the
 * subclass type instead.
 */
sealed class Notification(val itemType: NotificationItemType?) {

    abstract val id: String
    /**
     * Title may be absent, while message is always required.
     */
    abstract val title: String?
    abstract val message: String

    data class PrescriptionReadyForPickup(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String
    ) : Notification(null)

    data class PostPaymentPending(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification(null)

    data class PrescriptionVoided(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String
    ) : Notification(null)

    data class RateAppointment(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification(null)

    /**
     * Carries no linked entity id, unlike the prescription and appointment notifications.
     */
    data class RateHealthCheck(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification(null)

    data class RedemptionDowngrade(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification(null)
}
