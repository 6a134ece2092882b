package com.belvevia.sdk.notification.inapp.domain.response

/**
 * Sealed, so a `when` over these kinds needs no else branch, and adding a subclass forces every
 * such `when` to handle it.
 */
sealed class Notification {
    private val itemType: NotificationItemType

    data class RepeatPrescriptionPastReview(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String,
        val patientId: String
    ) : Notification()

    /**
     * Batch variants carry no prescriptionId, so code handling them can refer only to the patient.
     */
    data class RepeatPrescriptionPastReviewBatch(
        override val id: String,
        override val title: String?,
        override val message: String,
        val patientId: String
    ) : Notification()

    data class RepeatPrescriptionReorderNow(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String,
        val patientId: String
    ) : Notification()

    data class RepeatPrescriptionReorderNowBatch(
        override val id: String,
        override val title: String?,
        override val message: String,
        val patientId: String
    ) : Notification()

    data class RepeatPrescriptionReorderSoonBatch(
        override val id: String,
        override val title: String?,
        override val message: String,
        val patientId: String
    ) : Notification()
}
