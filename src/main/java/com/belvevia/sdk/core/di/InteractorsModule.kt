/*
 * Registers the SDK's interactors with Dagger so that each one can be fetched from an injected map
 * by its concrete class. Every method is an abstract @Binds declaration. Its parameter is the
 * concrete interactor, and its return type is one of two interfaces: Interactor<out Request, out
 * Output> for interactors that take a request, and NoArgInteractor<out Output> for those that take
 * none. Dagger groups @IntoMap contributions by key type and value type, so these declarations
 * build two separate maps, both keyed by Class. The instance behind each entry comes from whatever
 * binding Dagger has for that concrete class.
 */
package com.belvevia.sdk.core.di

import com.belvevia.sdk.appointment.booking.interactors.AppointmentLowRatingReasonsInteractor
import com.belvevia.sdk.appointment.booking.interactors.AppointmentReplayMediaUrlInteractor
import com.belvevia.sdk.appointment.booking.interactors.AppointmentReplaysInteractor
import com.belvevia.sdk.appointment.booking.interactors.AvailableDoctorsInteractor
import com.belvevia.sdk.appointment.booking.interactors.GetAppointmentCancellationReasonsInteractor
import com.belvevia.sdk.appointment.booking.interactors.GetDoctorDetailsInteractor
import com.belvevia.sdk.appointment.booking.interactors.RateAppointmentInteractor
import com.belvevia.sdk.appointment.referral.interactor.DownloadReferralInteractor
import com.belvevia.sdk.appointment.referral.interactor.GetReferralInteractor
import com.belvevia.sdk.appointment.referral.interactor.GetReferralsInteractor
import com.belvevia.sdk.auth.fingerprint.interactor.FingerprintAuthenticateInteractor
import com.belvevia.sdk.auth.fingerprint.interactor.LoadFingerprintAuthConfigurationInteractor
import com.belvevia.sdk.auth.fingerprint.interactor.RegisterDeviceForAuthenticationInteractor
import com.belvevia.sdk.auth.fingerprint.interactor.UnregisterDeviceForAuthenticationInteractor
import com.belvevia.sdk.auth.kong.interactor.RenewKongAuthTokenInteractor
import com.belvevia.sdk.auth.login.interactor.CheckUserLoggedInStatusInteractor
import com.belvevia.sdk.auth.login.partner.interactor.LoginAsPartnerInteractor
import com.belvevia.sdk.auth.logout.interactor.LogoutInteractor
import com.belvevia.sdk.auth.password.interactor.CreatePasswordInteractor
import com.belvevia.sdk.auth.password.interactor.ResetPasswordInteractor
import com.belvevia.sdk.clinicalrecords.allergy.interactor.GetAllergiesInteractor
import com.belvevia.sdk.clinicalrecords.allergy.interactor.SaveAllergiesInteractor
import com.belvevia.sdk.clinicalrecords.login.interactor.FingerprintLogInInteractor
import com.belvevia.sdk.clinicalrecords.login.interactor.LogInClinicalRecordsInteractor
import com.belvevia.sdk.clinicalrecords.medication.interactor.GetMedicationsInteractor
import com.belvevia.sdk.clinicalrecords.medication.interactor.SaveMedicationsInteractor
import com.belvevia.sdk.clinicalrecords.patient.interactor.SaveChosenGpSurgeryInteractor
import com.belvevia.sdk.clinicalrecords.pharmacy.interactor.DeletePharmacyInteractor
import com.belvevia.sdk.common.insurance.interactor.InsuranceCompaniesInteractor
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.healthcheck.interactors.GetConditionDetailsInteractor
import com.belvevia.sdk.healthcheck.interactors.GetInitialHealthCheckFlowsInteractor
import com.belvevia.sdk.nhsgp.onboarding.interactor.CheckEligibilityInteractor
import com.belvevia.sdk.nhsgp.onboarding.interactor.GetEligibleCitiesInteractor
import com.belvevia.sdk.nhsgp.onboarding.interactor.PreRegisterWithNhsInteractor
import com.belvevia.sdk.nhsgp.onboarding.interactor.RegisterWithNhsGpInteractor
import com.belvevia.sdk.notices.policy.interactor.GetPoliciesDocumentsInteractor
import com.belvevia.sdk.notices.policy.interactor.GetPolicyFullDocumentInteractor
import com.belvevia.sdk.notices.policy.interactor.GetUserPoliciesStatusInteractor
import com.belvevia.sdk.notices.policy.interactor.UpdateUserPoliciesStatusInteractor
import com.belvevia.sdk.notices.privacy.interactor.GetNoticeInteractor
import com.belvevia.sdk.notices.privacy.interactor.GetNoticesByConsumerNetworkInteractor
import com.belvevia.sdk.notices.privacy.interactor.GetNoticesByNameInteractor
import com.belvevia.sdk.notices.privacy.interactor.GetNoticesInteractor
import com.belvevia.sdk.notices.privacy.interactor.GetPrivacySettingsInteractor
import com.belvevia.sdk.notices.privacy.interactor.SetNoticesStatusInteractor
import com.belvevia.sdk.notification.push.interactor.HandlePushNotificationInteractor
import com.belvevia.sdk.notification.push.interactor.ScheduleFirebaseUnregisterDeviceInteractor
import com.belvevia.sdk.payment.pay.interactor.GetTransactionsInteractor
import com.belvevia.sdk.payment.pay.interactor.PayPaymentPlanInteractor
import com.belvevia.sdk.payment.plan.interactor.GetAppointmentPaymentPlansInteractor
import com.belvevia.sdk.payment.plan.interactor.GetPatientPaymentPlansInteractor
import com.belvevia.sdk.payment.plan.interactor.GetPaymentPlansInteractor
import com.belvevia.sdk.user.address.addaddress.AddAddressInteractor
import com.belvevia.sdk.user.consumernetwork.interactors.AddConsumerNetworkInteractor
import com.belvevia.sdk.user.consumernetwork.interactors.GetConsumerNetworksInteractor
import com.belvevia.sdk.user.consumernetwork.interactors.SwitchConsumerNetworkInteractor
import com.belvevia.sdk.user.enrollment.identity.VerifyIdentityInteractor
import com.belvevia.sdk.user.patient.interactor.AddFamilyMemberInteractor
import dagger.Binds
import dagger.Module
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

@Module
internal abstract class InteractorsModule {

    @Binds
    @IntoMap
    @ClassKey(AppointmentReplaysInteractor::class)
    abstract fun bindAppointmentReplaysInteractor(interactor: AppointmentReplaysInteractor): Interactor<out Request, out Output>

    /**
     * The key and the parameter name the same class here and in every other method. If an entry
     * keyed one class but bound another, a lookup by the bound class would miss, and a lookup by
     * the key would return an object of a different type.
     */
    @Binds
    @IntoMap
    @ClassKey(AppointmentReplayMediaUrlInteractor::class)
    abstract fun bindAppointmentReplayMediaUrlInteractor(interactor: AppointmentReplayMediaUrlInteractor): Interactor<out Request, out Output>

    /**
     * The out projections let an interactor whose own type arguments are narrower subtypes of
     * Request and Output be stored under this single value type. By Kotlin's rules, any member
     * that takes the request type parameter as input cannot be called with a Request through this
     * projection.
     */
    @Binds
    @IntoMap
    @ClassKey(GetDoctorDetailsInteractor::class)
    abstract fun bindGetDoctorDetailsInteractor(interactor: GetDoctorDetailsInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(GetReferralsInteractor::class)
    abstract fun bindGetReferralsInteractor(interactor: GetReferralsInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(LoginAsPartnerInteractor::class)
    abstract fun bindLoginAsPartnerInteractor(interactor: LoginAsPartnerInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(CheckEligibilityInteractor::class)
    abstract fun bindCheckEligibilityInteractor(interactor: CheckEligibilityInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(PreRegisterWithNhsInteractor::class)
    abstract fun bindPreRegisterWithNhsInteractor(interactor: PreRegisterWithNhsInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(RegisterWithNhsGpInteractor::class)
    abstract fun bindRegisterWithNhsGpInteractor(interactor: RegisterWithNhsGpInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(UpdateUserPoliciesStatusInteractor::class)
    abstract fun bindUpdateUserPoliciesStatusInteractor(interactor: UpdateUserPoliciesStatusInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(GetNoticesInteractor::class)
    abstract fun bindGetNoticesInteractor(interactor: GetNoticesInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(ScheduleFirebaseUnregisterDeviceInteractor::class)
    abstract fun bindScheduleFirebaseUnregisterDeviceInteractor(interactor: ScheduleFirebaseUnregisterDeviceInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(GetConsumerNetworksInteractor::class)
    abstract fun bindGetConsumerNetworksInteractor(interactor: GetConsumerNetworksInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(GetInitialHealthCheckFlowsInteractor::class)
    abstract fun bindHealthCheckStatusInteractor(interactor: GetInitialHealthCheckFlowsInteractor): NoArgInteractor<out Output>

    /**
     * Declarations of both value types are interleaved throughout the class. Declaration order
     * does not decide which map an entry joins or how it is found; only the return type and key
     * do.
     */
    @Binds
    @IntoMap
    @ClassKey(GetPatientPaymentPlansInteractor::class)
    abstract fun bindGetPatientPaymentPlansInteractor(interactor: GetPatientPaymentPlansInteractor): NoArgInteractor<out Output>

    @Binds
    @IntoMap
    @ClassKey(LogInClinicalRecordsInteractor::class)
    abstract fun bindLogInClinicalRecordsInteractor(interactor: LogInClinicalRecordsInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(SaveMedicationsInteractor::class)
    abstract fun bindSaveMedicationsInteractor(interactor: SaveMedicationsInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(SaveChosenGpSurgeryInteractor::class)
    abstract fun bindSaveChosenGpSurgeryInteractor(interactor: SaveChosenGpSurgeryInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(GetNoticeInteractor::class)
    abstract fun bindGetNoticeInteractor(interactor: GetNoticeInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(GetNoticesByNameInteractor::class)
    abstract fun bindGetNoticesByNameInteractor(interactor: GetNoticesByNameInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(GetAppointmentPaymentPlansInteractor::class)
    abstract fun bindGetAppointmentPaymentPlansInteractor(interactor: GetAppointmentPaymentPlansInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(SwitchConsumerNetworkInteractor::class)
    abstract fun bindSwitchConsumerNetworkInteractor(interactor: SwitchConsumerNetworkInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(VerifyIdentityInteractor::class)
    abstract fun bindVerifyIdentityInteractor(interactor: VerifyIdentityInteractor): Interactor<out Request, out Output>

    /**
     * Moving an interactor between the two maps means changing this return type. The class must
     * then implement the other interface, and any caller that looked it up in the old map would
     * stop finding it.
     */
    @Binds
    @IntoMap
    @ClassKey(LoadFingerprintAuthConfigurationInteractor::class)
    abstract fun bindLoadFingerprintAuthConfigurationInteractor(interactor: LoadFingerprintAuthConfigurationInteractor): NoArgInteractor<out Output>

    @Binds
    @IntoMap
    @ClassKey(FingerprintLogInInteractor::class)
    abstract fun bindFingerprintLogInInteractor(interactor: FingerprintLogInInteractor): NoArgInteractor<out Output>

    @Binds
    @IntoMap
    @ClassKey(InsuranceCompaniesInteractor::class)
    abstract fun bindInsuranceCompaniesInteractor(interactor: InsuranceCompaniesInteractor): NoArgInteractor<out Output>

    @Binds
    @IntoMap
    @ClassKey(GetPoliciesDocumentsInteractor::class)
    abstract fun bindGetPoliciesDocumentsInteractor(interactor: GetPoliciesDocumentsInteractor): NoArgInteractor<out Output>

    @Binds
    @IntoMap
    @ClassKey(GetTransactionsInteractor::class)
    abstract fun bindGetTransactionsInteractor(interactor: GetTransactionsInteractor): NoArgInteractor<out Output>

    @Binds
    @IntoMap
    @ClassKey(GetReferralInteractor::class)
    abstract fun bindGetReferralInteractor(interactor: GetReferralInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(DownloadReferralInteractor::class)
    abstract fun bindDownloadReferralInteractor(interactor: DownloadReferralInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(ResetPasswordInteractor::class)
    abstract fun bindResetPasswordInteractor(interactor: ResetPasswordInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(GetAllergiesInteractor::class)
    abstract fun bindGetAllergiesInteractor(interactor: GetAllergiesInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(GetMedicationsInteractor::class)
    abstract fun bindGetMedicationsInteractor(interactor: GetMedicationsInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(PayPaymentPlanInteractor::class)
    abstract fun bindPayPaymentPlanInteractor(interactor: PayPaymentPlanInteractor): Interactor<out Request, out Output>

    /**
     * The return type wraps onto the next line only for length. It is the same NoArgInteractor
     * value type as the other no-argument entries, so this entry joins that map.
     */
    @Binds
    @IntoMap
    @ClassKey(RenewKongAuthTokenInteractor::class)
    abstract fun bindRenewKongAuthTokenInteractor(interactor: RenewKongAuthTokenInteractor):
            NoArgInteractor<out Output>

    @Binds
    @IntoMap
    @ClassKey(CheckUserLoggedInStatusInteractor::class)
    abstract fun bindCheckUserLoggedInStatusInteractor(interactor: CheckUserLoggedInStatusInteractor): NoArgInteractor<out Output>

    @Binds
    @IntoMap
    @ClassKey(GetPrivacySettingsInteractor::class)
    abstract fun bindGetPrivacySettingsInteractor(interactor: GetPrivacySettingsInteractor): NoArgInteractor<out Output>

    @Binds
    @IntoMap
    @ClassKey(CreatePasswordInteractor::class)
    abstract fun bindCreatePasswordInteractor(interactor: CreatePasswordInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(SaveAllergiesInteractor::class)
    abstract fun bindSaveAllergiesInteractor(interactor: SaveAllergiesInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(DeletePharmacyInteractor::class)
    abstract fun bindDeletePharmacyInteractor(interactor: DeletePharmacyInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(HandlePushNotificationInteractor::class)
    abstract fun bindHandlePushNotificationInteractor(interactor: HandlePushNotificationInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(AddAddressInteractor::class)
    abstract fun bindAddAddressInteractor(interactor: AddAddressInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(AddConsumerNetworkInteractor::class)
    abstract fun bindAddConsumerNetworkInteractor(interactor: AddConsumerNetworkInteractor): Interactor<out Request, out Output>

    /**
     * The return type of each binding, not the package, decides which map an interactor joins.
     * This cancellation-reasons entry goes in the no-argument map, while
     * AppointmentLowRatingReasonsInteractor from the same package is bound as a request-taking
     * Interactor.
     */
    @Binds
    @IntoMap
    @ClassKey(GetAppointmentCancellationReasonsInteractor::class)
    abstract fun bindGetAppointmentCancellationReasonsInteractor(interactor: GetAppointmentCancellationReasonsInteractor): NoArgInteractor<out Output>

    /**
     * Unregistering and registering the device are separate keys in the same no-argument map, each
     * found only under its own class. This module imposes no order between them.
     */
    @Binds
    @IntoMap
    @ClassKey(UnregisterDeviceForAuthenticationInteractor::class)
    abstract fun bindUnregisterDeviceForAuthenticationInteractor(interactor: UnregisterDeviceForAuthenticationInteractor): NoArgInteractor<out Output>

    @Binds
    @IntoMap
    @ClassKey(FingerprintAuthenticateInteractor::class)
    abstract fun bindFingerprintAuthenticateInteractor(interactor: FingerprintAuthenticateInteractor): NoArgInteractor<out Output>

    @Binds
    @IntoMap
    @ClassKey(GetEligibleCitiesInteractor::class)
    abstract fun bindGetEligibleCitiesInteractor(interactor: GetEligibleCitiesInteractor): NoArgInteractor<out Output>

    @Binds
    @IntoMap
    @ClassKey(AvailableDoctorsInteractor::class)
    abstract fun bindAvailableDoctorsInteractor(interactor: AvailableDoctorsInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(RateAppointmentInteractor::class)
    abstract fun bindRateAppointmentInteractor(interactor: RateAppointmentInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(AppointmentLowRatingReasonsInteractor::class)
    abstract fun bindAppointmentLowRatingReasonsInteractor(interactor: AppointmentLowRatingReasonsInteractor): Interactor<out Request, out Output>

    /**
     * As with the health-check flows entry, the method name differs from the bound class. The map
     * key is GetConditionDetailsInteractor, and its return type places it in the request-taking
     * map.
     */
    @Binds
    @IntoMap
    @ClassKey(GetConditionDetailsInteractor::class)
    abstract fun bindHealthCheckInteractor(interactor: GetConditionDetailsInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(GetPolicyFullDocumentInteractor::class)
    abstract fun bindGetPolicyFullDocumentInteractor(interactor: GetPolicyFullDocumentInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(SetNoticesStatusInteractor::class)
    abstract fun bindSetNoticesStatusInteractor(interactor: SetNoticesStatusInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(GetNoticesByConsumerNetworkInteractor::class)
    abstract fun bindGetNoticesByConsumerNetworkInteractor(interactor: GetNoticesByConsumerNetworkInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(GetPaymentPlansInteractor::class)
    abstract fun bindGetPaymentPlansInteractor(interactor: GetPaymentPlansInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(AddFamilyMemberInteractor::class)
    abstract fun bindAddFamilyMemberInteractor(interactor: AddFamilyMemberInteractor): Interactor<out Request, out Output>

    @Binds
    @IntoMap
    @ClassKey(RegisterDeviceForAuthenticationInteractor::class)
    abstract fun bindRegisterDeviceForAuthenticationInteractor(interactor: RegisterDeviceForAuthenticationInteractor): NoArgInteractor<out Output>

    @Binds
    @IntoMap
    @ClassKey(LogoutInteractor::class)
    abstract fun bindLogoutInteractor(interactor: LogoutInteractor): NoArgInteractor<out Output>

    /**
     * A lookup for a class with no entry here gets null from the map's get, because Dagger builds
     * an ordinary Map holding only the declared keys.
     */
    @Binds
    @IntoMap
    @ClassKey(GetUserPoliciesStatusInteractor::class)
    abstract fun bindGetUserPoliciesStatusInteractor(interactor: GetUserPoliciesStatusInteractor): NoArgInteractor<out Output>
}
