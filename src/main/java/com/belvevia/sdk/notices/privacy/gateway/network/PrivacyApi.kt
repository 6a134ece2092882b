/*
 * Declares the privacy service's HTTP endpoints for Retrofit, which builds the implementation and
 * adapts each response to an RxJava Single or Completable. Every request carries the Service: AI
 * header. All but the two single-version lookups, by id and by name, also send
 * Authorization-Scope: basic.
 */
package com.belvevia.sdk.notices.privacy.gateway.network

import com.belvevia.sdk.notices.privacy.gateway.network.request.SetPrivacyNoticeRequestModel
import com.belvevia.sdk.notices.privacy.gateway.network.response.PrivacyNoticeModel
import com.belvevia.sdk.notices.privacy.gateway.network.response.PrivacySettingModel
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface PrivacyApi {

    /**
     * Retrofit URL-encodes the id by default before placing it in the path.
     */
    @GET("privacy-service/v1/noticeVersions/{noticeVersionId}")
    @Headers("Service: AI")
    fun getNoticeVersion(
        @Path("noticeVersionId") noticeVersionId: String
    ): Single<PrivacyNoticeModel>

    /**
     * Takes the lowercase name string built in NetworkPrivacyGateway.getNamedNotice, not the
     * NoticeName enum.
     */
    @GET("privacy-service/v1/noticeVersions/named/{noticeName}")
    @Headers("Service: AI")
    fun getNamedNoticeVersion(
        @Path("noticeName") noticeName: String
    ): Single<PrivacyNoticeModel>

    // Returns notices based on the action performed and additionally details of the user.
    @GET("privacy-service/v1/noticeVersions")
    @Headers(
        "Service: AI",
        "Authorization-Scope: basic")
    /**
     * Shares its path with getNoticesByAction, and the extra consumerNetworkId query parameter is
     * the only difference in the request.
     */
    fun getNoticesForConsumer(
        @Query("action") action: String,
        @Query("consumerNetworkId") consumerNetworkId: String
    ): Single<List<PrivacyNoticeModel>>

    @POST("privacy-service/v1/noticeVersions/{noticeVersionId}/decision")
    @Headers(
        "Service: AI",
        "Authorization-Scope: basic")
    /**
     * The response body is ignored, and with the RxJava adapter a non-success HTTP status surfaces
     * as an error of the Completable.
     */
    fun postDecision(
        @Path("noticeVersionId") noticeVersionId: String,
        @Body request: SetPrivacyNoticeRequestModel
    ): Completable

    // Get any mandatory privacy notices for the current user.
    @GET("privacy-service/v1/me/mandatoryNotices")
    @Headers(
        "Service: AI",
        "Authorization-Scope: basic")
    fun getMandatoryNotices(): Single<List<PrivacyNoticeModel>>

    // Returns notices based on the action performed.
    @GET("privacy-service/v1/noticeVersions")
    @Headers(
        "Service: AI",
        "Authorization-Scope: basic")
    /**
     * The action parameter takes the lowercase values produced by toActionParam, such as login or
     * just_in_time.
     */
    fun getNoticesByAction(
        @Query("action") action: String
    ): Single<List<PrivacyNoticeModel>>

    // Returns the settings for the user.
    @GET("privacy-service/v1/me/settings")
    @Headers(
        "Service: AI",
        "Authorization-Scope: basic")
    fun getPrivacySettings(): Single<List<PrivacySettingModel>>
}
