package com.belvevia.sdk.notification.inapp.domain.response

/**
 * Sealed, so the when below can list every subtype without an else branch. Adding a subtype
 * without a matching branch there stops the build rather than failing at runtime.
 */
sealed class Notification {

    /**
     * Part of each subtype's generated equals and hashCode, since every data class redeclares it
     * in its constructor.
     */
    abstract val id: String
    /**
     * May be null while message may not, so callers need a fallback when showing a title.
     */
    abstract val title: String?
    abstract val message: String
    /**
     * Set in the base class initializer, which runs before any subtype constructor assigns its own
     * fields. That is why the when checks only the runtime type of this and reads no properties.
     * The value is computed once and stored per instance. Some type names do not match their enum
     * entries (AppointmentConfirmed maps to UPCOMING_APPOINTMENT), so do not derive one from the
     * other by name.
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
     * itemType is declared outside the constructor, so it is left out of equals, hashCode,
     * toString and copy.
     */
    data class AppointmentCancelled(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

    /**
     * Same shape as the other appointment types; only the class tells them apart.
     */
    data class AppointmentCompleted(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

    /**
     * appointmentId is a plain String and is never checked here.
     */
    data class AppointmentCreditReceived(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

}
