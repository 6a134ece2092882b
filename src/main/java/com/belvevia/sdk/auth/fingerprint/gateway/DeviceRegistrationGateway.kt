/*
 * Declares device registration and unregistration, each taking its own request value and reporting
 * only completion or an error through an RxJava Completable.
 */
package com.belvevia.sdk.auth.fingerprint.gateway

import com.belvevia.sdk.auth.fingerprint.gateway.request.RegisterDeviceRequest
import com.belvevia.sdk.auth.fingerprint.gateway.request.UnregisterDeviceRequest
import io.reactivex.Completable

interface DeviceRegistrationGateway {

    fun registerDevice(request: RegisterDeviceRequest): Completable

    fun unregisterDevice(request: UnregisterDeviceRequest): Completable
}
