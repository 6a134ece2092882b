/*
 * Retrofit interface that reads one pharmacy supplier by id as a delivery type model, sent with
 * the RUBY service header instead of the AI header the prescription endpoints use.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network

import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.DeliveryTypeModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

internal interface PharmacySuppliersApi {
    @Headers("Service: RUBY", "Authorization-Scope: basic", "Accept: application/json")
    @GET("api/v2/pharmacy_suppliers/{deliveryTypeId}")
    fun getPharmacySupplier(@Path("deliveryTypeId") deliveryTypeId: String): Single<DeliveryTypeModel>
}
