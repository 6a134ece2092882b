/*
 * Turns the gateway's register and unregister requests into calls on the Retrofit service and
 * hands back the service's Completable unchanged, so completion and errors come straight from the
 * HTTP call.
 */
package com.belvevia.sdk.auth.fingerprint.gateway.network

import com.belvevia.sdk.auth.fingerprint.gateway.DeviceRegistrationGateway
import com.belvevia.sdk.auth.fingerprint.gateway.device.DeviceRegistrationService
import com.belvevia.sdk.auth.fingerprint.gateway.request.RegisterDeviceRequest
import com.belvevia.sdk.auth.fingerprint.gateway.request.UnregisterDeviceRequest
import com.belvevia.sdk.auth.fingerprint.gateway.device.body.RegisterDeviceRequestBody

import io.reactivex.Completable

import javax.inject.Inject

class DeviceRegistrationGatewayImpl @Inject constructor(
    private val registrationService: DeviceRegistrationService
) : DeviceRegistrationGateway {
    override fun registerDevice(request: RegisterDeviceRequest): Completable {
        // Only the public key, device id and OS go into the JSON body.
        val requestBody = RegisterDeviceRequestBody(
            publicKey = request.publicKey,
            deviceId = request.deviceId,
            os = request.os
        )
        // patientId travels in the URL path, not in the body.
        return registrationService.registerDevice(request.patientId, requestBody)
    }

    /**
     * Both ids fill path segments; the DELETE has no body.
     */
    override fun unregisterDevice(request: UnregisterDeviceRequest): Completable =
        registrationService.deleteAuthenticatedDevice(
            patientId = request.patientId,
            deviceId = request.deviceId
        )
}
