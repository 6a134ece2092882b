/*
 * Retrofit endpoints that register and delete a patient's authenticated device. Each returns a
 * Completable that reports only completion or error. Registration sends two Authorization-Scope
 * header values, basic and clinical, while deletion sends only basic.
 */
package com.belvevia.sdk.auth.fingerprint.gateway.device

import com.belvevia.sdk.auth.fingerprint.gateway.device.body.RegisterDeviceRequestBody

import io.reactivex.Completable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface DeviceRegistrationService {

    @Headers(
        "Service: RUBY",
        "Authorization-Scope: basic",
        "Authorization-Scope: clinical"
    )
    @POST("api/v1/patients/{patientId}/authenticated_devices")
    fun registerDevice(
        @Path("patientId") patientId: String,
        @Body requestBody: RegisterDeviceRequestBody
    ): Completable

    /**
     * Removes one device by its id under the patient's path; unlike registration it sends no body.
     */
    @DELETE("api/v1/patients/{patientId}/authenticated_devices/{deviceId}")
    @Headers(
        "Service: RUBY",
        "Authorization-Scope: basic"
    )
    fun deleteAuthenticatedDevice(
        @Path("patientId") patientId: String,
        @Path("deviceId") deviceId: String
    ): Completable

}
