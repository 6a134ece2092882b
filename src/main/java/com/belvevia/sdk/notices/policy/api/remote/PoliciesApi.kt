package com.belvevia.sdk.notices.policy.api.remote

import com.belvevia.sdk.notices.policy.api.remote.request.UpdateUserPolicyModel
import com.belvevia.sdk.notices.policy.api.remote.response.PolicyDocumentModel
import com.belvevia.sdk.notices.policy.api.remote.response.PolicyFullDocumentModel
import com.belvevia.sdk.notices.policy.api.remote.response.UserPolicyDocumentModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Retrofit API definition for policies requests
 */
internal interface PoliciesApi {

    /**
     * @see [com.belvevia.sdk.notices.policy.api.PoliciesGateway.getUserPolicies]
     */
    @GET("api/v2/users/main_patient_id_placeholder/legal_documents")
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    fun getUserLegalDocuments(): Single<List<UserPolicyDocumentModel>>

    /**
     * @see [com.belvevia.sdk.notices.policy.api.PoliciesGateway.getFullPolicy]
     */
    @GET("api/v2/legal_documents/{docId}")
    @Headers("Service: RUBY")
    fun getLegalDocument(@Path("docId") docId: String): Single<PolicyFullDocumentModel>

    /**
     * @see [com.belvevia.sdk.notices.policy.api.PoliciesGateway.getPolicies]
     */
    @GET("api/v2/legal_documents/active")
    @Headers("Service: RUBY")
    fun getActiveLegalDocuments(): Single<List<PolicyDocumentModel>>

    /**
     * @see [com.belvevia.sdk.notices.policy.api.PoliciesGateway.updateUserPolicies]
     */
    @Headers("Service: RUBY", "Authorization-Scope: basic")
    @POST("api/v2/users/main_patient_id_placeholder/legal_documents/accept")
    fun acceptLegalDocuments(@Body request: UpdateUserPolicyModel): Single<List<UserPolicyDocumentModel>>

}
