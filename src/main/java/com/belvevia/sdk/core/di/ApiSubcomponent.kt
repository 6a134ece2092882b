/*
 * Exposes the SDK's feature API objects as Dagger provision methods on a subcomponent. A caller
 * gets an instance from CoreSdkInternalComponent.getApiSubcomponent() and then calls one getter
 * per API; Dagger generates each getter's body at compile time, building the object from
 * ApiBindingsModule or from bindings of the parent graph. The subcomponent carries no scope
 * annotation, so an API whose binding is unscoped is built anew on each getter call, while one
 * bound with the parent's scope is shared. Getter order has no effect; only each return type
 * selects the binding.
 */
package com.belvevia.sdk.core.di

import com.belvevia.sdk.appointment.AppointmentApi
import com.belvevia.sdk.appointment.AppointmentV2Api
import com.belvevia.sdk.appointment.experimental.AppointmentRxApi
import com.belvevia.sdk.auth.AuthApi
import com.belvevia.sdk.auth.experimental.AuthRxApi
import com.belvevia.sdk.chat.experimental.ChatRxApi
import com.belvevia.sdk.clinicalrecords.ClinicalRecordsApi
import com.belvevia.sdk.clinicalrecords.experimental.ClinicalRecordsRxApi
import com.belvevia.sdk.common.CommonApi
import com.belvevia.sdk.common.CommonV2Api
import com.belvevia.sdk.common.experimental.CommonRxApi
import com.belvevia.sdk.healthcheck.HealthCheckApi
import com.belvevia.sdk.healthcheck.HealthcheckV2Api
import com.belvevia.sdk.healthcheck.experimental.HealthCheckRxApi
import com.belvevia.sdk.healthmanagement.HealthManagementApi
import com.belvevia.sdk.healthmanagement.HealthManagementV2Api
import com.belvevia.sdk.healthmanagement.experimental.HealthManagementRxApi
import com.belvevia.sdk.healthrecords.HealthRecordsApi
import com.belvevia.sdk.healthrecords.triage.experimental.HealthRecordsRxApi
import com.belvevia.sdk.maps.MapsApi
import com.belvevia.sdk.maps.MapsV2Api
import com.belvevia.sdk.maps.experimental.MapsRxApi
import com.belvevia.sdk.nhsgp.NhsGpApi
import com.belvevia.sdk.nhsgp.NhsGpV2Api
import com.belvevia.sdk.nhsgp.experimental.NhsGpRxApi
import com.belvevia.sdk.notices.NoticesApi
import com.belvevia.sdk.notices.experimental.NoticesRxApi
import com.belvevia.sdk.notification.NotificationApi
import com.belvevia.sdk.notification.experimental.NotificationRxApi
import com.belvevia.sdk.patientmetrics.PatientMetricsApi
import com.belvevia.sdk.patientmetrics.PatientMetricsV2Api
import com.belvevia.sdk.patientmetrics.experimental.PatientMetricsRxApi
import com.belvevia.sdk.payment.PaymentApi
import com.belvevia.sdk.payment.PaymentV2Api
import com.belvevia.sdk.user.UserApi
import com.belvevia.sdk.user.UserV2Api
import com.belvevia.sdk.user.experimental.UserRxApi

import dagger.Subcomponent

/**
 * Obtained through CoreSdkInternalComponent.getApiSubcomponent(), so besides ApiBindingsModule it can resolve
 * any binding of the parent graph, including the Application and ClientConfig instances.
 */
@Subcomponent(modules = [ApiBindingsModule::class])
interface ApiSubcomponent {

    fun getHealthRecordsApi(): HealthRecordsApi

    fun getClinicalRecordsApi(): ClinicalRecordsApi

    fun getMapsV2Api(): MapsV2Api

    /**
     * The Rx getters return types from experimental packages; adding a getter for a type with no
     * binding in the graph fails Dagger's compile-time check rather than failing at run time.
     */
    fun getNhsGpRxApi(): NhsGpRxApi

    fun getMapsApi(): MapsApi

    fun getNhsGpApi(): NhsGpApi

    fun getAuthApi(): AuthApi

    fun getNhsGpV2Api(): NhsGpV2Api

    /**
     * The V2 type is spelled HealthcheckV2Api, unlike HealthCheckApi, so the two must be imported
     * and referenced by these exact names.
     */
    fun getHealthcheckV2Api(): HealthcheckV2Api

    fun getUserRxApi(): UserRxApi

    fun getAppointmentV2Api(): AppointmentV2Api

    fun getHealthCheckApi(): HealthCheckApi

    fun getAuthRxApi(): AuthRxApi

    /**
     * HealthRecordsRxApi is imported from the triage.experimental package, not from a
     * healthrecords.experimental package like the other Rx types follow.
     */
    fun getHealthRecordsRxApi(): HealthRecordsRxApi

    fun getUserApi(): UserApi

    fun getAppointmentRxApi(): AppointmentRxApi

    fun getUserV2Api(): UserV2Api

    fun getHealthManagementApi(): HealthManagementApi

    fun getNotificationApi(): NotificationApi

    fun getHealthCheckRxApi(): HealthCheckRxApi

    fun getPatientMetricsApi(): PatientMetricsApi

    fun getPatientMetricsRxApi(): PatientMetricsRxApi

    /**
     * Chat appears here only as an Rx API; the parent component also exposes a
     * ConversationSubcomponent factory from the chat package.
     */
    fun getChatRxApi(): ChatRxApi

    fun getPatientMetricsV2Api(): PatientMetricsV2Api

    fun getPaymentV2Api(): PaymentV2Api

    fun getNoticesRxApi(): NoticesRxApi

    fun getHealthManagementRxApi(): HealthManagementRxApi

    fun getNoticesApi(): NoticesApi

    fun getHealthManagementV2Api(): HealthManagementV2Api

    fun getAppointmentApi(): AppointmentApi

    fun getNotificationRxApi(): NotificationRxApi

    fun getCommonV2Api(): CommonV2Api

    fun getCommonRxApi(): CommonRxApi

    fun getMapsRxApi(): MapsRxApi

    fun getClinicalRecordsRxApi(): ClinicalRecordsRxApi

    fun getPaymentApi(): PaymentApi

    fun getCommonApi(): CommonApi
}
