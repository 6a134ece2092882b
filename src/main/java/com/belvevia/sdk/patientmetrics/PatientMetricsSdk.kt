/*
 * Static entry point that hands out the three patient metrics API flavours by reading them from
 * the core SDK's internal dependency graph.
 */
package com.belvevia.sdk.patientmetrics

import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.patientmetrics.experimental.PatientMetricsRxApi

object PatientMetricsSdk {

    @JvmStatic
    val apiInstance: PatientMetricsApi get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getPatientMetricsApi()

    /**
     * Experimental API that provides access to RxJava2.
     * Consider this API unstable.
     */
    @JvmStatic
    val rxApiInstance: PatientMetricsRxApi get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getPatientMetricsRxApi()

    /**
     * Suspending-free Call-based variant, resolved the same way as the other two getters.
     */
    @JvmStatic
    val v2ApiInstance: PatientMetricsV2Api get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getPatientMetricsV2Api()

}
