/*
 * Turns an incoming push data map into a typed Notification and reports it to a
 * HandlePushNotificationOutput, skipping payloads it has already seen. execute checks the map,
 * resolves a notification id and compares it with the ids stored by SdkSettingsGateway. When the
 * id is new, execute records it and then builds a BaseNotificationModel, either from the JSON
 * under "extra" or from flat top-level keys. handleNotification then picks a mapper by item type,
 * and dispatchNotification sends the result to a type-specific callback followed by a general one.
 * All of this work runs synchronously inside execute.
 */
package com.belvevia.sdk.notification.push.interactor

import com.belvevia.common.util.exhaustive
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.inapp.domain.response.NotificationItemType
import com.belvevia.sdk.notification.inapp.domain.response.toNotificationItemType
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.AppNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.model.BaseNotificationModel
import com.belvevia.sdk.notification.inapp.gateway.network.model.BrazeNotificationExtrasModel
import com.belvevia.sdk.notification.push.domain.output.HandlePushNotificationOutput
import com.belvevia.sdk.notification.push.domain.request.HandlePushNotificationRequest
import com.belvevia.sdk.settings.gateway.SdkSettingsGateway
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject

/**
 * The mapper map is keyed by NotificationItemType; a type with no entry here is reported as
 * unsupported rather than causing a failure.
 */
class HandlePushNotificationInteractor @Inject constructor(
    private val defaultSettingsGateway: SdkSettingsGateway,
    private val babyLog: BabyLog,
    private val appNotificationMapperMap: Map<NotificationItemType, @JvmSuppressWildcards AppNotificationMapper<*>>
) : Interactor<Request, Output> {

    /**
     * Looks up the mapper for the raw item type string and converts the base model with it. A
     * missing mapper yields null, which dispatchNotification treats as unsupported, and the raw
     * string is passed on so the output sees what actually arrived.
     */
    private fun handleNotification(
        baseModel: BaseNotificationModel,
        itemType: String,
        output: HandlePushNotificationOutput
    ) {
        val notification = appNotificationMapperMap[itemType.toNotificationItemType()]
            ?.toNotification(baseModel)
        // The class name is null when no mapper matched, so unsupported items log "type: null"
        // here.
        babyLog.d("PushNotification handle start, type: ${notification?.javaClass?.simpleName}")
        dispatchNotification(output, notification, itemType)
    }

    /**
     * Each branch calls one type-specific output method. The grouped cases such as
     * AppointmentConfirmed reach onUnsupportedPushNotificationReceived and then, below, also
     * onPushNotificationReceived, while a null result reaches only the unsupported callback.
     */
    private fun dispatchNotification(
        output: HandlePushNotificationOutput,
        notification: Notification?,
        itemType: String
    ) {
        when (notification) {
            is Notification.AppointmentCompleted -> output.onAppointmentCompletePushNotification(notification)
            is Notification.AppointmentCancelled -> output.onAppointmentCancelledPushNotification(notification)
            is Notification.AppointmentInviteCreated -> output.onAppointmentInviteCreated(notification)
            is Notification.AppointmentReminder -> output.onAppointmentReminderPushNotificationReceived(notification)
            is Notification.AppointmentStart -> output.onAppointmentStartPushNotification(notification)
            is Notification.TestKitsResultsReady -> output.onTestKitsResultsReady(notification)
            is Notification.TestKitsFeedbackRequested -> output.onTestKitsFeedbackRequested(notification)
            is Notification.ChatBotResponse -> output.onChatBotResponsePushNotificationReceived(notification)
            is Notification.ChatNewConversation -> output.onChatBotNewConversationPushNotificationReceived(notification)
            is Notification.DrugDeliveryConfirmed -> output.onDrugDeliveryConfirmed(notification)
            is Notification.IdVerificationFailed -> output.onIdVerificationFailedPushNotification(notification)
            is Notification.MembershipReminder -> output.onMembershipReminderPushNotification(notification)
            is Notification.NewPrescriptionAvailable -> output.onNewPrescriptionAvailablePushNotification(notification)
            is Notification.PatientAddressMissing -> output.onPatientAddressMissing(notification)
            is Notification.PharmacyUnavailable -> output.onPharmacyUnavailablePushNotification(notification)
            is Notification.PostPaymentPending -> output.onPostPaymentPendingPushNotification(notification)
            is Notification.PrescriptionReadyForPickup -> output.onPrescriptionReadyForPickUp(notification)
            is Notification.PrescriptionVoided -> output.onPrescriptionVoidedPushNotification(notification)
            is Notification.RateAppointment -> output.onRateAppointmentPushNotificationReceived(notification)
            is Notification.RateHealthCheck -> output.onRateHealthCheckPushNotificationReceived(notification)
            is Notification.RedemptionExpiry -> output.onRedemptionExpiryPushNotification(notification)
            is Notification.NoShowAppointment -> output.onAppointmentNoShow(notification)
            is Notification.Marketing -> output.onMarketingPushNotification(notification)
            is Notification.PatientUnqueued -> output.onPatientUnqueuedPushNotification(notification)
            is Notification.PrescriptionExpirationReminder -> output.onPrescriptionExpirationReminder(notification)
            is Notification.PrescriptionExpired -> output.onPrescriptionExpired(notification)
            is Notification.RepeatPrescriptionGpReview -> output.onRepeatPrescriptionGpReview(notification)
            is Notification.RepeatPrescriptionPastReview -> output.onRepeatPrescriptionPastReview(notification)
            is Notification.RepeatPrescriptionPharmReview -> output.onRepeatPrescriptionPharmacistReview(notification)
            is Notification.RepeatPrescriptionReady -> output.onRepeatPrescriptionReady(notification)
            is Notification.RepeatPrescriptionReorderNow -> output.onRepeatPrescriptionReorderNow(notification)
            is Notification.RepeatPrescriptionReorderSoon -> output.onRepeatPrescriptionReorderSoon(notification)
            is Notification.NewReferral -> output.onNewReferral(notification)
            is Notification.NewInboxMessage -> output.onNewInboxMessage(notification)
            is Notification.ClinicianLateness -> output.onClinicalLateness(notification)
            is Notification.AppointmentConfirmed,
            is Notification.AppointmentCreditReceived,
            is Notification.BookedAppointment,
            is Notification.RedemptionDowngrade,
            is Notification.RedemptionUsed,
            is Notification.OfferConditionManagement,
            null -> {
                output.onUnsupportedPushNotificationReceived(itemType)
                babyLog.w("PushNotification ignored (type in not supported: %s)", itemType)
            }
            is Notification.RepeatPrescriptionReadyBatch -> output.onRepeatPrescriptionReadyBatch(notification)
            is Notification.RepeatPrescriptionReorderSoonBatch -> output.onRepeatPrescriptionReorderSoonBatch(
                notification
            )
            is Notification.RepeatPrescriptionReorderNowBatch -> output.onRepeatPrescriptionReorderNowBatch(
                notification
            )
            is Notification.RepeatPrescriptionPastReviewBatch -> output.onRepeatPrescriptionPastReviewBatch(
                notification
            )
        }.exhaustive
        // Runs after the type-specific branch, so the output gets the specific callback first and
        // the generic one second.
        if (notification != null) {
            output.onPushNotificationReceived(notification)
        }
    }

    /**
     * Reads the flat payload keys into a BaseNotificationModel. notification_id, title_for_mobile
     * and user_id are required: if any of them is missing or null, the !! throws a
     * NullPointerException out of execute, and by then the id has already been recorded as
     * received. subtitle, item_id, parent_item_id and additional_context may be absent and stay
     * null.
     */
    private fun Map<String, String?>.toBaseNotificationModel(): BaseNotificationModel {
        val subtitle = this[ARG_PARAM_SUBTITLE]
        val titleForMobile = this[ARG_PARAM_TITLE_FOR_MOBILE]
        val notificationId = this[ARG_PARAM_ID]
        val itemId = this[ARG_PARAM_ITEM_ID]
        val parentItemId = this[ARG_PARAM_PARENT_ITEM_ID]
        val additionalContext = this[ARG_PARAM_ADDITIONAL_CONTEXT]
        val userId = this[ARG_PARAM_USER_ID]
        // Logs every entry at debug level, including its value.
        for ((key, value) in this) {
            babyLog.d("entry $key : $value")
        }
        return BaseNotificationModel(
            notificationId!!,
            subtitle,
            titleForMobile!!,
            itemId,
            parentItemId,
            additionalContext,
            userId!!
        )
    }

    /**
     * Casts request and output to their push-specific types, so passing any other Request or
     * Output throws a ClassCastException.
     */
    override fun execute(request: Request, output: Output): Disposable {
        request as HandlePushNotificationRequest
        output as HandlePushNotificationOutput

        val remoteMessageData = request.data
        // An empty map is logged as a warning and produces no output callback at all.
        if (remoteMessageData.isEmpty()) {
            babyLog.w(Exception("PushNotification ignored (payload is empty)"))
        } else {
            babyLog.d("PushNotification data payload: %s", remoteMessageData)
            val keys = remoteMessageData.keys
            val isBrazeNotification = keys.contains(ARG_AB_DATA_FIELD_NAME)
            // The "extra" value is parsed as JSON whenever the key is present, even if the marker
            // key is absent. Malformed JSON makes Gson throw out of execute.
            val brazeExtra = if (remoteMessageData["extra"] != null) Gson().fromJson(
                remoteMessageData.getValue("extra"),
                BrazeNotificationExtrasModel::class.java
            ) else null

            // The id inside the extras takes priority over the top-level notification_id; either
            // source is enough to pass the null check below.
            val notificationId = brazeExtra?.notificationId ?: remoteMessageData[BR_NOTIFICATION_ID]
            // The branches are tested in order. A missing id is therefore reported before a
            // missing-extras case, and only payloads that pass both checks are tested for
            // duplicates.
            when {
                notificationId == null -> {
                    babyLog.w(Exception("Push notification does not include a notification id: $remoteMessageData"))
                }
                isBrazeNotification && brazeExtra == null -> {
                    babyLog.w(Exception("Braze push notification does not include the extras: $remoteMessageData"))
                }
                // Ids are stored by the settings gateway when a payload is handled, so a second
                // delivery of the same id is dropped with only a debug log.
                defaultSettingsGateway.getReceivedNotificationsIds().contains(notificationId) -> {
                    babyLog.d(
                        "PushNotification ignored (notification with this id %s was " +
                            "already received)",
                        notificationId
                    )
                }
                else -> {

                    // Extras path. The title is read from the "a" key via getValue, which throws
                    // NoSuchElementException if the key is absent, while the subtitle from "t" may
                    // be null. The id is saved before handling, so a failure during mapping still
                    // leaves it marked as received.
                    if (isBrazeNotification && brazeExtra != null) {
                        defaultSettingsGateway.addReceivedNotificationsId(notificationId)
                        handleNotification(
                            BaseNotificationModel(
                                brazeExtra.notificationId,
                                remoteMessageData[ARG_BR_SUBTITLE],
                                remoteMessageData.getValue(ARG_BR_TITLE),
                                brazeExtra.itemId,
                                brazeExtra.parentItemId,
                                brazeExtra.additionalContext,
                                brazeExtra.userId
                            ),
                            brazeExtra.itemType,
                            output
                        )
                    } else {
                        // Flat path, taken when the marker key is absent, even if "extra" was
                        // parsed. notification_types is matched by substring, so a value like
                        // "in_app_notification,push_notification" triggers both the in-app
                        // callback and push handling. If the key is missing, nothing is reported
                        // and the id is not stored.
                        remoteMessageData[ARG_BR_NOTIFICATION_TYPES]?.let { notificationTypesList ->
                            val isInAppNotification =
                                notificationTypesList.contains(ARG_BR_IN_APP_NOTIFICATION)
                            val isPushNotification =
                                notificationTypesList.contains(ARG_BR_PUSH_NOTIFICATION)
                            if (isInAppNotification) {
                                output.onInAppNotificationReceived()
                            }
                            // Only push-typed payloads are recorded as received. An in-app-only
                            // payload leaves its id unrecorded, so the same id can pass the
                            // duplicate check again.
                            if (isPushNotification) {
                                defaultSettingsGateway.addReceivedNotificationsId(notificationId)
                                // The model is built first and item_type is then read with
                                // getValue, so a push-typed payload without item_type throws
                                // NoSuchElementException.
                                handleNotification(
                                    remoteMessageData.toBaseNotificationModel(),
                                    remoteMessageData.getValue(ARG_PARAM_ITEM_TYPE),
                                    output
                                )
                            }
                            // If neither substring is found, for example with the value "email", a
                            // warning is logged and no output method is called.
                            if (isInAppNotification.not() && isPushNotification.not()) {
                                babyLog.w(Exception("PushNotification ignored (incorrect notification type) $notificationTypesList"))
                            }
                        }
                    }
                }
            }
        }

        // All the work above has already finished synchronously, so a no-op Disposable is
        // returned.
        return Disposables.empty()
    }

    companion object {
        /**
         * The presence of this key alone marks a payload as using the extras format; its value is
         * never read.
         */
        private const val ARG_AB_DATA_FIELD_NAME = "_ab"

        private const val ARG_BR_NOTIFICATION_TYPES = "notification_types"
        private const val ARG_BR_SUBTITLE = "t"
        private const val ARG_BR_TITLE = "a"
        private const val ARG_BR_IN_APP_NOTIFICATION = "in_app_notification"
        private const val ARG_BR_PUSH_NOTIFICATION = "push_notification"

        /**
         * Same key string as ARG_PARAM_ID; this constant is used for the id and duplicate checks,
         * and the other one when building the model.
         */
        private const val BR_NOTIFICATION_ID = "notification_id"

        // Regular push notifications
        private const val ARG_PARAM_TITLE_FOR_MOBILE = "title_for_mobile"
        private const val ARG_PARAM_SUBTITLE = "subtitle"
        private const val ARG_PARAM_ID = "notification_id"
        private const val ARG_PARAM_ITEM_ID = "item_id"
        private const val ARG_PARAM_PARENT_ITEM_ID = "parent_item_id"
        private const val ARG_PARAM_ADDITIONAL_CONTEXT = "additional_context"
        private const val ARG_PARAM_ITEM_TYPE = "item_type"
        private const val ARG_PARAM_USER_ID = "user_id"
    }
}
