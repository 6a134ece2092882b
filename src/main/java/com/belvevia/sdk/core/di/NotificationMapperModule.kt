package com.belvevia.sdk.core.di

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
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionReadyMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionReadyV2Mapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionReorderNowBatchMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionReorderSoonBatchMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.RepeatPrescriptionReorderSoonMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.TestKitsFeedbackRequestedMapper
import com.belvevia.sdk.notification.inapp.gateway.network.mapper.appnotification.TestKitsResultsReadyMapper
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Contributes every in-app notification mapper to one multibound Map. The star projection in
 * AppNotificationMapper<*> lets mappers for different payload types share a single value type. A
 * mapper class not bound here is absent from that map.
 */
@Module
abstract class NotificationMapperModule {

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper1(mapper: PrescriptionExpiredNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper2(mapper: ClinicianLatenessNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper3(mapper: PatientAddressMissingNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper4(mapper: MarketingNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper5(mapper: PatientUnqueuedMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper6(mapper: NewPrescriptionAvailableMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper7(mapper: TestKitsFeedbackRequestedMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper8(mapper: ChatBotResponseMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper9(mapper: NewInboxMessageMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper10(mapper: AppointmentConfirmedMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper11(mapper: AppointmentInviteCreatedMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper12(mapper: AppointmentCreditReceivedMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper13(mapper: OfferConditionManagementMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper14(mapper: RepeatPrescriptionReorderSoonBatchMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper15(mapper: RedemptionExpiryNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper16(mapper: PharmacyUnavailableNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper17(mapper: MembershipReminderMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper18(mapper: BookedAppointmentMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper19(mapper: RepeatPrescriptionReadyV2Mapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper20(mapper: RateHealthCheckNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper21(mapper: PrescriptionVoidedNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper22(mapper: RateAppointmentNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper23(mapper: NewReferralMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper24(mapper: AppointmentReminderMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper25(mapper: NoShowAppointmentMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper26(mapper: AppointmentCancelledMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper27(mapper: RepeatPrescriptionGpReviewMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper28(mapper: RepeatPrescriptionPastReviewBatchMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper29(mapper: RepeatPrescriptionPastReviewMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper30(mapper: RepeatPrescriptionReadyMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper31(mapper: RepeatPrescriptionReorderSoonMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper32(mapper: PostPaymentPendingNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper33(mapper: RedemptionUsedNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper34(mapper: RedemptionDowngradeNotificationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper35(mapper: AppointmentCompletedMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper36(mapper: DrugDeliveryConfirmedMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper37(mapper: PrescriptionReadyForPickupMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper38(mapper: AppointmentStartMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper39(mapper: IdVerificationFailedMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper40(mapper: PrescriptionExpirationReminderMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper41(mapper: ChatNewConversationMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper42(mapper: RepeatPrescriptionPharmReviewMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper43(mapper: RepeatPrescriptionReorderNowBatchMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper44(mapper: RepeatPrescriptionReadyBatchMapper): AppNotificationMapper<*>

    @Binds
    @IntoMap
    abstract fun bindAppNotificationMapper45(mapper: TestKitsResultsReadyMapper): AppNotificationMapper<*>

}
