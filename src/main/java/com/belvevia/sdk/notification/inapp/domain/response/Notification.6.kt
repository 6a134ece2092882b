package com.belvevia.sdk.notification.inapp.domain.response

/**
 * A when expression over these subclasses needs no else branch, so adding a subclass forces every
 * such when to handle it.
 */
sealed class Notification {

    data class RepeatPrescriptionReady(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String,
        val patientId: String
    ) : Notification()

    /**
     * The only variant with no prescriptionId, so it identifies the patient alone.
     */
    data class RepeatPrescriptionReadyBatch(
        override val id: String,
        override val title: String?,
        override val message: String,
        val patientId: String
    ) : Notification()

    data class RepeatPrescriptionGpReview(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String,
        val patientId: String
    ) : Notification()

    data class RepeatPrescriptionPharmReview(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String,
        val patientId: String
    ) : Notification()

    data class RepeatPrescriptionReorderSoon(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String,
        val patientId: String
    ) : Notification()
}
