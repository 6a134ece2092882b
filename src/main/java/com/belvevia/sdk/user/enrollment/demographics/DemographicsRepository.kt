/*
 * Wraps the gateway's read in a Repository keyed by Unit, whose fetcher turns the one-shot Single
 * into an Observable and wraps each returned demographic list in ResourceStatus.Ready.
 */
package com.belvevia.sdk.user.enrollment.demographics

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.cache.CacheRepository
import com.belvevia.sdk.user.enrollment.domain.response.Demographic

public class DemographicsRepository(
    private val demographicsGateway: DemographicsGateway
) : CacheRepository,
    Repository<Unit, List<Demographic>>(fetcher = {
        demographicsGateway.getDemographics().toObservable().map { demographics ->
            ResourceStatus.Ready(demographics)
        }
    })
