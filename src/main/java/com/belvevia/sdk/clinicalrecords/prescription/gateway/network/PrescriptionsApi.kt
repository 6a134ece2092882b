/*
 * Retrofit interface for the prescription-provider endpoints. It reads a prescription and its
 * delivery methods, posts pickup or home delivery requests, and posts a postcode to list pharmacy
 * suppliers. Every method requests both the basic and clinical authorization scopes.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network

import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.DeliveryPostCode
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.DeliveryTypeModel
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.PrescriptionModel
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.SendToHomeModel
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.SendToPharmacyModel
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface PrescriptionsApi {

    /**
     * Retrofit adds each repeated header instead of replacing it, so the request carries two
     * Authorization-Scope headers.
     */
    @Headers(
            "Service: AI",
            "Authorization-Scope: basic",
            "Authorization-Scope: clinical")
    @GET("prescription-provider/v1/prescriptions/{prescription_id}")
    fun getPrescriptionModel(@Path("prescription_id") prescriptionId: String): Single<PrescriptionModel>

    /**
     * Delivery methods come back as plain strings. The gateway calls this only when the patient's
     * decision is pending.
     */
    @Headers("Service: AI", "Authorization-Scope: basic", "Authorization-Scope: clinical")
    @GET("prescription-provider/v1/prescriptions/{prescription_id}/delivery-methods")
    fun getDeliveryMethods(@Path("prescription_id") prescriptionId: String): Single<List<String>>

    @Headers(
            "Service: AI",
            "Authorization-Scope: basic",
            "Authorization-Scope: clinical")
    /**
     * A Completable result discards any response body, so only success or an error status reaches
     * the gateway.
     */
    @POST("prescription-provider/v1/prescriptions/{prescription_id}/request-pharmacy-pickup")
    fun requestPharmacyPickup(
            @Path("prescription_id") prescriptionId: String,
            @Body sendToPharmacyModel: SendToPharmacyModel): Completable

    /**
     * The body carries the supplier id and the address id chosen by the caller.
     */
    @Headers("Service: AI", "Authorization-Scope: basic", "Authorization-Scope: clinical")
    @POST("prescription-provider/v1/prescriptions/{prescription_id}/request-home-delivery")
    fun requestHomeDelivery(
        @Path("prescription_id") prescriptionId: String,
        @Body sendToHomeModel: SendToHomeModel): Completable

    @Headers(
            "Service: AI",
            "Authorization-Scope: basic",
            "Authorization-Scope: clinical")
    @POST("prescription-provider/v1/prescriptions/{prescriptionId}/pharmacy-suppliers")
    fun getPharmacySuppliers(
            @Path("prescriptionId") prescriptionId: String,
            @Body deliveryPostCode: DeliveryPostCode
    ): Single<List<DeliveryTypeModel>>
}
