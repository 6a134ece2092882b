/*
 * Registers the in-app notification mappers with Dagger, so code that receives the multibound map
 * can pick the mapper for an incoming item by its NotificationItemType. Every method here is an
 * abstract @Binds, so Dagger generates the wiring and no mapper is constructed in this module.
 * Each mapper class needs its own binding elsewhere in the graph. Forty-five entries are
 * contributed, each under a different item type.
 */
package com.belvevia.sdk.core.di

import com.belvevia.sdk.notification.inapp.domain.response.NotificationItemType
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.AppNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.AppointmentCancelledMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.AppointmentCompletedMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.AppointmentConfirmedMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.AppointmentCreditReceivedMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.AppointmentInviteCreatedMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.AppointmentReminderMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.AppointmentStartMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.BookedAppointmentMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.ChatBotResponseMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.ChatNewConversationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.ClinicianLatenessNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.DrugDeliveryConfirmedMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.IdVerificationFailedMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.MarketingNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.MembershipReminderMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.NewInboxMessageMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.NewPrescriptionAvailableMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.NewReferralMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.NoShowAppointmentMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.OfferConditionManagementMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.PatientAddressMissingNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.PatientUnqueuedMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.PharmacyUnavailableNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.PostPaymentPendingNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.PrescriptionExpirationReminderMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.PrescriptionExpiredNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.PrescriptionReadyForPickupMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.PrescriptionVoidedNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RateAppointmentNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RateHealthCheckNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RedemptionDowngradeNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RedemptionExpiryNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RedemptionUsedNotificationMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionGpReviewMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionPastReviewBatchMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionPastReviewMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionPharmReviewMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionReadyBatchMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionReadyV2Mapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionReorderNowBatchMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionReorderNowMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionReorderSoonBatchMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionReorderSoonMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.TestKitsFeedbackRequestedMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.TestKitsResultsReadyMapper
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Contributes every in-app notification mapper to one multibound Map, keyed by the item type it
 * maps. The star projection in AppNotificationMapper<*> lets mappers for different payload types
 * share a single value type. A mapper class not bound here is absent from that map: of the two
 * mappers of REPEAT_PRESCRIPTION_READY, which build the same notification, the V2 one is bound.
 */
@Module
internal abstract class NotificationMapperModule {

    /**
     * Entry for PRESCRIPTION_EXPIRED. The key annotation, not the numbered method name, decides
     * where the mapper lands in the map.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.PRESCRIPTION_EXPIRED)
    abstract fun bindAppNotificationMapper1(mapper: PrescriptionExpiredNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.CLINICIAN_LATENESS)
    abstract fun bindAppNotificationMapper2(mapper: ClinicianLatenessNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.PATIENT_ADDRESS_MISSING)
    abstract fun bindAppNotificationMapper3(mapper: PatientAddressMissingNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.MARKETING)
    abstract fun bindAppNotificationMapper4(mapper: MarketingNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.PATIENT_UNQUEUED)
    abstract fun bindAppNotificationMapper5(mapper: PatientUnqueuedMapper): AppNotificationMapper<*>

    /**
     * An item type with no entry in this module has no mapper, and a Map lookup for it returns
     * null.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.NEW_PRESCRIPTION_AVAILABLE)
    abstract fun bindAppNotificationMapper6(mapper: NewPrescriptionAvailableMapper): AppNotificationMapper<*>

    /**
     * TEST_KIT_FEEDBACK_REQUESTED is served by TestKitsFeedbackRequestedMapper. The test-kit
     * result type has a separate key and mapper further down.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.TEST_KIT_FEEDBACK_REQUESTED)
    abstract fun bindAppNotificationMapper7(mapper: TestKitsFeedbackRequestedMapper): AppNotificationMapper<*>

    /**
     * CHAT_BOT_RESPONSE and CHAT_BOT_START_CONVERSATION are distinct keys with distinct mappers,
     * so a response item never reaches ChatNewConversationMapper.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.CHAT_BOT_RESPONSE)
    abstract fun bindAppNotificationMapper8(mapper: ChatBotResponseMapper): AppNotificationMapper<*>

    /**
     * Map contributions are gathered from every module installed in the component, so the map can
     * also hold entries bound in other modules.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.NEW_INBOX_MESSAGE)
    abstract fun bindAppNotificationMapper9(mapper: NewInboxMessageMapper): AppNotificationMapper<*>

    /**
     * UPCOMING_APPOINTMENT is keyed to AppointmentConfirmedMapper. Lookups by item type match the
     * key, not the mapper's class name.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.UPCOMING_APPOINTMENT)
    abstract fun bindAppNotificationMapper10(mapper: AppointmentConfirmedMapper): AppNotificationMapper<*>

    /**
     * AppointmentInviteCreatedMapper must itself be obtainable from the graph, or Dagger fails at
     * build time with a missing-binding error.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.APPOINTMENT_INVITE_CREATED)
    abstract fun bindAppNotificationMapper11(mapper: AppointmentInviteCreatedMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.APPOINTMENT_CREDIT_RECEIVED)
    abstract fun bindAppNotificationMapper12(mapper: AppointmentCreditReceivedMapper): AppNotificationMapper<*>

    /**
     * The method's return type fixes the map's value type, so it must stay
     * AppNotificationMapper<*> for OfferConditionManagementMapper to join this map.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.OFFER_CONDITION_MANAGEMENT)
    abstract fun bindAppNotificationMapper13(mapper: OfferConditionManagementMapper): AppNotificationMapper<*>

    /**
     * REPEAT_PRESCRIPTION_REORDER_SOON_BATCH has its own mapper, separate from the single
     * REPEAT_PRESCRIPTION_REORDER_SOON entry, so batch and single items are mapped independently.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.REPEAT_PRESCRIPTION_REORDER_SOON_BATCH)
    abstract fun bindAppNotificationMapper14(mapper: RepeatPrescriptionReorderSoonBatchMapper): AppNotificationMapper<*>

    /**
     * REDEMPTION_EXPIRY is one of three redemption keys, with REDEMPTION_USED and
     * REDEMPTION_DOWNGRADE, and each is bound to its own mapper class.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.REDEMPTION_EXPIRY)
    abstract fun bindAppNotificationMapper15(mapper: RedemptionExpiryNotificationMapper): AppNotificationMapper<*>

    /**
     * Removing an entry like this removes its key, so that item type gets no mapper at lookup
     * rather than a compile error.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.PHARMACY_UNAVAILABLE)
    abstract fun bindAppNotificationMapper16(mapper: PharmacyUnavailableNotificationMapper): AppNotificationMapper<*>

    /**
     * Dagger requires distinct binding method names within a module. The numeric suffixes keep
     * them apart and say nothing about order or key.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.MEMBERSHIP_REMINDER)
    abstract fun bindAppNotificationMapper17(mapper: MembershipReminderMapper): AppNotificationMapper<*>

    /**
     * BOOKED_APPOINTMENT and UPCOMING_APPOINTMENT are separate keys, bound to
     * BookedAppointmentMapper and AppointmentConfirmedMapper respectively.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.BOOKED_APPOINTMENT)
    abstract fun bindAppNotificationMapper18(mapper: BookedAppointmentMapper): AppNotificationMapper<*>

    /**
     * Binding a second mapper to REPEAT_PRESCRIPTION_READY as well would be a duplicate-key error.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.REPEAT_PRESCRIPTION_READY)
    abstract fun bindAppNotificationMapper19(mapper: RepeatPrescriptionReadyV2Mapper): AppNotificationMapper<*>

    /**
     * HEALTHCHECK_RATING resolves to RateHealthCheckNotificationMapper. RATE_APPOINTMENT is a
     * separate key with its own rating mapper.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.HEALTHCHECK_RATING)
    abstract fun bindAppNotificationMapper20(mapper: RateHealthCheckNotificationMapper): AppNotificationMapper<*>

    /**
     * PRESCRIPTION_EXPIRED, PRESCRIPTION_EXPIRATION_REMINDER and PRESCRIPTION_READY_FOR_PICKUP are
     * separate keys from PRESCRIPTION_VOIDED, each with its own mapper.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.PRESCRIPTION_VOIDED)
    abstract fun bindAppNotificationMapper21(mapper: PrescriptionVoidedNotificationMapper): AppNotificationMapper<*>

    /**
     * As with every entry, the mapper's payload type is hidden behind the star projection, so
     * callers get AppNotificationMapper<*> back from the map.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.RATE_APPOINTMENT)
    abstract fun bindAppNotificationMapper22(mapper: RateAppointmentNotificationMapper): AppNotificationMapper<*>

    /**
     * The entries are fixed when the component is generated, so the set of keys cannot change at
     * runtime.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.NEW_REFERRAL)
    abstract fun bindAppNotificationMapper23(mapper: NewReferralMapper): AppNotificationMapper<*>

    /**
     * APPOINTMENT_REMINDER is distinct from APPOINTMENT_START, a separate item type handled by
     * AppointmentStartMapper.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.APPOINTMENT_REMINDER)
    abstract fun bindAppNotificationMapper24(mapper: AppointmentReminderMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.NO_SHOW_APPOINTMENT)
    abstract fun bindAppNotificationMapper25(mapper: NoShowAppointmentMapper): AppNotificationMapper<*>

    /**
     * No extra qualifier is needed to tell the appointment entries apart, because the map key
     * alone separates them.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.APPOINTMENT_CANCELLED)
    abstract fun bindAppNotificationMapper26(mapper: AppointmentCancelledMapper): AppNotificationMapper<*>

    /**
     * The pharmacist review has its own key, REPEAT_PRESCRIPTION_PHARMACIST_REVIEW, bound near the
     * end of the module.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.REPEAT_PRESCRIPTION_GP_REVIEW)
    abstract fun bindAppNotificationMapper27(mapper: RepeatPrescriptionGpReviewMapper): AppNotificationMapper<*>

    /**
     * REPEAT_PRESCRIPTION_PAST_REVIEW_BATCH and the single REPEAT_PRESCRIPTION_PAST_REVIEW below
     * are separate keys with separate mappers.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.REPEAT_PRESCRIPTION_PAST_REVIEW_BATCH)
    abstract fun bindAppNotificationMapper28(mapper: RepeatPrescriptionPastReviewBatchMapper): AppNotificationMapper<*>

    /**
     * Single-item counterpart of the batch entry above.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.REPEAT_PRESCRIPTION_PAST_REVIEW)
    abstract fun bindAppNotificationMapper29(mapper: RepeatPrescriptionPastReviewMapper): AppNotificationMapper<*>

    /**
     * The batch form, REPEAT_PRESCRIPTION_REORDER_NOW_BATCH, is bound later to
     * RepeatPrescriptionReorderNowBatchMapper.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.REPEAT_PRESCRIPTION_REORDER_NOW)
    abstract fun bindAppNotificationMapper30(mapper: RepeatPrescriptionReorderNowMapper): AppNotificationMapper<*>

    /**
     * Single REPEAT_PRESCRIPTION_REORDER_SOON entry, paired with the batch key bound earlier.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.REPEAT_PRESCRIPTION_REORDER_SOON)
    abstract fun bindAppNotificationMapper31(mapper: RepeatPrescriptionReorderSoonMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.POST_PAYMENT_PENDING)
    abstract fun bindAppNotificationMapper32(mapper: PostPaymentPendingNotificationMapper): AppNotificationMapper<*>

    /**
     * REDEMPTION_USED is one of the three redemption keys.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.REDEMPTION_USED)
    abstract fun bindAppNotificationMapper33(mapper: RedemptionUsedNotificationMapper): AppNotificationMapper<*>

    /**
     * REDEMPTION_DOWNGRADE is the last of the three redemption keys.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.REDEMPTION_DOWNGRADE)
    abstract fun bindAppNotificationMapper34(mapper: RedemptionDowngradeNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.APPOINTMENT_COMPLETED)
    abstract fun bindAppNotificationMapper35(mapper: AppointmentCompletedMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.DRUG_DELIVERY_CONFIRMED)
    abstract fun bindAppNotificationMapper36(mapper: DrugDeliveryConfirmedMapper): AppNotificationMapper<*>

    /**
     * PRESCRIPTION_READY_FOR_PICKUP is a separate key from REPEAT_PRESCRIPTION_READY, so the two
     * item types never share a mapper.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.PRESCRIPTION_READY_FOR_PICKUP)
    abstract fun bindAppNotificationMapper37(mapper: PrescriptionReadyForPickupMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.APPOINTMENT_START)
    abstract fun bindAppNotificationMapper38(mapper: AppointmentStartMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.ID_VERIFICATION_FAILED)
    abstract fun bindAppNotificationMapper39(mapper: IdVerificationFailedMapper): AppNotificationMapper<*>

    /**
     * PRESCRIPTION_EXPIRATION_REMINDER is kept apart from PRESCRIPTION_EXPIRED at the top of the
     * module.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.PRESCRIPTION_EXPIRATION_REMINDER)
    abstract fun bindAppNotificationMapper40(mapper: PrescriptionExpirationReminderMapper): AppNotificationMapper<*>

    /**
     * CHAT_BOT_START_CONVERSATION is keyed to ChatNewConversationMapper. Lookups match the key,
     * whatever the mapper class is called.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.CHAT_BOT_START_CONVERSATION)
    abstract fun bindAppNotificationMapper41(mapper: ChatNewConversationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.REPEAT_PRESCRIPTION_PHARMACIST_REVIEW)
    abstract fun bindAppNotificationMapper42(mapper: RepeatPrescriptionPharmReviewMapper): AppNotificationMapper<*>

    /**
     * Batch form of REPEAT_PRESCRIPTION_REORDER_NOW.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.REPEAT_PRESCRIPTION_REORDER_NOW_BATCH)
    abstract fun bindAppNotificationMapper43(mapper: RepeatPrescriptionReorderNowBatchMapper): AppNotificationMapper<*>

    /**
     * REPEAT_PRESCRIPTION_READY_BATCH uses its own batch mapper, not the V2 mapper bound for
     * single REPEAT_PRESCRIPTION_READY items.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.REPEAT_PRESCRIPTION_READY_BATCH)
    abstract fun bindAppNotificationMapper44(mapper: RepeatPrescriptionReadyBatchMapper): AppNotificationMapper<*>

    /**
     * A new item type needs an entry like this one, or lookups for it find no mapper.
     */
    @Binds
    @IntoMap
    @NotificationItemTypeKey(NotificationItemType.TEST_KIT_RESULT_READY)
    abstract fun bindAppNotificationMapper45(mapper: TestKitsResultsReadyMapper): AppNotificationMapper<*>

}
