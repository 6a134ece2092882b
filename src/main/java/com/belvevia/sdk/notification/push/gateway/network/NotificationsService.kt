package com.belvevia.sdk.notification.push.gateway.network

import com.belvevia.sdk.notification.push.gateway.network.request.DeviceRegistrationRequestModel
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Interface holding device attributes calls..
 *
 */
internal interface NotificationsService {

    /**
     * PUT the devices
     *
     * @param userId the id of the user
     * @param requestModel the request model to be sent
     * @return a completable for successful operation or error callback
     */
    @PUT("notifications/v1/users/{user_id}")
    @Headers("Service: AI", "Authorization-Scope: basic")
    fun updateUserDevices(@Path("user_id") userId: String,
                          @Body requestModel: DeviceRegistrationRequestModel): Completable

    /**
     * Delete the device
     *
     * @param userId the id of the user
     * @param deviceToken the device token to unregister
     * @return a completable for successful operation or error callback
     */
    @DELETE("notifications/v1/users/{user_id}/devices/{gcm_token}")
    @Headers("Service: AI", "Authorization-Scope: basic")
    fun deleteDevice(@Path("user_id") userId: String,
                     @Path("gcm_token") deviceToken: String): Completable

}
