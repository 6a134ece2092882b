/*
 * Serves a patient's preferred consumer network configuration through the Repository base, whose
 * fetcher passes the patientId of each ConsumerNetworkConfigurationRequest to the gateway and
 * wraps the single result as ResourceStatus.Ready.
 */
package com.belvevia.sdk.user.consumernetwork.gateway

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.cache.CacheRepository
import com.belvevia.sdk.user.consumernetwork.domain.response.ConsumerNetworkConfiguration
import com.belvevia.sdk.user.consumernetwork.gateway.queries.ConsumerNetworkConfigurationRequest

/**
 * Only a successful gateway result is mapped to a status; an error from the gateway passes through
 * the fetcher's observable unchanged.
 */
internal class ConsumerNetworkConfigurationRepository(
  private val consumerNetworkConfigurationGateway: ConsumerNetworkConfigurationGateway
) :
  Repository<ConsumerNetworkConfigurationRequest, ConsumerNetworkConfiguration>(
    fetcher = {
      consumerNetworkConfigurationGateway.getPreferredConsumerNetwork(it.patientId)
        .toObservable()
        .map { ResourceStatus.Ready(it) }
    }
  ),
  CacheRepository
