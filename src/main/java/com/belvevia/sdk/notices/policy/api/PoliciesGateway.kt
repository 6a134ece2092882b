package com.belvevia.sdk.notices.policy.api

import com.belvevia.sdk.notices.policy.domain.request.UpdateUserPolicy
import com.belvevia.sdk.notices.policy.domain.response.PolicyDocument
import com.belvevia.sdk.notices.policy.domain.response.PolicyFullDocument
import com.belvevia.sdk.notices.policy.domain.response.UserPolicyDocument
import io.reactivex.Single

/**
 * Contract for all policy related requests
 */
interface PoliciesGateway {

    /**
     * Get user's policies
     */
    fun getUserPolicies(): Single<List<UserPolicyDocument>>

    /**
     * Get user's full policy with document's url
     */
    fun getFullPolicy(policiesId: String): Single<PolicyFullDocument>

    /**
     * Update user's policies
     */
    fun updateUserPolicies(updatedPolicies: List<UpdateUserPolicy>): Single<List<UserPolicyDocument>>

    /**
     * Get active policies
     */
    fun getPolicies(): Single<List<PolicyDocument>>
}
