/*
 * Binds each remote API interface of the SDK into the Dagger graph by turning it into a Retrofit
 * implementation with retrofit.create. Dagger chooses a provider by its return type plus
 * qualifier, never by method name, so each interface here is the return type of one provider only.
 * A second provider for the same type would be a duplicate-binding error at compile time. Most
 * providers take the unqualified Retrofit and are @Singleton, sharing one implementation per
 * component; several are unscoped and build a fresh one per injection. The refresh-token and
 * product-config providers take the @Local Retrofit instead, keeping them on a separate Retrofit
 * instance from the rest.
 */
package com.belvevia.sdk.core.di

import com.belvevia.sdk.appointment.booking.gateway.network.AppointmentService
import com.belvevia.sdk.appointment.doctor.gateway.remote.DoctorsService
import com.belvevia.sdk.appointment.invite.data.network.AppointmentInviteApi
import com.belvevia.sdk.appointment.rating.network.ConsultationRatingApi
import com.belvevia.sdk.appointment.referral.gateway.network.ReferralService
import com.belvevia.sdk.auth.fingerprint.gateway.device.DeviceRegistrationService
import com.belvevia.sdk.auth.kong.gateway.network.KongAuthenticationService
import com.belvevia.sdk.auth.login.jwtgateway.network.LoginWithJwtService
import com.belvevia.sdk.auth.login.partner.gateway.network.LoginAsPartnerService
import com.belvevia.sdk.auth.logout.gateway.impl.RemoteLogoutService
import com.belvevia.sdk.auth.password.gateway.network.PasswordService
import com.belvevia.sdk.auth.register.gateway.network.RegisterWithJwtService
import com.belvevia.sdk.auth.service.RefreshTokenApi
import com.belvevia.sdk.chat.gateway.network.ConversationApi
import com.belvevia.sdk.clinicalrecords.allergy.gateway.network.AllergiesService
import com.belvevia.sdk.clinicalrecords.login.gateway.network.LoginClinicalRecordsService
import com.belvevia.sdk.clinicalrecords.medication.gateway.network.MedicationsService
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.PatientsApi
import com.belvevia.sdk.clinicalrecords.pharmacy.gateway.remote.PharmaciesService
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.PharmacySuppliersApi
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.PrescriptionsApi
import com.belvevia.sdk.common.address.gateway.network.AddressesService
import com.belvevia.sdk.common.image.convert.remote.ImagesService
import com.belvevia.sdk.common.insurance.gateway.remote.InsuranceCompaniesService
import com.belvevia.sdk.common.locale.gateway.network.RegionsService
import com.belvevia.sdk.core.config.gateway.network.ProductConfigService
import com.belvevia.sdk.core.di.qualifier.Local
import com.belvevia.sdk.healthcheck.gateway.feedback.FeedbackService
import com.belvevia.sdk.healthcheck.gateway.feedback.HealthCheckService
import com.belvevia.sdk.healthcheck.gateway.feedback.HealthCheckApi2
import com.belvevia.sdk.healthcheck.gateway.feedback.SharedHealthCheckService
import com.belvevia.sdk.healthmanagement.dashboard.gateway.network.DashboardApi
import com.belvevia.sdk.healthmanagement.management.gateway.network.HealthManagementService
import com.belvevia.sdk.healthmanagement.management.gateway.network.RatingApi
import com.belvevia.sdk.healthmanagement.mood.gateway.network.MoodSchemaService
import com.belvevia.sdk.healthmanagement.mood.gateway.network.MoodTriggerService
import com.belvevia.sdk.healthmanagement.programmes.gateway.api.ProgrammeApi
import com.belvevia.sdk.healthmanagement.reminders.gateway.remote.RemindersService
import com.belvevia.sdk.healthrecords.triage.gateway.network.TriageReportService
import com.belvevia.sdk.maps.place.service.remote.PartnerPlaceTypesApi
import com.belvevia.sdk.maps.place.service.remote.PlacesApi
import com.belvevia.sdk.nhsgp.onboarding.gateway.network.NhsGpOnboardingApi
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.RepeatPrescriptionService
import com.belvevia.sdk.notices.policy.api.remote.PoliciesApi
import com.belvevia.sdk.notices.privacy.gateway.network.PrivacyApi
import com.belvevia.sdk.notification.inapp.gateway.network.InAppNotificationsService
import com.belvevia.sdk.notification.push.gateway.network.NotificationsService
import com.belvevia.sdk.patientmetrics.gateway.network.MetricsApi
import com.belvevia.sdk.payment.card.gateway.network.PaymentCardsService
import com.belvevia.sdk.payment.pay.gateway.network.PaymentService
import com.belvevia.sdk.payment.plan.gateway.network.PaymentPlansService
import com.belvevia.sdk.payment.promotion.gateway.network.PromoCodeService
import com.belvevia.sdk.payment.subscription.gateway.network.SubscriptionsService
import com.belvevia.sdk.user.address.gateway.remote.AddressesService as PostcodeAddressesService
import com.belvevia.sdk.user.configuration.gateway.featureswitches.FeatureSwitchesService
import com.belvevia.sdk.user.consumernetwork.gateway.network.ConsumerNetworkService
import com.belvevia.sdk.user.enrollment.demographics.remote.DemographicsApi
import com.belvevia.sdk.user.idverification.gateway.network.IdentityCheckService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import retrofit2.Retrofit

@Module
internal object RetrofitServiceModule {

    /**
     * Unscoped, so Retrofit.create runs on every injection and each consumer gets a separate
     * proxy. Retrofit caches parsed service methods per Retrofit instance, so repeated proxies
     * reuse that work and the cost is an allocation, not a re-parse. Built on the bare Retrofit:
     * the token refresh runs from the SDK client's authenticator, so it must not go through it.
     */
    @Provides
    @JvmStatic
    fun provideAuthService(@Local retrofit: Retrofit): RefreshTokenApi {
        return retrofit.create(RefreshTokenApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideAuthRegisterService(retrofit: Retrofit): RegisterWithJwtService {
        // The declared return type guards the class literal. create returns T for a Class<T>, so
        // passing another interface's class here fails to compile, unlike the inferred return type
        // on the ProductConfigService provider.
        return retrofit.create(RegisterWithJwtService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun providePushNotificationService(retrofit: Retrofit): NotificationsService {
        // @Singleton scoping is per component: if this module is installed in more than one
        // @Singleton component, each one holds its own NotificationsService proxy.
        return retrofit.create(NotificationsService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideLocaleService(retrofit: Retrofit): RegionsService {
        return retrofit.create(RegionsService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun providePrescriptionService(retrofit: Retrofit): PharmacySuppliersApi {
        // This binds PharmacySuppliersApi even though the method name says prescription; the name
        // has no effect on the binding. PrescriptionsApi, from the same package, has its own
        // provider further down.
        return retrofit.create(PharmacySuppliersApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun providePartnerLoginService(retrofit: Retrofit): LoginAsPartnerService {
        return retrofit.create(LoginAsPartnerService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideAddressService(retrofit: Retrofit): AddressesService {
        // This AddressesService and the aliased PostcodeAddressesService below are two interfaces
        // from different packages that share a simple name, so they are two separate binding keys,
        // and a consumer gets whichever one it declares.
        return retrofit.create(AddressesService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideUserAddressService(retrofit: Retrofit): PostcodeAddressesService {
        // Without the import alias the two AddressesService imports would clash by simple name and
        // the file would not compile, so the alias has to stay while both providers live here.
        return retrofit.create(PostcodeAddressesService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideMedicationService(retrofit: Retrofit): MedicationsService {
        return retrofit.create(MedicationsService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun providePharmacyService(retrofit: Retrofit): PharmaciesService {
        return retrofit.create(PharmaciesService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideIdVerificationService(retrofit: Retrofit): IdentityCheckService {
        return retrofit.create(IdentityCheckService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideFingerprintService(retrofit: Retrofit): DeviceRegistrationService {
        return retrofit.create(DeviceRegistrationService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideBookingService(retrofit: Retrofit): AppointmentService {
        // AppointmentService, ReferralService, DoctorsService and the invite and rating APIs
        // further down are bound independently. Each gets its own proxy, although all of them call
        // through the one unqualified Retrofit.
        return retrofit.create(AppointmentService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideReferralService(retrofit: Retrofit): ReferralService {
        return retrofit.create(ReferralService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideUserConfigurationService(retrofit: Retrofit): FeatureSwitchesService {
        return retrofit.create(FeatureSwitchesService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun providePlaceService(retrofit: Retrofit): PlacesApi {
        return retrofit.create(PlacesApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideDoctorService(retrofit: Retrofit): DoctorsService {
        return retrofit.create(DoctorsService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideUserEnrollmentService(retrofit: Retrofit): DemographicsApi {
        return retrofit.create(DemographicsApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideMapsPlaceService(retrofit: Retrofit): PartnerPlaceTypesApi {
        return retrofit.create(PartnerPlaceTypesApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideConsumerNetworkService(retrofit: Retrofit): ConsumerNetworkService {
        return retrofit.create(ConsumerNetworkService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideNoticesPolicyService(retrofit: Retrofit): PoliciesApi {
        return retrofit.create(PoliciesApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideTriageService(retrofit: Retrofit): TriageReportService {
        return retrofit.create(TriageReportService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideInsuranceService(retrofit: Retrofit): InsuranceCompaniesService {
        return retrofit.create(InsuranceCompaniesService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideLoginService(retrofit: Retrofit): LoginWithJwtService {
        // Login and registration both use the unqualified Retrofit. Whatever headers or
        // interceptors those requests carry comes from how that Retrofit is configured elsewhere,
        // not from this provider.
        return retrofit.create(LoginWithJwtService::class.java)
    }

    /**
     * SharedHealthCheckService, FeedbackService, HealthCheckService and HealthCheckApi2 come from the
     * same package but are four distinct binding keys, each with its own provider.
     */
    @Provides
    @JvmStatic
    @Singleton
    fun provideHealthCheckService(retrofit: Retrofit): SharedHealthCheckService {
        return retrofit.create(SharedHealthCheckService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideHealthManagementService(retrofit: Retrofit): RatingApi {
        // This binds RatingApi from the health-management package. ConsultationRatingApi, provided
        // further down, is a different type and key, so injecting one never yields the other.
        return retrofit.create(RatingApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideClinicalLoginService(retrofit: Retrofit): LoginClinicalRecordsService {
        return retrofit.create(LoginClinicalRecordsService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideHealthCheckStatusService(retrofit: Retrofit): FeedbackService {
        // This binds FeedbackService even though the method name mentions status. Dagger resolves
        // an injection of FeedbackService to this method purely by that return type.
        return retrofit.create(FeedbackService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideRatingService(retrofit: Retrofit): ConsultationRatingApi {
        return retrofit.create(ConsultationRatingApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideInAppNotificationService(retrofit: Retrofit): InAppNotificationsService {
        return retrofit.create(InAppNotificationsService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun providePrivacyNoticeService(retrofit: Retrofit): PrivacyApi {
        return retrofit.create(PrivacyApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun providePatientService(retrofit: Retrofit): PatientsApi {
        return retrofit.create(PatientsApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideInviteService(retrofit: Retrofit): AppointmentInviteApi {
        return retrofit.create(AppointmentInviteApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideSubscriptionService(retrofit: Retrofit): SubscriptionsService {
        return retrofit.create(SubscriptionsService::class.java)
    }

    /**
     * The return type is inferred from retrofit.create, so this binds ProductConfigService only as
     * long as the class literal stays the same. Changing the literal silently changes the bound
     * type and leaves any ProductConfigService injection unsatisfied. It is unscoped, so each
     * injection site gets its own proxy. Built on the bare Retrofit: the SDK client's interceptors
     * wait for the config fetched here.
     */
    @Provides
    @JvmStatic
    fun provideConfigService(@Local retrofit: Retrofit) = retrofit.create(ProductConfigService::class.java)

    @Provides
    @JvmStatic
    @Singleton
    fun providePaymentCardsService(retrofit: Retrofit): PaymentCardsService {
        return retrofit.create(PaymentCardsService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun providePaymentPlanService(retrofit: Retrofit): PaymentPlansService {
        return retrofit.create(PaymentPlansService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun providePromotionService(retrofit: Retrofit): PromoCodeService {
        return retrofit.create(PromoCodeService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideOnboardingService(retrofit: Retrofit): NhsGpOnboardingApi {
        return retrofit.create(NhsGpOnboardingApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideKongAuthenticationService(retrofit: Retrofit): KongAuthenticationService {
        // This is built on the unqualified Retrofit like its neighbours, not on @Local. Any
        // request it makes therefore passes through that shared Retrofit's client setup.
        return retrofit.create(KongAuthenticationService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideAllergyService(retrofit: Retrofit): AllergiesService {
        return retrofit.create(AllergiesService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun providePayService(retrofit: Retrofit): PaymentService {
        return retrofit.create(PaymentService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun providePasswordService(retrofit: Retrofit): PasswordService {
        return retrofit.create(PasswordService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun providePrescriptionRecordService(retrofit: Retrofit): PrescriptionsApi {
        return retrofit.create(PrescriptionsApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideLogoutService(retrofit: Retrofit): RemoteLogoutService {
        // Logout uses the unqualified Retrofit, not the @Local one the refresh provider uses, so
        // it goes through the same client as the other providers here.
        return retrofit.create(RemoteLogoutService::class.java)
    }

    @Provides
    @JvmStatic
    fun provideManagementService(retrofit: Retrofit): HealthManagementService {
        return retrofit.create(HealthManagementService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideHealthCheckSummaryService(retrofit: Retrofit): HealthCheckService {
        // This binds HealthCheckService, one of the four health-check keys. The method name says
        // summary, but only the return type decides which injections this provider satisfies.
        return retrofit.create(HealthCheckService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideRepeatPrescriptionService(retrofit: Retrofit): RepeatPrescriptionService {
        return retrofit.create(RepeatPrescriptionService::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideHealthCheckDetailService(retrofit: Retrofit): HealthCheckApi2 {
        // HealthCheckApi2 is its own interface and key, separate from HealthCheckService above. A
        // consumer that needs both must inject both.
        return retrofit.create(HealthCheckApi2::class.java)
    }

    /**
     * From here to the end every provider is unscoped. A consumer that keeps the returned object
     * keeps using that one, while each new injection point gets a fresh proxy from the same
     * Retrofit.
     */
    @Provides
    @JvmStatic
    fun providePatientMetricsService(retrofit: Retrofit): MetricsApi {
        // retrofit.create only builds the proxy. A malformed method in MetricsApi surfaces when
        // that method is first invoked, unless the Retrofit was built with validateEagerly.
        return retrofit.create(MetricsApi::class.java)
    }

    @Provides
    @JvmStatic
    @Singleton
    fun provideImageService(retrofit: Retrofit): ImagesService {
        return retrofit.create(ImagesService::class.java)
    }

    @Provides
    @JvmStatic
    fun provideRemindersService(retrofit: Retrofit): RemindersService {
        return retrofit.create(RemindersService::class.java)
    }

    @Provides
    @JvmStatic
    fun provideMoodService(retrofit: Retrofit): MoodSchemaService {
        // MoodSchemaService and MoodTriggerService below come from the same package but are
        // separate keys. Dagger binds them by these return types, not by the mood and mood-entry
        // wording of the method names.
        return retrofit.create(MoodSchemaService::class.java)
    }

    @Provides
    @JvmStatic
    fun provideMoodEntryService(retrofit: Retrofit): MoodTriggerService {
        return retrofit.create(MoodTriggerService::class.java)
    }

    @Provides
    @JvmStatic
    fun provideProgrammesService(retrofit: Retrofit): ProgrammeApi {
        // ProgrammeApi is unscoped, so an object graph that injects it in several places gets
        // several independent proxies. They behave identically because each call is dispatched
        // through the same Retrofit.
        return retrofit.create(ProgrammeApi::class.java)
    }

    @Provides
    @JvmStatic
    fun provideDashboardService(retrofit: Retrofit): DashboardApi {
        return retrofit.create(DashboardApi::class.java)
    }

    @Provides
    @JvmStatic
    fun provideChatService(retrofit: Retrofit): ConversationApi {
        // This is the last provider. A new interface needs its own @Provides method returning it,
        // here or elsewhere in the graph; otherwise any injection of it fails Dagger's
        // compile-time graph check.
        return retrofit.create(ConversationApi::class.java)
    }
}
