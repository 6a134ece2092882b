package com.belvevia.sdk.appointment

import com.belvevia.sdk.appointment.experimental.AppointmentRxApi
import com.belvevia.sdk.core.BabylonSdk
import kotlin.jvm.JvmStatic

/**
 * Appointment SDK public interface.
 */
object AppointmentSdk {

    /**
     * Get API of the Appointment SDK.
     *
     * @return [AppointmentApi]
     */
    @JvmStatic
    val apiInstance: AppointmentApi
        get() = BabylonSdk.coreSdkInternalComponent
            .getApiSubcomponent()
            .getAppointmentApi()

    /**
     * Get Rx API of the Appointment SDK.
     *
     * @return [AppointmentRxApi]
     */
    @JvmStatic
    val rxApiInstance: AppointmentRxApi
        get() = BabylonSdk.coreSdkInternalComponent
            .getApiSubcomponent()
            .getAppointmentRxApi()

    /**
     * Get V2 API of the Appointment SDK.
     *
     * @return [AppointmentV2Api]
     */
    @JvmStatic
    val v2ApiInstance: AppointmentV2Api
        get() = BabylonSdk.coreSdkInternalComponent
            .getApiSubcomponent()
            .getAppointmentV2Api()
}
