/*
 * Declares the reactive operations the consumer network layer needs: reading a patient's preferred
 * configuration, listing all of their configurations, and adding a network from a patient id and
 * code, each as an RxJava Single.
 */
package com.belvevia.sdk.user.consumernetwork.gateway

import com.belvevia.sdk.clinicalrecords.patient.domain.response.ConsumerNetwork
import com.belvevia.sdk.user.consumernetwork.domain.response.ConsumerNetworkConfiguration
import com.belvevia.sdk.user.consumernetwork.gateway.queries.AddConsumerNetworkGatewayRequest
import io.reactivex.Single

internal interface ConsumerNetworkConfigurationGateway {
  fun getPreferredConsumerNetwork(patientId: String): Single<ConsumerNetworkConfiguration>
  fun getConsumerNetworks(patientId: String): Single<List<ConsumerNetworkConfiguration>>
  fun addConsumerNetwork(request: AddConsumerNetworkGatewayRequest):
      Single<ConsumerNetwork>
}
