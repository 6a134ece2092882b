/*
 * Defines the callback contract through which push-notification handling reports its result to a
 * caller. Most methods receive one specific subtype of Notification, so an implementer gets an
 * already typed value and needs no cast. A few take the base type, only a type string, or nothing
 * at all. Every member is abstract with no default body, so adding a method here forces every
 * implementation to change before it compiles.
 */
package com.belvevia.sdk.notification.push.domain.output

import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.notification.inapp.domain.response.Notification

interface HandlePushNotificationOutput : Output {
    fun onMarketingPushNotification(notification: Notification.Marketing)

    fun onNewPrescriptionAvailablePushNotification(notification: Notification.NewPrescriptionAvailable)

    fun onPatientUnqueuedPushNotification(notification: Notification.PatientUnqueued)

    fun onTestKitsResultsReady(notification: Notification.TestKitsResultsReady)

    fun onTestKitsFeedbackRequested(notification: Notification.TestKitsFeedbackRequested)

    fun onPharmacyUnavailablePushNotification(notification: Notification.PharmacyUnavailable)

    fun onPostPaymentPendingPushNotification(notification: Notification.PostPaymentPending)

    fun onPrescriptionVoidedPushNotification(notification: Notification.PrescriptionVoided)

    fun onAppointmentStartPushNotification(notification: Notification.AppointmentStart)

    fun onRateAppointmentPushNotificationReceived(notification: Notification.RateAppointment)

    fun onChatBotResponsePushNotificationReceived(notification: Notification.ChatBotResponse)

    fun onChatBotNewConversationPushNotificationReceived(notification: Notification.ChatNewConversation)

    fun onIdVerificationFailedPushNotification(notification: Notification.IdVerificationFailed)

    fun onAppointmentCancelledPushNotification(notification: Notification.AppointmentCancelled)

    fun onMembershipReminderPushNotification(notification: Notification.MembershipReminder)

    fun onAppointmentReminderPushNotificationReceived(notification: Notification.AppointmentReminder)

    fun onRedemptionExpiryPushNotification(notification: Notification.RedemptionExpiry)

    fun onRateHealthCheckPushNotificationReceived(notification: Notification.RateHealthCheck)

    fun onAppointmentCompletePushNotification(notification: Notification.AppointmentCompleted)

    /**
     * Takes the base Notification type, so it accepts any subtype, unlike the typed methods around
     * it.
     */
    fun onPushNotificationReceived(notification: Notification)

    /**
     * Receives only the raw type string and no Notification value, so the type string is the only
     * thing that identifies what arrived.
     */
    fun onUnsupportedPushNotificationReceived(notificationItemType: String)

    /**
     * Carries no argument, so an implementer learns only that the event happened and must obtain
     * any details some other way.
     */
    fun onInAppNotificationReceived()

    fun onDrugDeliveryConfirmed(notification: Notification.DrugDeliveryConfirmed)

    fun onPrescriptionReadyForPickUp(notification: Notification.PrescriptionReadyForPickup)

    fun onPrescriptionExpired(notification: Notification.PrescriptionExpired)

    fun onPrescriptionExpirationReminder(notification: Notification.PrescriptionExpirationReminder)

    fun onClinicalLateness(notification: Notification.ClinicianLateness)

    fun onAppointmentNoShow(notification: Notification.NoShowAppointment)

    /**
     * The single and batch reorder callbacks take distinct subtypes, so a batch value never
     * reaches the single-item method and needs its own handling.
     */
    fun onRepeatPrescriptionReorderSoon(notification: Notification.RepeatPrescriptionReorderSoon)
    fun onRepeatPrescriptionReorderNow(notification: Notification.RepeatPrescriptionReorderNow)
    fun onRepeatPrescriptionReorderSoonBatch(notification: Notification.RepeatPrescriptionReorderSoonBatch)
    fun onRepeatPrescriptionReorderNowBatch(notification: Notification.RepeatPrescriptionReorderNowBatch)

    /**
     * Pharmacist-review, past-review, ready and GP-review each have their own subtype; past-review
     * and ready also have batch forms, while pharmacist and GP review do not.
     */
    fun onRepeatPrescriptionPharmacistReview(notification: Notification.RepeatPrescriptionPharmReview)
    fun onRepeatPrescriptionPastReview(notification: Notification.RepeatPrescriptionPastReview)
    fun onRepeatPrescriptionPastReviewBatch(notification: Notification.RepeatPrescriptionPastReviewBatch)
    fun onRepeatPrescriptionReadyBatch(notification: Notification.RepeatPrescriptionReadyBatch)
    fun onRepeatPrescriptionReady(notification: Notification.RepeatPrescriptionReady)
    fun onRepeatPrescriptionGpReview(notification: Notification.RepeatPrescriptionGpReview)
    fun onNewInboxMessage(notification: Notification.NewInboxMessage)
    fun onAppointmentInviteCreated(notification: Notification.AppointmentInviteCreated)
    fun onPatientAddressMissing(notification: Notification.PatientAddressMissing)
    fun onNewReferral(notification: Notification.NewReferral)
}
