/*
 * Retrofit declarations for the patient address endpoint. Both calls use the same path and send
 * the same service and authorization-scope headers, each returning a single-emission Rx result.
 */
package com.belvevia.sdk.user.address.gateway.remote

import com.belvevia.sdk.common.address.gateway.network.response.AddressModel
import com.belvevia.sdk.user.address.gateway.remote.request.AddAddressRequestBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface AddressesService {

    /**
     * The patient id fills the path segment, and the wrapped address goes in the POST body; the
     * created address model is emitted from the response.
     */
    @POST("api/v1/patients/{patient-id}/addresses")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun addAddress(
        @Path("patient-id") patientId: String,
        @Body body: AddAddressRequestBody
    ): Single<AddressModel>

    @GET("api/v1/patients/{patient-id}/addresses")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getAddresses(@Path("patient-id") patientId: String): Single<List<AddressModel>>
}
