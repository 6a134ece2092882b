/*
 * Sends device registrations as a PUT keyed by the logged-in user's patient id, and unregisters a
 * single token with a DELETE keyed by a caller-supplied id. Registration wraps the converted
 * device list in a user object, then in an outer request object, before sending.
 */
package com.belvevia.sdk.notification.push.gateway.network

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.notification.push.gateway.PushDevicesGateway
import com.belvevia.sdk.notification.push.gateway.device.DevicesAttributeRequest
import com.belvevia.sdk.notification.push.gateway.network.request.DeviceRegistrationRequestModel
import com.belvevia.sdk.notification.push.gateway.network.request.UserRequestModel
import com.belvevia.sdk.notification.push.gateway.network.request.toNetworkEntity
import io.reactivex.Completable
import javax.inject.Inject

/**
 * A class to handle registering devices for a user.
 *
 */
class NetworkDevicesGateway @Inject internal constructor(
        private val notificationsService: NotificationsService,
        private val userAccountsGateway: UserAccountsGateway
) : PushDevicesGateway {

    override fun registerDevices(deviceAttributes: List<DevicesAttributeRequest>): Completable {
        // Built eagerly at call time, before subscription; an empty list still yields a body with
        // an empty devices list.
        val devicesAttributesRequestModels = deviceAttributes.map {
            it.toNetworkEntity()
        }
        val userRequestModel = UserRequestModel(devicesAttributesRequestModels)
        val deviceRegistrationRequestModel = DeviceRegistrationRequestModel(userRequestModel)

        // A failed user lookup ends the stream with that error and skips the PUT.
        return userAccountsGateway.getLoggedInUser().flatMapCompletable { loggedInUser ->
            notificationsService.updateUserDevices(loggedInUser.patientId, deviceRegistrationRequestModel)
        }
    }

    override fun unregisterDevice(userIdForPath: String, firebaseToken: String): Completable {
        return notificationsService.deleteDevice(userIdForPath, firebaseToken)
    }
}
