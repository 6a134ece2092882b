package com.belvevia.sdk.notification.inapp.domain.response

// Nested notification types for appointment invites, test kits, referrals, inbox messages
// and clinician lateness. Each one overrides the notification's id, title and message.
sealed class Notification {

    private val itemType: NotificationItemType

    data class AppointmentInviteCreated(
            override val id: String,
            override val title: String?,
            override val message: String,
            val inviteId: String
    ) : Notification()

    /**
     * resultId may be null, so callers must handle a results-ready notification that names no
     * result.
     */
    data class TestKitsResultsReady(
            override val id: String,
            override val title: String?,
            override val message: String,
            val resultId: String?
    ) : Notification()

    /**
     * As with results-ready, resultId may be null here.
     */
    data class TestKitsFeedbackRequested(
            override val id: String,
            override val title: String?,
            override val message: String,
            val resultId: String?
    ) : Notification()

    data class NewReferral(
            override val id: String,
            override val title: String?,
            override val message: String,
            val appointmentId: String
    ) : Notification()

    /**
     * Needs both a message id and a user id; title, as in every subtype, may be null.
     */
    data class NewInboxMessage(
            override val id: String,
            override val title: String?,
            override val message: String,
            val messageId: String,
            val userId: String
    ) : Notification()

    /**
     * Keyed by appointmentId, like NewReferral.
     */
    data class ClinicianLateness(
            override val id: String,
            override val title: String?,
            override val message: String,
            val appointmentId: String
    ) : Notification()
}
