package com.belvevia.sdk.clinicalrecords

import com.belvevia.sdk.clinicalrecords.experimental.ClinicalRecordsRxApi
import com.belvevia.sdk.core.BabylonSdk

/**
 * This object is an entry point for invoking the ClinicalRecord SDK functionality.
 */
public object ClinicalRecordsSdk {
    /**
     * [ClinicalRecordsApi] instance used for retrieving API with authentication feature available.
     */
    @JvmStatic
    public val apiInstance: ClinicalRecordsApi
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getClinicalRecordsApi()

    /**
     * [ClinicalRecordsRxApi] instance used to retrieve API for authenticating a user
     * to use Clinical Records related features.
     */
    @JvmStatic
    public val rxApiInstance: ClinicalRecordsRxApi
        get() = BabylonSdk.coreSdkInternalComponent.getApiSubcomponent().getClinicalRecordsRxApi()
}
