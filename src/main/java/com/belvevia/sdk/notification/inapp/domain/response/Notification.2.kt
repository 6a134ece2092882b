package com.belvevia.sdk.notification.inapp.domain.response

/**
 * Sealed, so a when over the five subtypes needs no else branch, and adding a subtype breaks such
 * whens until it is handled.
 */
sealed class Notification {

    abstract val title: String?
    abstract val id: String
    /**
     * Nullable here, but every subclass narrows it to non-null String, so only code holding the
     * base type needs a null check.
     */
    abstract val message: String?

    data class ChatBotResponse(
        override val id: String,
        override val title: String?,
        override val message: String,
        val chatConversationId: String
    ) : Notification()

    data class AppointmentReminder(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

    data class AppointmentStart(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String,
        val videoSessionId: String
    ) : Notification()

    data class BookedAppointment(
        override val id: String,
        override val title: String?,
        override val message: String,
        val appointmentId: String
    ) : Notification()

    data class ChatNewConversation(
        override val id: String,
        override val title: String?,
        override val message: String,
        val conversationId: String
    ) : Notification()
}
