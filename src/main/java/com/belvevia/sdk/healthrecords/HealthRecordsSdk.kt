package com.belvevia.sdk.healthrecords

import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.healthrecords.triage.experimental.HealthRecordsRxApi

/**
 * Root object of the HealthRecords SDK. Through this the consuming application can get access to
 * the API of the HealthRecords SDK.
 */

object HealthRecordsSdk {

    /**
     * Returns instance of the HealthRecords SDK API.
     */

    @JvmStatic
    val apiInstance: HealthRecordsApi
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getHealthRecordsApi()

    /**
     * Returns instance of the HealthRecords SDK Rx API.
     */

    @JvmStatic
    val rxApiInstance: HealthRecordsRxApi
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getHealthRecordsRxApi()
}
