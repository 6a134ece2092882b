/*
 * Connects the SDK's gateway, repository and service interfaces to their implementations for
 * Dagger, and supplies the few platform objects those implementations cannot get by constructor
 * injection. Each abstract @Binds method only declares that a request for its return type is met
 * by the parameter type, so no code runs in it, and each implementation must be injectable on its
 * own. The companion object holds the @Provides factories: two SharedPreferences files, the
 * DownloadManager system service, a job dispatcher with a notification job creator registered on
 * it, the Firebase instance-id object, and a table of paired string resource ids. Only two
 * bindings here are scoped @Singleton; every other one yields a fresh implementation per injection
 * unless that implementation's own class declares a scope.
 */
package com.belvevia.sdk.core.di

import android.app.DownloadManager
import android.content.Context
import android.content.SharedPreferences

import com.belvevia.gateway.R
import com.belvevia.sdk.appointment.booking.gateway.AppointmentsGateway
import com.belvevia.sdk.appointment.booking.gateway.FallbackAppointmentsGateway
import com.belvevia.sdk.appointment.doctor.gateway.DoctorsGateway
import com.belvevia.sdk.appointment.doctor.gateway.remote.RemoteDoctorsGateway
import com.belvevia.sdk.appointment.invite.data.AppointmentInviteRepository
import com.belvevia.sdk.appointment.invite.data.network.AppointmentInviteRepositoryImpl
import com.belvevia.sdk.appointment.rating.service.ConsultationRatingService
import com.belvevia.sdk.appointment.rating.network.ConsultationRatingRemoteService
import com.belvevia.sdk.appointment.referral.gateway.ReferralGateway
import com.belvevia.sdk.appointment.referral.gateway.network.NetworkReferralGateway
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.auth.account.gateway.impl.UserAccountsGatewayImpl
import com.belvevia.sdk.auth.experimental.v2.gateway.SessionGateway
import com.belvevia.sdk.auth.experimental.v2.gateway.SessionGatewayImpl
import com.belvevia.sdk.auth.experimental.v2.store.SessionStore
import com.belvevia.sdk.auth.experimental.v2.store.SharedPreferencesSessionStore
import com.belvevia.sdk.auth.fingerprint.gateway.DeviceRegistrationGateway
import com.belvevia.sdk.auth.fingerprint.gateway.network.DeviceRegistrationGatewayImpl
import com.belvevia.sdk.auth.kong.gateway.KongAuthenticationGateway
import com.belvevia.sdk.auth.kong.gateway.network.NetworkKongAuthenticationGateway
import com.belvevia.sdk.auth.login.jwtgateway.LoginWithJwtGateway
import com.belvevia.sdk.auth.login.jwtgateway.network.LoginWithJwtGatewayImpl
import com.belvevia.sdk.auth.login.partner.gateway.LoginAsPartnerGateway
import com.belvevia.sdk.auth.login.partner.gateway.network.NetworkLoginAsPartnerGateway
import com.belvevia.sdk.auth.logout.gateway.LogoutGateway
import com.belvevia.sdk.auth.logout.gateway.impl.SessionLogoutGateway
import com.belvevia.sdk.auth.password.gateway.PasswordGateway
import com.belvevia.sdk.auth.password.gateway.network.NetworkPasswordGateway
import com.belvevia.sdk.auth.register.gateway.RegisterGateway
import com.belvevia.sdk.auth.register.gateway.network.RegisterWithJwtNetworkGateway
import com.belvevia.sdk.chat.gateway.ChatGateway
import com.belvevia.sdk.chat.gateway.FileCleaner
import com.belvevia.sdk.chat.gateway.ReportForm
import com.belvevia.sdk.chat.gateway.impl.FileDeleteGateway
import com.belvevia.sdk.chat.gateway.impl.ReportFormResources
import com.belvevia.sdk.chat.gateway.network.NetworkChatGateway
import com.belvevia.sdk.clinicalrecords.allergy.gateway.AllergyGateway
import com.belvevia.sdk.clinicalrecords.allergy.gateway.network.NetworkAllergiesGateway
import com.belvevia.sdk.clinicalrecords.login.gateway.LogInClinicalRecordsGateway
import com.belvevia.sdk.clinicalrecords.login.gateway.network.LoginClinicalRecordsGatewayImpl
import com.belvevia.sdk.clinicalrecords.medication.gateway.MedicationsGateway
import com.belvevia.sdk.clinicalrecords.medication.gateway.network.NetworkMedicationsGateway
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.NetworkPatientsGateway
import com.belvevia.sdk.clinicalrecords.pharmacy.gateway.PharmacyGateway
import com.belvevia.sdk.clinicalrecords.pharmacy.gateway.remote.PharmacyGatewayImpl
import com.belvevia.sdk.clinicalrecords.prescription.gateway.PrescriptionsGateway
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.NetworkPrescriptionsGateway
import com.belvevia.sdk.common.CommonApi
import com.belvevia.sdk.common.CommonApiImpl
import com.belvevia.sdk.common.CommonV2Api
import com.belvevia.sdk.common.CommonV2ApiImpl
import com.belvevia.sdk.common.address.gateway.AddressGateway
import com.belvevia.sdk.common.address.gateway.network.NetworkAddressesGateway
import com.belvevia.sdk.common.experimental.CommonRxApi
import com.belvevia.sdk.common.experimental.CommonRxApiImpl
import com.belvevia.sdk.common.insurance.gateway.InsuranceCompaniesGateway
import com.belvevia.sdk.common.insurance.gateway.remote.RemoteInsuranceCompaniesGateway
import com.belvevia.sdk.common.language.gateway.LanguageGateway
import com.belvevia.sdk.common.language.gateway.PreferencesLanguageGateway
import com.belvevia.sdk.common.locale.gateway.RegionsGateway
import com.belvevia.sdk.common.locale.gateway.network.NetworkRegionsGateway
import com.belvevia.sdk.core.di.qualifier.Sdk
import com.belvevia.sdk.core.job.JobDispatcher
import com.belvevia.sdk.core.job.JobManagerWrapper
import com.belvevia.sdk.healthcheck.gateway.HealthCheckCoroutineGateway
import com.belvevia.sdk.healthcheck.gateway.HealthCheckGateway
import com.belvevia.sdk.healthcheck.gateway.RatingGateway
import com.belvevia.sdk.healthcheck.gateway.SharedHealthCheckGateway
import com.belvevia.sdk.healthcheck.gateway.feedback.HealthCategoryGatewayImpl
import com.belvevia.sdk.healthcheck.gateway.feedback.HealthCheckGatewayImpl
import com.belvevia.sdk.healthcheck.gateway.feedback.RatingGatewayImpl
import com.belvevia.sdk.healthcheck.gateway.feedback.SharedHealthCheckGatewayImpl
import com.belvevia.sdk.healthmanagement.dashboard.gateway.DashboardRepository
import com.belvevia.sdk.healthmanagement.dashboard.gateway.DashboardRepositoryImpl
import com.belvevia.sdk.healthmanagement.management.gateway.HealthManagementGateway
import com.belvevia.sdk.healthmanagement.management.gateway.MetricsSubmission
import com.belvevia.sdk.healthmanagement.management.gateway.network.HealthManagementNetworkGateway
import com.belvevia.sdk.healthmanagement.management.gateway.network.RatingNetworkGateway
import com.belvevia.sdk.healthmanagement.mood.gateway.MoodGateway
import com.belvevia.sdk.healthmanagement.mood.gateway.network.NetworkMoodGateway
import com.belvevia.sdk.healthmanagement.programmes.gateway.ProgrammeGateway
import com.belvevia.sdk.healthmanagement.programmes.gateway.ProgrammeGatewayImpl
import com.belvevia.sdk.healthmanagement.reminders.gateway.ReminderGateway
import com.belvevia.sdk.healthmanagement.reminders.gateway.remote.RemoteReminderGateway
import com.belvevia.sdk.healthrecords.triage.gateway.TriageReportRepository
import com.belvevia.sdk.healthrecords.triage.gateway.network.TriageReportRepositoryImpl
import com.belvevia.sdk.maps.place.service.PlaceRepository
import com.belvevia.sdk.maps.place.service.PlaceTypeRepository
import com.belvevia.sdk.maps.place.service.remote.PartnerPlaceTypeRepositoryImpl
import com.belvevia.sdk.maps.place.service.remote.PlaceRepositoryImpl
import com.belvevia.sdk.nhsgp.onboarding.gateway.RegistrationGateway
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.NhsGpOnboardingGatewayImpl
import com.belvevia.sdk.nhsgp.pharmacy.gateway.DeliveryPharmacyRepositoryImpl
import com.belvevia.sdk.nhsgp.pharmacy.repository.DeliveryPharmacyRepository
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.RepeatPrescriptionGateway
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.NetworkRepeatPrescriptionGateway
import com.belvevia.sdk.notices.policy.api.PoliciesGateway
import com.belvevia.sdk.notices.policy.api.remote.PoliciesRemoteGateway
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import com.belvevia.sdk.notices.privacy.gateway.network.NetworkPrivacyGateway
import com.belvevia.sdk.notification.inapp.gateway.NotificationsGateway
import com.belvevia.sdk.notification.inapp.gateway.network.NetworkNotificationsGateway
import com.belvevia.sdk.notification.push.gateway.PushDevicesGateway
import com.belvevia.sdk.notification.push.gateway.network.NetworkDevicesGateway
import com.belvevia.sdk.notification.push.gateway.platform.NotificationSdkJobCreator
import com.belvevia.sdk.patientmetrics.gateway.PatientMetricsGateway
import com.belvevia.sdk.patientmetrics.gateway.network.PatientMetricNetworkGateway
import com.belvevia.sdk.payment.card.gateway.PaymentCardGateway
import com.belvevia.sdk.payment.card.gateway.network.NetworkPaymentCardGateway
import com.belvevia.sdk.payment.pay.gateway.PaymentGateway
import com.belvevia.sdk.payment.pay.gateway.network.NetworkPaymentGateway
import com.belvevia.sdk.payment.plan.gateway.PaymentPlanGateway
import com.belvevia.sdk.payment.plan.gateway.network.NetworkPaymentPlanGateway
import com.belvevia.sdk.payment.promotion.gateway.PromoCodeGateway
import com.belvevia.sdk.payment.promotion.gateway.network.NetworkPromoCodeGateway
import com.belvevia.sdk.payment.subscription.gateway.SubscriptionGateway
import com.belvevia.sdk.payment.subscription.gateway.network.NetworkSubscriptionGateway
import com.belvevia.sdk.settings.gateway.PermSettingsGateway
import com.belvevia.sdk.settings.gateway.SdkSettingsGateway
import com.belvevia.sdk.settings.gateway.platform.PermPreferenceSettingsGatewayImpl
import com.belvevia.sdk.settings.gateway.platform.PreferencesSdkSettingsGateway
import com.belvevia.sdk.user.address.gateway.UserAddressesGateway
import com.belvevia.sdk.user.address.gateway.remote.RemoteUserAddressesGateway
import com.belvevia.sdk.user.configuration.gateway.FeatureSwitchesGateway
import com.belvevia.sdk.user.configuration.gateway.featureswitches.FeatureSwitchesGatewayImpl
import com.belvevia.sdk.user.consumernetwork.gateway.ConsumerNetworkConfigurationGateway
import com.belvevia.sdk.user.consumernetwork.gateway.network.NetworkConsumerNetworkConfigurationGateway
import com.belvevia.sdk.user.enrollment.demographics.DemographicsGateway
import com.belvevia.sdk.user.enrollment.demographics.remote.DemographicsGatewayImpl
import com.belvevia.sdk.user.idverification.gateway.IdentityVerificationGateway
import com.belvevia.sdk.user.idverification.gateway.network.NetworkIdentityVerificationGateway
import com.google.firebase.iid.FirebaseInstanceId

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
abstract class GatewaysModule {

    /**
     * Declaration order among these bindings does not matter, because Dagger resolves the graph as
     * a whole, so an implementation may depend on an interface bound further down, such as
     * SessionStore at the next few bindings. Dagger also checks at compile time that the parameter
     * type is a subtype of the return type.
     */
    @Binds
    internal abstract fun bindSessionGateway(impl: SessionGatewayImpl): SessionGateway

    /**
     * Unscoped binding: each consumer that asks for PasswordGateway receives whatever
     * NetworkPasswordGateway's own injectable constructor produces, with no caching added here.
     */
    @Binds
    internal abstract fun bindPasswordGateway(impl: NetworkPasswordGateway): PasswordGateway

    @Binds
    internal abstract fun bindPrivacyGateway(impl: NetworkPrivacyGateway): PrivacyGateway

    @Binds
    internal abstract fun bindUserAddressesGateway(impl: RemoteUserAddressesGateway): UserAddressesGateway

    @Binds
    internal abstract fun bindSessionStore(impl: SharedPreferencesSessionStore): SessionStore

    @Binds
    internal abstract fun bindDeviceRegistrationGateway(impl: DeviceRegistrationGatewayImpl): DeviceRegistrationGateway

    @Singleton
    @Binds
    internal abstract fun bindAccountGateway(impl: UserAccountsGatewayImpl): UserAccountsGateway

    /**
     * Requests for LogoutGateway are served by SessionLogoutGateway, so logout goes through the
     * session-based implementation rather than a network-named one.
     */
    @Binds
    internal abstract fun bindLogoutGateway(impl: SessionLogoutGateway): LogoutGateway

    /**
     * The method name says gateway, but the bound type is AppointmentInviteRepository with
     * AppointmentInviteRepositoryImpl behind it.
     */
    @Binds
    internal abstract fun bindAppointmentInviteGateway(impl: AppointmentInviteRepositoryImpl): AppointmentInviteRepository

    @Binds
    internal abstract fun bindChatGateway(impl: NetworkChatGateway): ChatGateway

    /**
     * Second and last scoped binding in this module: every injection of PatientsGateway within one
     * component shares a single NetworkPatientsGateway, so any state that class keeps is shared
     * too.
     */
    @Singleton
    @Binds
    internal abstract fun bindPatientsGateway(impl: NetworkPatientsGateway): PatientsGateway

    @Binds
    internal abstract fun bindPrescriptionsGateway(impl: NetworkPrescriptionsGateway): PrescriptionsGateway

    @Binds
    internal abstract fun bindMedicationsGateway(impl: NetworkMedicationsGateway): MedicationsGateway

    /**
     * In-app notifications come from NetworkNotificationsGateway. Push device registration is a
     * separate binding, PushDevicesGateway, further down.
     */
    @Binds
    internal abstract fun bindInAppNotificationGateway(impl: NetworkNotificationsGateway): NotificationsGateway

    @Binds
    internal abstract fun bindPharmacyGateway(impl: PharmacyGatewayImpl): PharmacyGateway

    @Binds
    internal abstract fun bindCommonApi(impl: CommonApiImpl): CommonApi

    /**
     * HealthCheckGatewayImpl is bound to HealthCheckCoroutineGateway, not to HealthCheckGateway.
     * HealthCheckGateway is bound to HealthCategoryGatewayImpl further down, so changing either
     * class affects a different interface than its name suggests.
     */
    @Binds
    internal abstract fun bindHealthCheckGateway(impl: HealthCheckGatewayImpl): HealthCheckCoroutineGateway

    /**
     * PlaceTypeRepository resolves to the partner implementation, so every consumer of place types
     * gets the partner variant.
     */
    @Binds
    internal abstract fun bindPlaceTypeRepository(impl: PartnerPlaceTypeRepositoryImpl): PlaceTypeRepository

    @Binds
    internal abstract fun bindDemographicsGateway(impl: DemographicsGatewayImpl): DemographicsGateway

    /**
     * RegistrationGateway resolves to NhsGpOnboardingGatewayImpl. The similarly named
     * RegisterGateway is bound separately to RegisterWithJwtNetworkGateway further down.
     */
    @Binds
    internal abstract fun bindRegistrationGateway(impl: NhsGpOnboardingGatewayImpl): RegistrationGateway

    @Binds
    internal abstract fun bindNhsPharmacyGateway(impl: DeliveryPharmacyRepositoryImpl): DeliveryPharmacyRepository

    @Binds
    internal abstract fun bindPoliciesGateway(impl: PoliciesRemoteGateway): PoliciesGateway

    @Binds
    internal abstract fun bindSubscriptionGateway(impl: NetworkSubscriptionGateway): SubscriptionGateway

    @Binds
    internal abstract fun bindLoginWithJwtGateway(impl: LoginWithJwtGatewayImpl): LoginWithJwtGateway

    @Binds
    internal abstract fun bindRegionsGateway(impl: NetworkRegionsGateway): RegionsGateway

    /**
     * The method name says data, but the bound type is the health-check package's RatingGateway.
     * It is distinct from ConsultationRatingService and MetricsSubmission, which are bound
     * elsewhere in this module.
     */
    @Binds
    internal abstract fun bindHealthCheckDataGateway(impl: RatingGatewayImpl): RatingGateway

    @Binds
    internal abstract fun bindPushDevicesGateway(impl: NetworkDevicesGateway): PushDevicesGateway

    /**
     * The method name says local, but the implementation bound is PlaceRepositoryImpl from the
     * remote service package.
     */
    @Binds
    internal abstract fun bindLocalPlaceGateway(impl: PlaceRepositoryImpl): PlaceRepository

    @Binds
    internal abstract fun bindRepeatPrescriptionGateway(impl: NetworkRepeatPrescriptionGateway): RepeatPrescriptionGateway

    @Binds
    internal abstract fun bindReferralGateway(impl: NetworkReferralGateway): ReferralGateway

    /**
     * Despite the method name, this binds ConsultationRatingService, not RatingGateway, which was
     * bound above to RatingGatewayImpl.
     */
    @Binds
    internal abstract fun bindRatingGateway(impl: ConsultationRatingRemoteService): ConsultationRatingService

    @Binds
    internal abstract fun bindKongAuthenticationGateway(impl: NetworkKongAuthenticationGateway): KongAuthenticationGateway

    /**
     * CommonApi, CommonV2Api and CommonRxApi are three independent bindings, each to its own
     * implementation, so injecting one never yields another.
     */
    @Binds
    internal abstract fun bindCommonV2Api(impl: CommonV2ApiImpl): CommonV2Api

    @Binds
    internal abstract fun bindInsuranceGateway(impl: RemoteInsuranceCompaniesGateway): InsuranceCompaniesGateway

    @Binds
    internal abstract fun bindAddressGateway(impl: NetworkAddressesGateway): AddressGateway

    @Binds
    internal abstract fun bindTriageReportRepository(impl: TriageReportRepositoryImpl): TriageReportRepository

    @Binds
    internal abstract fun bindPatientMetricsGateway(impl: PatientMetricNetworkGateway): PatientMetricsGateway

    @Binds
    internal abstract fun bindLanguageGateway(impl: PreferencesLanguageGateway): LanguageGateway

    @Binds
    internal abstract fun bindFeatureSwitchesGateway(impl: FeatureSwitchesGatewayImpl): FeatureSwitchesGateway

    @Binds
    internal abstract fun bindCommonRxApi(impl: CommonRxApiImpl): CommonRxApi

    @Binds
    internal abstract fun bindIdentityVerificationGateway(impl: NetworkIdentityVerificationGateway): IdentityVerificationGateway

    @Binds
    internal abstract fun bindHealthCheckSettingsGateway(impl: SharedHealthCheckGatewayImpl): SharedHealthCheckGateway

    @Binds
    internal abstract fun bindHealthManagementGateway(impl: HealthManagementNetworkGateway): HealthManagementGateway

    @Binds
    internal abstract fun bindPaymentCardGateway(impl: NetworkPaymentCardGateway): PaymentCardGateway

    @Binds
    internal abstract fun bindPaymentGateway(impl: NetworkPaymentGateway): PaymentGateway

    @Binds
    internal abstract fun bindPaymentPlanGateway(impl: NetworkPaymentPlanGateway): PaymentPlanGateway

    /**
     * The method name says health management, but the bound pair is DashboardRepository to
     * DashboardRepositoryImpl. HealthManagementGateway was bound separately above.
     */
    @Binds
    internal abstract fun bindHealthManagementRepository(impl: DashboardRepositoryImpl): DashboardRepository

    @Binds
    internal abstract fun bindMoodGateway(impl: NetworkMoodGateway): MoodGateway

    @Binds
    internal abstract fun bindProgrammeGateway(impl: ProgrammeGatewayImpl): ProgrammeGateway

    @Binds
    internal abstract fun bindReminderGateway(impl: RemoteReminderGateway): ReminderGateway

    /**
     * PermSettingsGateway and SdkSettingsGateway, bound further down, are separate
     * preference-backed bindings. Nothing in this module ties either one to a particular
     * preferences file.
     */
    @Binds
    internal abstract fun bindPermSettingsGateway(impl: PermPreferenceSettingsGatewayImpl): PermSettingsGateway

    /**
     * This is where HealthCheckGateway is bound, to HealthCategoryGatewayImpl; the coroutine
     * variant above is a different interface.
     */
    @Binds
    internal abstract fun bindHealthCategoryGateway(impl: HealthCategoryGatewayImpl): HealthCheckGateway

    /**
     * ReportForm is satisfied by ReportFormResources, which by its name works from resources
     * rather than a network call.
     */
    @Binds
    internal abstract fun bindReportFormResources(impl: ReportFormResources): ReportForm

    @Binds
    internal abstract fun bindSdkSettingsGateway(impl: PreferencesSdkSettingsGateway): SdkSettingsGateway

    @Binds
    internal abstract fun bindConsumerNetworkGateway(impl: NetworkConsumerNetworkConfigurationGateway): ConsumerNetworkConfigurationGateway

    @Binds
    internal abstract fun bindFileCleaner(impl: FileDeleteGateway): FileCleaner

    @Binds
    internal abstract fun bindAllergiesGateway(impl: NetworkAllergiesGateway): AllergyGateway

    @Binds
    internal abstract fun bindLoginClinicalRecordsGateway(impl: LoginClinicalRecordsGatewayImpl): LogInClinicalRecordsGateway

    /**
     * Every AppointmentsGateway consumer receives FallbackAppointmentsGateway; no other
     * implementation of that interface is bound in this module.
     */
    @Binds
    internal abstract fun bindAppointmentsGateway(impl: FallbackAppointmentsGateway): AppointmentsGateway

    /**
     * MetricsSubmission is served by RatingNetworkGateway, which is separate from both rating
     * bindings above.
     */
    @Binds
    internal abstract fun bindMetricsSubmission(impl: RatingNetworkGateway): MetricsSubmission

    @Binds
    internal abstract fun bindRegisterGateway(impl: RegisterWithJwtNetworkGateway): RegisterGateway

    @Binds
    internal abstract fun bindPartnerLoginGateway(impl: NetworkLoginAsPartnerGateway): LoginAsPartnerGateway

    @Binds
    internal abstract fun bindPromoCodeGateway(impl: NetworkPromoCodeGateway): PromoCodeGateway

    @Binds
    internal abstract fun bindDoctorGateway(impl: RemoteDoctorsGateway): DoctorsGateway

    @Module
    internal companion object {

        @Provides
        @Sdk
        @JvmStatic
        fun provideSdkSharedPrefs(context: Context): SharedPreferences {
            // MODE_PRIVATE keeps the file readable only by this app. Android caches
            // SharedPreferences objects by name within a process, so repeated calls return the
            // same instance.
            return context.getSharedPreferences(
                "babylon_sdk",
                Context.MODE_PRIVATE
            )
        }

        @Provides
        @JvmStatic
        fun providePermSharedPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences(
                "perm",
                Context.MODE_PRIVATE
            )
        }

        /**
         * Unscoped and rerun on each injection; the system service itself is owned by the
         * platform, not by this graph.
         */
        @Provides
        @JvmStatic
        fun provideDownloadManager(context: Context): DownloadManager {
            // getSystemService returns an untyped nullable object; the cast makes the result a
            // non-null DownloadManager for consumers.
            return context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }

        /**
         * Returns the wrapper itself typed as JobDispatcher. Because this provider has no scope,
         * it runs for each JobDispatcher injection, and addJobCreator is called on the supplied
         * wrapper every time.
         */
        @Provides
        @JvmStatic
        fun provideJobManager(
            jobManagerWrapper: JobManagerWrapper,
            notificationJobCreator: NotificationSdkJobCreator
        ): JobDispatcher {
            // The creator is registered before the wrapper is handed out, so any consumer already
            // holds a dispatcher that knows about the notification job creator.
            jobManagerWrapper.addJobCreator(notificationJobCreator)
            return jobManagerWrapper
        }

        /**
         * Wrapping the static accessor in a provider lets classes receive the instance-id object
         * through their constructors instead of calling the static method themselves.
         */
        @Provides
        @JvmStatic
        fun provideFirebaseInstanceId(): FirebaseInstanceId {
            // getInstance returns the object tied to the default FirebaseApp, so the default app
            // must be initialised before anything that depends on this binding is injected.
            return FirebaseInstanceId.getInstance()
        }

        // Each entry pairs a tracking key string resource with its reason text resource.
        @Provides
        @JvmStatic
        fun provideFallbackLowAppointmentReasons() = arrayOf(
            arrayOf(
                R.string.babylon_sdk_core_fallback_low_rating_reason_tracking_key_1,
                R.string.babylon_sdk_core_fallback_low_rating_reason_1
            ),
            arrayOf(
                R.string.babylon_sdk_core_fallback_low_rating_reason_tracking_key_2,
                R.string.babylon_sdk_core_fallback_low_rating_reason_2
            ),
            arrayOf(
                R.string.babylon_sdk_core_fallback_low_rating_reason_tracking_key_3,
                R.string.babylon_sdk_core_fallback_low_rating_reason_3
            ),
            arrayOf(
                R.string.babylon_sdk_core_fallback_low_rating_reason_tracking_key_4,
                R.string.babylon_sdk_core_fallback_low_rating_reason_4
            )
        )
    }
}
