/*
 * Adapts the Retrofit PoliciesApi to the PoliciesGateway contract by pairing each gateway method
 * with one endpoint. Each method maps the remote models to domain types inside the returned
 * Single, and subscribes on the IO scheduler so the network call runs off the subscriber's thread.
 * The only state is the injected service. The update path first turns the domain list into the
 * nested request body, then maps the response the same way as getUserPolicies.
 */
package com.belvevia.sdk.notices.policy.api.remote

import com.belvevia.sdk.notices.policy.api.PoliciesGateway
import com.belvevia.sdk.notices.policy.api.remote.request.toGatewayModel
import com.belvevia.sdk.notices.policy.api.remote.response.PolicyDocumentModel
import com.belvevia.sdk.notices.policy.api.remote.response.UserPolicyDocumentModel
import com.belvevia.sdk.notices.policy.domain.request.UpdateUserPolicy
import com.belvevia.sdk.notices.policy.domain.response.PolicyDocument
import com.belvevia.sdk.notices.policy.domain.response.PolicyFullDocument
import com.belvevia.sdk.notices.policy.domain.response.UserPolicyDocument
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Remote Gateway implementation for policies
 */
internal class PoliciesRemoteGateway @Inject constructor(
    private val policiesService: PoliciesApi
) : PoliciesGateway {

    /**
     * @see [com.belvevia.sdk.notices.policy.api.PoliciesGateway.getUserPolicies]
     */
    override fun getUserPolicies(): Single<List<UserPolicyDocument>> {
        // The outer map runs on the single emitted response, and the inner list map converts each
        // element, so an empty server list yields an empty domain list rather than an error.
        return policiesService.getUserLegalDocuments()
            .map { response -> response.map(UserPolicyDocumentModel::toUserPolicyDocument) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * @see [com.belvevia.sdk.notices.policy.api.PoliciesGateway.getPolicies]
     */
    override fun getPolicies(): Single<List<PolicyDocument>> {
        // Same two-level mapping, but each item becomes a plain PolicyDocument with no action
        // flag.
        return policiesService.getActiveLegalDocuments()
            .map { response -> response.map(PolicyDocumentModel::toPolicyDocument) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * @see [com.belvevia.sdk.notices.policy.api.PoliciesGateway.getFullPolicy]
     */
    override fun getFullPolicy(policiesId: String): Single<PolicyFullDocument> {
        // policiesId fills the docId path segment as given; a failed request or conversion errors
        // the Single.
        return policiesService.getLegalDocument(policiesId)
            .map { it.toPolicyFullDocument() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * @see [com.belvevia.sdk.notices.policy.api.PoliciesGateway.updateUserPolicies]
     */
    override fun updateUserPolicies(updatedPolicies: List<UpdateUserPolicy>): Single<List<UserPolicyDocument>> {
        // The request body is built eagerly when this method is called, before anyone subscribes.
        return updatedPolicies.toGatewayModel().run {
            policiesService.acceptLegalDocuments(this)
                .map { it.map(UserPolicyDocumentModel::toUserPolicyDocument) }
                .subscribeOn(Schedulers.io())
        }
    }
}
