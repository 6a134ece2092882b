/*
 * Maps each SDK API interface to the concrete class that serves it, so that code asking the Dagger
 * graph for an interface receives that implementation. Each binding is an abstract @Binds method
 * whose one parameter is the implementation and whose return type is the interface. Dagger reads
 * these declarations at compile time, and no method body is ever written or called. Every binding
 * is also @Reusable, so Dagger may cache an instance and hand it out again, but it does not
 * promise a single one. Plain, V2 and Rx-style interfaces of the same feature are distinct keys,
 * and each needs its own binding.
 */
package com.belvevia.sdk.core.di

import com.belvevia.sdk.appointment.AppointmentApi
import com.belvevia.sdk.appointment.AppointmentApiImpl
import com.belvevia.sdk.appointment.AppointmentV2Api
import com.belvevia.sdk.appointment.AppointmentV2ApiImpl
import com.belvevia.sdk.appointment.experimental.AppointmentRxApi
import com.belvevia.sdk.appointment.experimental.AppointmentRxApiImpl
import com.belvevia.sdk.auth.AuthApi
import com.belvevia.sdk.auth.AuthApiImpl
import com.belvevia.sdk.auth.experimental.AuthRxApi
import com.belvevia.sdk.auth.experimental.AuthRxApiImpl
import com.belvevia.sdk.chat.experimental.ChatRxApi
import com.belvevia.sdk.chat.experimental.ChatRxApiImpl
import com.belvevia.sdk.clinicalrecords.ClinicalRecordsApi
import com.belvevia.sdk.clinicalrecords.ClinicalRecordsApiImpl
import com.belvevia.sdk.clinicalrecords.experimental.ClinicalRecordsRxApi
import com.belvevia.sdk.clinicalrecords.experimental.ClinicalRecordsRxApiImpl
import com.belvevia.sdk.healthcheck.DefaultHealthcheckV2Api
import com.belvevia.sdk.healthcheck.HealthCheckApi
import com.belvevia.sdk.healthcheck.HealthcheckV2Api
import com.belvevia.sdk.healthcheck.LegacyHealthCheckApi
import com.belvevia.sdk.healthcheck.experimental.HealthCheckRxApi
import com.belvevia.sdk.healthcheck.experimental.HealthCheckRxApiImpl
import com.belvevia.sdk.healthmanagement.HealthManagementApi
import com.belvevia.sdk.healthmanagement.HealthManagementV2Api
import com.belvevia.sdk.healthmanagement.HealthManagementV2ApiImpl
import com.belvevia.sdk.healthmanagement.LegacyHealthManagementApi
import com.belvevia.sdk.healthmanagement.experimental.HealthManagementRxApi
import com.belvevia.sdk.healthmanagement.experimental.HealthManagementRxImpl
import com.belvevia.sdk.healthrecords.HealthRecordsApi
import com.belvevia.sdk.healthrecords.HealthRecordsApiImpl
import com.belvevia.sdk.healthrecords.triage.experimental.HealthRecordsRxApi
import com.belvevia.sdk.healthrecords.triage.experimental.HealthRecordsRxApiImpl
import com.belvevia.sdk.maps.MapsApi
import com.belvevia.sdk.maps.MapsV2Api
import com.belvevia.sdk.maps.MapsV2ApiImpl
import com.belvevia.sdk.maps.RxMapsApiAdapter
import com.belvevia.sdk.maps.experimental.MapsRxApi
import com.belvevia.sdk.maps.experimental.MapsRxApiImpl
import com.belvevia.sdk.nhsgp.NhsGpApi
import com.belvevia.sdk.nhsgp.NhsGpApiImpl
import com.belvevia.sdk.nhsgp.NhsGpV2Api
import com.belvevia.sdk.nhsgp.NhsGpV2ApiImpl
import com.belvevia.sdk.nhsgp.experimental.NhsGpRxApi
import com.belvevia.sdk.nhsgp.experimental.NhsGpRxApiImpl
import com.belvevia.sdk.notices.NoticesApi
import com.belvevia.sdk.notices.NoticesApiImpl
import com.belvevia.sdk.notices.experimental.NoticesRxApi
import com.belvevia.sdk.notices.experimental.NoticesRxApiDelegate
import com.belvevia.sdk.notification.NotificationApi
import com.belvevia.sdk.notification.NotificationApiImpl
import com.belvevia.sdk.notification.experimental.NotificationRxApi
import com.belvevia.sdk.notification.experimental.NotificationRxApiImpl
import com.belvevia.sdk.patientmetrics.PatientMetricsApi
import com.belvevia.sdk.patientmetrics.PatientMetricsApiImpl
import com.belvevia.sdk.patientmetrics.PatientMetricsV2Api
import com.belvevia.sdk.patientmetrics.PatientMetricsV2ApiImpl
import com.belvevia.sdk.patientmetrics.experimental.PatientMetricsRxApi
import com.belvevia.sdk.patientmetrics.experimental.PatientMetricsRxApiImpl
import com.belvevia.sdk.payment.PaymentApi
import com.belvevia.sdk.payment.PaymentApiImpl
import com.belvevia.sdk.payment.PaymentV2Api
import com.belvevia.sdk.payment.PaymentV2ApiImpl
import com.belvevia.sdk.user.UserApi
import com.belvevia.sdk.user.UserApiImpl
import com.belvevia.sdk.user.UserV2Api
import com.belvevia.sdk.user.UserV2ApiImpl
import com.belvevia.sdk.user.experimental.UserRxApi
import com.belvevia.sdk.user.experimental.UserRxApiImpl
import dagger.Binds
import dagger.Module
import dagger.Reusable

@Module
internal abstract class ApiBindingsModule {

    @Binds
    @Reusable
    abstract fun bindClinicalRecordsApi(clinicalRecordsApiImpl: ClinicalRecordsApiImpl): ClinicalRecordsApi

    /**
     * Declaration order has no effect because Dagger resolves bindings by type. A second binding
     * returning NhsGpRxApi anywhere in the same graph would be a duplicate-binding compile error.
     */
    @Binds
    @Reusable
    abstract fun bindNhsGpRxApi(nhsGpRxApiImpl: NhsGpRxApiImpl): NhsGpRxApi

    /**
     * The implementation type need not end in Impl: NoticesRxApi is satisfied by
     * NoticesRxApiDelegate. Switching to another class means changing only this parameter type.
     */
    @Binds
    @Reusable
    abstract fun bindNoticesRxApi(noticesRxApiDelegate: NoticesRxApiDelegate): NoticesRxApi

    @Binds
    @Reusable
    abstract fun bindPatientMetricsV2Api(
        patientMetricsV2ApiImpl: PatientMetricsV2ApiImpl
    ): PatientMetricsV2Api

    @Binds
    @Reusable
    abstract fun bindUserApi(userApiImpl: UserApiImpl): UserApi

    @Binds
    @Reusable
    abstract fun bindAppointmentApi(appointmentApiImpl: AppointmentApiImpl): AppointmentApi

    @Binds
    @Reusable
    abstract fun bindAuthRxApi(authRxApiImpl: AuthRxApiImpl): AuthRxApi

    @Binds
    @Reusable
    abstract fun bindChatRxApi(chatRxApiImpl: ChatRxApiImpl): ChatRxApi

    /**
     * HealthManagementApi goes to LegacyHealthManagementApi, while HealthManagementV2Api is bound
     * separately to HealthManagementV2ApiImpl further down. Callers therefore get different
     * classes depending on which interface they inject.
     */
    @Binds
    @Reusable
    abstract fun bindHealthManagementApi(
        legacyHealthManagementApi: LegacyHealthManagementApi
    ): HealthManagementApi

    /**
     * The plain MapsApi key is served by RxMapsApiAdapter. That is a different class from
     * MapsRxApiImpl, which serves MapsRxApi further down.
     */
    @Binds
    @Reusable
    abstract fun bindMapsApi(rxMapsApiAdapter: RxMapsApiAdapter): MapsApi

    @Binds
    @Reusable
    abstract fun bindPaymentApi(paymentApiImpl: PaymentApiImpl): PaymentApi

    @Binds
    @Reusable
    abstract fun bindPaymentV2Api(paymentV2ApiImpl: PaymentV2ApiImpl): PaymentV2Api

    @Binds
    @Reusable
    abstract fun bindUserV2Api(userV2ApiImpl: UserV2ApiImpl): UserV2Api

    @Binds
    @Reusable
    abstract fun bindAppointmentV2Api(
        appointmentV2ApiImpl: AppointmentV2ApiImpl
    ): AppointmentV2Api

    @Binds
    @Reusable
    abstract fun bindAuthApi(authApiImpl: AuthApiImpl): AuthApi

    @Binds
    @Reusable
    abstract fun bindClinicalRecordsRxApi(
        clinicalRecordsRxApiImpl: ClinicalRecordsRxApiImpl
    ): ClinicalRecordsRxApi

    @Binds
    @Reusable
    abstract fun bindNhsGpApi(nhsGpApiImpl: NhsGpApiImpl): NhsGpApi

    @Binds
    @Reusable
    abstract fun bindNhsGpV2Api(nhsGpV2ApiImpl: NhsGpV2ApiImpl): NhsGpV2Api

    @Binds
    @Reusable
    abstract fun bindNotificationApi(
        notificationApiImpl: NotificationApiImpl
    ): NotificationApi

    @Binds
    @Reusable
    abstract fun bindNotificationRxApi(
        notificationRxApiImpl: NotificationRxApiImpl
    ): NotificationRxApi

    @Binds
    @Reusable
    abstract fun bindPatientMetricsApi(
        patientMetricsApiImpl: PatientMetricsApiImpl
    ): PatientMetricsApi

    @Binds
    @Reusable
    abstract fun bindHealthManagementV2Api(
        healthManagementV2ApiImpl: HealthManagementV2ApiImpl
    ): HealthManagementV2Api

    @Binds
    @Reusable
    abstract fun bindPatientMetricsRxApi(
        patientMetricsRxApiImpl: PatientMetricsRxApiImpl
    ): PatientMetricsRxApi

    @Binds
    @Reusable
    abstract fun bindAppointmentRxApi(
        appointmentRxApiImpl: AppointmentRxApiImpl
    ): AppointmentRxApi

    /**
     * This follows the same split as health management: HealthCheckApi uses LegacyHealthCheckApi,
     * and HealthcheckV2Api uses DefaultHealthcheckV2Api. HealthcheckV2Api, with a lower-case c, is
     * a separate type from HealthCheckApi.
     */
    @Binds
    @Reusable
    abstract fun bindHealthCheckApi(
        legacyHealthCheckApi: LegacyHealthCheckApi
    ): HealthCheckApi

    @Binds
    @Reusable
    abstract fun bindHealthManagementRxApi(
        healthManagementRxImpl: HealthManagementRxImpl
    ): HealthManagementRxApi

    @Binds
    @Reusable
    abstract fun bindMapsV2Api(mapsV2ApiImpl: MapsV2ApiImpl): MapsV2Api

    @Binds
    @Reusable
    abstract fun bindMapsRxApi(mapsRxApiImpl: MapsRxApiImpl): MapsRxApi

    @Binds
    @Reusable
    abstract fun bindHealthcheckV2Api(
        defaultHealthcheckV2Api: DefaultHealthcheckV2Api
    ): HealthcheckV2Api

    @Binds
    @Reusable
    abstract fun bindNoticesApi(noticesApiImpl: NoticesApiImpl): NoticesApi

    @Binds
    @Reusable
    abstract fun bindUserRxApi(userRxApiImpl: UserRxApiImpl): UserRxApi

    @Binds
    @Reusable
    abstract fun bindHealthRecordsApi(
        healthRecordsApiImpl: HealthRecordsApiImpl
    ): HealthRecordsApi

    @Binds
    @Reusable
    abstract fun bindHealthRecordsRxApi(
        healthRecordsRxApiImpl: HealthRecordsRxApiImpl
    ): HealthRecordsRxApi

    @Binds
    @Reusable
    abstract fun bindHealthCheckRxApi(
        healthCheckRxApiImpl: HealthCheckRxApiImpl
    ): HealthCheckRxApi
}
