/*
 * Declares the Retrofit endpoints for searching prescription templates, listing pharmacies,
 * reordering and marking collection. All but the suspending collection call return RxJava types.
 * Every endpoint sends the service and JSON accept headers from the companion object. The template
 * searches, selected-pharmacy lookup and reorder also send both the basic and clinical
 * authorization scopes. The delivery-pharmacy and collection calls send only a basic scope, plus a
 * sync request mode.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network

import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.DeliveryPharmacyResponse
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.NhsPharmaciesResponseModel
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.dto.RepeatPrescriptionsResponse
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.request.GetRepeatPrescriptionsRequestModel
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.request.GetSingleRepeatPrescriptionRequestModel
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.request.ReorderRepeatPrescriptionRequestModel
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface RepeatPrescriptionService {

    /**
     * The size=50 query caps one response at 50 templates, and the include list asks for the
     * latest reorder, latest pharmacy and unissued repeats.
     */
    @POST("patient-medications/v1/templates/search?include=latest_reorder,latest_pharmacy,unissued_repeats&size=50")
    @Headers(
        HEADER_SERVICE_CODE,
        HEADER_SCOPE,
        HEADER_CLINICAL,
        HEADER_ACCEPT_JSON
    )
    fun searchPatientTemplates(@Body request: GetRepeatPrescriptionsRequestModel): Single<RepeatPrescriptionsResponse>

    /**
     * Uses the same search path without a size parameter; the body's template_id narrows the
     * search to one template.
     */
    @POST("patient-medications/v1/templates/search?include=latest_reorder,latest_pharmacy,unissued_repeats")
    @Headers(
        HEADER_SERVICE_CODE,
        HEADER_SCOPE,
        HEADER_CLINICAL,
        HEADER_ACCEPT_JSON
    )
    fun searchTemplate(@Body request: GetSingleRepeatPrescriptionRequestModel): Single<RepeatPrescriptionsResponse>

    /**
     * Requests only the first page of at most ten selected pharmacies.
     */
    @GET("patient-medications/v1/patients/{patient_id}/selected-pharmacies?page=0&size=10")
    @Headers(
        HEADER_SERVICE_CODE,
        HEADER_SCOPE,
        HEADER_CLINICAL,
        HEADER_ACCEPT_JSON
    )
    fun getSelectedPharmacies(@Path("patient_id") patientId: String): Single<NhsPharmaciesResponseModel>

    /**
     * Uses the geolocation gateway path rather than the patient-medications one, with the region
     * fixed by regionIsoCode=GB.
     */
    @GET("ip-api-gateway/ip/v2/geolocation/places/pharmacy_delivery?regionIsoCode=GB")
    @Headers(
        HEADER_SERVICE_CODE,
        HEADER_AUTH_SCOPE,
        HEADER_ACCEPT_JSON,
        HEADER_SYNC
    )
    fun getPharmacyDelivery(): Single<DeliveryPharmacyResponse>

    /**
     * The template_id path segment receives the prescription id that the network gateway passes
     * in.
     */
    @POST("patient-medications/v1/templates/{template_id}/reorders")
    @Headers(
        HEADER_SERVICE_CODE,
        HEADER_SCOPE,
        HEADER_CLINICAL,
        HEADER_ACCEPT_JSON
    )
    fun reorderTemplate(
        @Path("template_id") templateId: String,
        @Body request: ReorderRepeatPrescriptionRequestModel
    ): Completable

    @POST("patient-medications/v1/templates/{prescription_id}/collected")
    @Headers(
        HEADER_SERVICE_CODE,
        HEADER_SCOPE,
        HEADER_ACCEPT_JSON,
        HEADER_SYNC
    )
    suspend fun markCollected(@Path("prescription_id") prescriptionId: String)

    companion object {
        private const val HEADER_SCOPE = "Authorization-Scope: basic"
        private const val HEADER_CLINICAL = "Authorization-Scope: clinical"
        private const val HEADER_ACCEPT_JSON = "Accept: application/json"
        private const val HEADER_AUTH_SCOPE = "Authorization-Scope: basic"
        private const val HEADER_SERVICE_CODE = "Service: AI"
        private const val HEADER_SYNC = "X-Request-Mode: sync"
    }
}
