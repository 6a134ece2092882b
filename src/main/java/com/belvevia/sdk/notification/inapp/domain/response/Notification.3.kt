package com.belvevia.sdk.notification.inapp.domain.response

// In-app notification variants for drug delivery, ID verification, membership, new prescriptions,
// no-shows, patient address and pharmacy availability.
sealed class Notification {

    /**
     * Title may be null but message is required, the same in every variant.
     */
    data class MembershipReminder(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

    data class PatientAddressMissing(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

    data class NoShowAppointment(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

    /**
     * This variant and the next two also name the prescription they refer to; the others hold only
     * id, title and message.
     */
    data class DrugDeliveryConfirmed(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String
    ) : Notification()

    data class NewPrescriptionAvailable(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String
    ) : Notification()

    data class PharmacyUnavailable(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String
    ) : Notification()

    /**
     * Because the class is sealed, a new variant breaks every exhaustive when over Notification
     * until handled.
     */
    data class IdVerificationFailed(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()
}
