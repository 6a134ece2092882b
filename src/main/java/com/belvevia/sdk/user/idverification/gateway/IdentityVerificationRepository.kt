/*
 * Adapts an IdentityVerificationGateway into a Unit-keyed Repository of the verification status.
 */
package com.belvevia.sdk.user.idverification.gateway

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.cache.CacheRepository
import com.belvevia.sdk.user.idverification.domain.response.IdentityVerificationStatus

/**
 * The fetcher turns the gateway's single result into a one-item stream of ResourceStatus.Ready;
 * gateway errors pass into that stream unchanged.
 */
class IdentityVerificationRepository(private val identityCheckGateway: IdentityVerificationGateway) :
    Repository<Unit, IdentityVerificationStatus>(
        fetcher = {
            identityCheckGateway.fetchStatus().toObservable()
                .map { ResourceStatus.Ready(it) }
        }
    ), CacheRepository
