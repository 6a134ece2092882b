/*
 * Models in-app notifications as a sealed family of immutable data classes that share an id, an
 * optional title and a required message, each variant adding only the identifiers its kind needs.
 * The base class works out a legacy itemType tag once per instance, by matching the runtime
 * subclass against a NotificationItemType constant. Because that match is an exhaustive when over
 * the sealed hierarchy, any new subclass must be given a branch there or the file stops compiling.
 * Callers can tell variants apart with `is` checks, and then read the typed fields.
 */
package com.belvevia.sdk.notification.inapp.domain.response

/**
 * Sealed, so every subclass is declared in this file and the itemType when below can cover them
 * all without an else branch.
 */
sealed class Notification {

    /**
     * Every variant takes this through its primary constructor, so data-class equals, hashCode and
     * copy include it; two notifications differing only in id are unequal.
     */
    abstract val id: String
    /**
     * Nullable in every variant, so readers must handle a missing title, whereas message is always
     * non-null.
     */
    abstract val title: String?
    abstract val message: String
    /**
     * itemType is stored in the base class and set while the base constructor runs, before the
     * subclass fields exist; this is sound only because the when inspects the runtime class and
     * reads no fields. It is outside every data-class primary constructor, so equals, hashCode and
     * toString ignore it, and copy() simply re-derives the same value. Several mappings do not
     * follow the class name: AppointmentConfirmed gives UPCOMING_APPOINTMENT, RateHealthCheck
     * gives HEALTHCHECK_RATING, ChatNewConversation gives CHAT_BOT_START_CONVERSATION.
     */
    @Deprecated(message = "Use class instance instead for checking the type of notification")
    val itemType: NotificationItemType = 
        when (this) {
            is AppointmentCompleted -> NotificationItemType.APPOINTMENT_COMPLETED
            is AppointmentCancelled -> NotificationItemType.APPOINTMENT_CANCELLED
            is AppointmentConfirmed -> NotificationItemType.UPCOMING_APPOINTMENT
            is AppointmentCreditReceived -> NotificationItemType.APPOINTMENT_CREDIT_RECEIVED
            is AppointmentReminder -> NotificationItemType.APPOINTMENT_REMINDER
            is AppointmentStart -> NotificationItemType.APPOINTMENT_START
            is BookedAppointment -> NotificationItemType.BOOKED_APPOINTMENT
            is ChatBotResponse -> NotificationItemType.CHAT_BOT_RESPONSE
            is DrugDeliveryConfirmed -> NotificationItemType.DRUG_DELIVERY_CONFIRMED
            is IdVerificationFailed -> NotificationItemType.ID_VERIFICATION_FAILED
            is MembershipReminder -> NotificationItemType.MEMBERSHIP_REMINDER
            is NewPrescriptionAvailable -> NotificationItemType.NEW_PRESCRIPTION_AVAILABLE
            is NoShowAppointment -> NotificationItemType.NO_SHOW_APPOINTMENT
            is PharmacyUnavailable -> NotificationItemType.PHARMACY_UNAVAILABLE
            is PostPaymentPending -> NotificationItemType.POST_PAYMENT_PENDING
            is PrescriptionReadyForPickup -> NotificationItemType.PRESCRIPTION_READY_FOR_PICKUP
            is PrescriptionVoided -> NotificationItemType.PRESCRIPTION_VOIDED
            is RateAppointment -> NotificationItemType.RATE_APPOINTMENT
            is RateHealthCheck -> NotificationItemType.HEALTHCHECK_RATING
            is PatientAddressMissing -> NotificationItemType.PATIENT_ADDRESS_MISSING
            is RedemptionDowngrade -> NotificationItemType.REDEMPTION_DOWNGRADE
            is RedemptionExpiry -> NotificationItemType.REDEMPTION_EXPIRY
            is RedemptionUsed -> NotificationItemType.REDEMPTION_USED
            is Marketing -> NotificationItemType.MARKETING
            is PatientUnqueued -> NotificationItemType.PATIENT_UNQUEUED
            is OfferConditionManagement -> NotificationItemType.OFFER_CONDITION_MANAGEMENT
            is PrescriptionExpirationReminder -> NotificationItemType.PRESCRIPTION_EXPIRATION_REMINDER
            is PrescriptionExpired -> NotificationItemType.PRESCRIPTION_EXPIRED
            is RepeatPrescriptionReady -> NotificationItemType.REPEAT_PRESCRIPTION_READY
            is RepeatPrescriptionReadyBatch -> NotificationItemType.REPEAT_PRESCRIPTION_READY_BATCH
            is RepeatPrescriptionGpReview -> NotificationItemType.REPEAT_PRESCRIPTION_GP_REVIEW
            is RepeatPrescriptionPharmReview -> NotificationItemType.REPEAT_PRESCRIPTION_PHARMACIST_REVIEW
            is RepeatPrescriptionReorderSoon -> NotificationItemType.REPEAT_PRESCRIPTION_REORDER_SOON
            is RepeatPrescriptionReorderSoonBatch -> NotificationItemType.REPEAT_PRESCRIPTION_REORDER_SOON_BATCH
            is RepeatPrescriptionReorderNow -> NotificationItemType.REPEAT_PRESCRIPTION_REORDER_NOW
            is RepeatPrescriptionReorderNowBatch -> NotificationItemType.REPEAT_PRESCRIPTION_REORDER_NOW_BATCH
            is RepeatPrescriptionPastReview -> NotificationItemType.REPEAT_PRESCRIPTION_PAST_REVIEW
            is RepeatPrescriptionPastReviewBatch -> NotificationItemType.REPEAT_PRESCRIPTION_PAST_REVIEW_BATCH
            is AppointmentInviteCreated -> NotificationItemType.APPOINTMENT_INVITE_CREATED
            is TestKitsResultsReady -> NotificationItemType.TEST_KIT_RESULT_READY
            is TestKitsFeedbackRequested -> NotificationItemType.TEST_KIT_FEEDBACK_REQUESTED
            is NewReferral -> NotificationItemType.NEW_REFERRAL
            is NewInboxMessage -> NotificationItemType.NEW_INBOX_MESSAGE
            is ChatNewConversation -> NotificationItemType.CHAT_BOT_START_CONVERSATION
            is ClinicianLateness -> NotificationItemType.CLINICIAN_LATENESS
        }


    // Appointment notifications

    data class AppointmentConfirmed(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

    /**
     * Maps to APPOINTMENT_CANCELLED; like the other appointment variants, it holds a non-null
     * appointmentId.
     */
    data class AppointmentCancelled(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

    /**
     * Maps to APPOINTMENT_COMPLETED.
     */
    data class AppointmentCompleted(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

    /**
     * Maps to APPOINTMENT_CREDIT_RECEIVED, and it is keyed by appointment, not by a payment or
     * credit id.
     */
    data class AppointmentCreditReceived(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

    /**
     * Carries a chatConversationId, not an appointmentId, and maps to CHAT_BOT_RESPONSE.
     */
    data class ChatBotResponse(
        override val id: String,
        override val title: String?,
        override val message: String,
        val chatConversationId: String
    ) : Notification()

    /**
     * Maps to APPOINTMENT_REMINDER.
     */
    data class AppointmentReminder(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

    /**
     * Of the appointment variants, only this one needs two identifiers: the appointment, plus a
     * videoSessionId for the session it starts.
     */
    data class AppointmentStart(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String,
        val videoSessionId: String
    ) : Notification()

    /**
     * Maps to BOOKED_APPOINTMENT, separate from AppointmentConfirmed's UPCOMING_APPOINTMENT.
     */
    data class BookedAppointment(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

    /**
     * Named conversationId here, unlike ChatBotResponse's chatConversationId; code that handles
     * both must read each field by its own name.
     */
    data class ChatNewConversation(
        override val id: String,
        override val title: String?,
        override val message: String,
        val conversationId: String
    ) : Notification()

    // In-app notification variants for drug delivery, ID verification, membership, new prescriptions,
    // no-shows, patient address and pharmacy availability.

    data class MembershipReminder(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

    /**
     * Holds no reference id, only the shared id, title and message; maps to
     * PATIENT_ADDRESS_MISSING.
     */
    data class PatientAddressMissing(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

    /**
     * Holds no appointmentId, despite its appointment-related name, so a handler cannot link it to
     * a specific booking.
     */
    data class NoShowAppointment(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

    /**
     * Keyed by prescriptionId; maps to DRUG_DELIVERY_CONFIRMED.
     */
    data class DrugDeliveryConfirmed(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String
    ) : Notification()

    /**
     * Keyed by prescriptionId; maps to NEW_PRESCRIPTION_AVAILABLE.
     */
    data class NewPrescriptionAvailable(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String
    ) : Notification()

    /**
     * Keyed by prescriptionId, not by any pharmacy identifier.
     */
    data class PharmacyUnavailable(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String
    ) : Notification()

    /**
     * Holds no reference id; maps to ID_VERIFICATION_FAILED.
     */
    data class IdVerificationFailed(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

    /**
     * Keyed by prescriptionId; maps to PRESCRIPTION_READY_FOR_PICKUP.
     */
    data class PrescriptionReadyForPickup(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String
    ) : Notification()

    /**
     * Keyed by appointmentId, not by a payment id; maps to POST_PAYMENT_PENDING.
     */
    data class PostPaymentPending(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

    /**
     * Keyed by prescriptionId; maps to PRESCRIPTION_VOIDED.
     */
    data class PrescriptionVoided(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String
    ) : Notification()

    /**
     * Keyed by appointmentId; maps to RATE_APPOINTMENT.
     */
    data class RateAppointment(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

    /**
     * Unlike RateAppointment, it holds no reference id; maps to HEALTHCHECK_RATING.
     */
    data class RateHealthCheck(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

    /**
     * The three redemption variants that follow carry no reference id, so they differ only by
     * class and by their itemType constant.
     */
    data class RedemptionDowngrade(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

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

    /**
     * Its only variant-specific field is a MarketingNotificationTarget, so the target's own type
     * decides what it points to.
     */
    data class Marketing(
        override val id: String,
        override val title: String?,
        override val message: String,
        val target: MarketingNotificationTarget
    ) : Notification()

    /**
     * Holds no reference id; maps to PATIENT_UNQUEUED.
     */
    data class PatientUnqueued(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

    /**
     * Keyed by a conditionId; maps to OFFER_CONDITION_MANAGEMENT.
     */
    data class OfferConditionManagement(
        override val id: String,
        override val title: String?,
        override val message: String,
        val conditionId: String
    ) : Notification()

    /**
     * Keyed by prescriptionId, while PrescriptionExpired below holds none.
     */
    data class PrescriptionExpirationReminder(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String
    ) : Notification()

    /**
     * Holds no prescriptionId, so handlers cannot tell which prescription expired.
     */
    data class PrescriptionExpired(
        override val id: String,
        override val title: String?,
        override val message: String
    ) : Notification()

    /**
     * The single repeat-prescription variants carry both prescriptionId and patientId; each has a
     * Batch counterpart that carries only patientId.
     */
    data class RepeatPrescriptionReady(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String,
        val patientId: String
    ) : Notification()

    /**
     * Batch form of RepeatPrescriptionReady: it has no prescriptionId, so it can be resolved only
     * per patient.
     */
    data class RepeatPrescriptionReadyBatch(
        override val id: String,
        override val title: String?,
        override val message: String,
        val patientId: String
    ) : Notification()

    /**
     * Maps to REPEAT_PRESCRIPTION_GP_REVIEW.
     */
    data class RepeatPrescriptionGpReview(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String,
        val patientId: String
    ) : Notification()

    /**
     * Maps to REPEAT_PRESCRIPTION_PHARMACIST_REVIEW, the only repeat-prescription constant whose
     * wording differs from the class name.
     */
    data class RepeatPrescriptionPharmReview(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String,
        val patientId: String
    ) : Notification()

    /**
     * Maps to REPEAT_PRESCRIPTION_REORDER_SOON; its batch form is
     * RepeatPrescriptionReorderSoonBatch.
     */
    data class RepeatPrescriptionReorderSoon(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String,
        val patientId: String
    ) : Notification()

    /**
     * Maps to REPEAT_PRESCRIPTION_PAST_REVIEW.
     */
    data class RepeatPrescriptionPastReview(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String,
        val patientId: String
    ) : Notification()

    /**
     * Batch form of RepeatPrescriptionPastReview, carrying only patientId.
     */
    data class RepeatPrescriptionPastReviewBatch(
        override val id: String,
        override val title: String?,
        override val message: String,
        val patientId: String
    ) : Notification()

    /**
     * Maps to REPEAT_PRESCRIPTION_REORDER_NOW.
     */
    data class RepeatPrescriptionReorderNow(
        override val id: String,
        override val title: String?,
        override val message: String,
        val prescriptionId: String,
        val patientId: String
    ) : Notification()

    /**
     * Batch form of RepeatPrescriptionReorderNow, carrying only patientId.
     */
    data class RepeatPrescriptionReorderNowBatch(
        override val id: String,
        override val title: String?,
        override val message: String,
        val patientId: String
    ) : Notification()

    /**
     * Batch form of RepeatPrescriptionReorderSoon, carrying only patientId.
     */
    data class RepeatPrescriptionReorderSoonBatch(
        override val id: String,
        override val title: String?,
        override val message: String,
        val patientId: String
    ) : Notification()

    // Nested notification types for appointment invites, test kits, referrals, inbox messages
    // and clinician lateness. Each one overrides the notification's id, title and message.

    data class AppointmentInviteCreated(
        override val id: String,
        override val title: String?,
        override val message: String,
        val inviteId: String
    ) : Notification()

    /**
     * resultId is nullable here, unlike every other reference id in this family, so consumers must
     * handle a result notification with no result; maps to TEST_KIT_RESULT_READY.
     */
    data class TestKitsResultsReady(
        override val id: String,
        override val title: String?,
        override val message: String,
        val resultId: String?
    ) : Notification()

    /**
     * Also has a nullable resultId; maps to TEST_KIT_FEEDBACK_REQUESTED.
     */
    data class TestKitsFeedbackRequested(
        override val id: String,
        override val title: String?,
        override val message: String,
        val resultId: String?
    ) : Notification()

    /**
     * Keyed by appointmentId, not by a referral id; maps to NEW_REFERRAL.
     */
    data class NewReferral(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

    /**
     * Carries both the messageId and a userId; maps to NEW_INBOX_MESSAGE.
     */
    data class NewInboxMessage(
        override val id: String,
        override val title: String?,
        override val message: String,
        val messageId: String,
        val userId: String
    ) : Notification()

    /**
     * Keyed by appointmentId; it is the last branch in the itemType when, where any new variant
     * must also be added.
     */
    data class ClinicianLateness(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()
}
