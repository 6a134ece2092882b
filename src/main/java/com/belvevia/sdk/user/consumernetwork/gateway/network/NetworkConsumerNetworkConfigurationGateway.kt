/*
 * Implements the gateway over HTTP: it reads patients through PatientsApi and consumer networks
 * through ConsumerNetworkService, then turns network models into domain objects with static mapper
 * functions. Looking up the preferred network chains three steps: load the patient to get its
 * preferred network id, list all of that patient's networks, then keep the one whose id matches.
 * Adding a network is sent as a code redemption, and any failure in that call is rewritten by the
 * error mapper before it reaches the caller.
 */
package com.belvevia.sdk.user.consumernetwork.gateway.network

import com.belvevia.common.util.StringUtils
import com.belvevia.sdk.clinicalrecords.patient.domain.response.ConsumerNetwork
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.PatientsApi
import com.belvevia.sdk.core.api.unconfinedSingle
import com.belvevia.sdk.user.consumernetwork.domain.response.ConsumerNetworkConfiguration
import com.belvevia.sdk.user.consumernetwork.gateway.ConsumerNetworkConfigurationGateway
import com.belvevia.sdk.user.consumernetwork.gateway.network.exception.ConsumerNetworkException
import com.belvevia.sdk.user.consumernetwork.gateway.network.request.AddConsumerNetworkRedemptionRequestModel
import com.belvevia.sdk.user.consumernetwork.gateway.network.request.AddConsumerNetworkRequestModel
import com.belvevia.sdk.user.consumernetwork.gateway.network.mapper.AddConsumerNetworkErrorMapper
import com.belvevia.sdk.user.consumernetwork.gateway.network.mapper.ConsumerNetworkConfigurationMapper
import com.belvevia.sdk.user.consumernetwork.gateway.network.mapper.ConsumerNetworkMapper
import com.belvevia.sdk.user.consumernetwork.gateway.network.response.ConsumerNetworkModel
import com.belvevia.sdk.user.consumernetwork.gateway.queries.AddConsumerNetworkGatewayRequest
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

internal class NetworkConsumerNetworkConfigurationGateway @Inject constructor(
  private val patientsService: PatientsApi,
  private val consumerNetworkService: ConsumerNetworkService,
  private val consumerNetworkConfigurationMapper: ConsumerNetworkConfigurationMapper,
  private val applyPromoCodeResponseModelToConsumerNetworkMapper:
  ConsumerNetworkMapper,
  private val addConsumerNetworkErrorMapper: AddConsumerNetworkErrorMapper
) : ConsumerNetworkConfigurationGateway {

  companion object {
    /**
     * Sent as redemptionType on every redemption made by addConsumerNetwork.
     */
    const val CONSUMER_NETWORK_REQUEST_ID: String = "registration"
  }

  /**
   * Fails with ConsumerNetworkException when the listed networks hold none with the patient's
   * preferred id.
   */
  override fun getPreferredConsumerNetwork(patientId: String):
      Single<ConsumerNetworkConfiguration> {
    return Single.just(patientId)
      .flatMap {
        unconfinedSingle {
          // The !! throws NullPointerException when the patient has no preferred network id, so no
          // network list is fetched for that patient.
          patientsService.getPatient(it).preferredConsumerNetworkId!!
        }
      }
      .subscribeOn(Schedulers.io())
      .flatMap {
        // patientId comes from the outer parameter, while the second argument is the id just read
        // from the patient record.
        fetchConsumerNetworkForPatient(patientId = patientId, it)
      }
      .map(ConsumerNetworkConfigurationMapper::toConfiguration)
  }

  /**
   * Lists every network for the patient and narrows the list to consumerNetworkId;
   * subscribeOn(Schedulers.io()) runs this HTTP subscription on the io scheduler.
   */
  private fun fetchConsumerNetworkForPatient(
    patientId: String,
    consumerNetworkId: String
  ) =
    consumerNetworkService.fetchConsumerNetworks(patientId)
      .flatMap { consumerNetworks ->
        selectConsumerNetworkById(consumerNetworks, consumerNetworkId)
      }.subscribeOn(Schedulers.io())

  /**
   * Maps each listed model in its original order; an empty list from the service gives an empty
   * list, and no preferred id is checked here.
   */
  override fun getConsumerNetworks(patientId: String):
      Single<List<ConsumerNetworkConfiguration>> =
    consumerNetworkService.fetchConsumerNetworks(patientId)
      .flatMapObservable { Observable.fromIterable(it) }
      .map(ConsumerNetworkConfigurationMapper::toConfiguration)
      .toList()

  override fun addConsumerNetwork(
    request: AddConsumerNetworkGatewayRequest
  ): Single<ConsumerNetwork> {
    // Wraps the patient id and code in a redemption whose type is always the registration
    // constant.
    val addConsumerNetworkRequest = AddConsumerNetworkRequestModel(
      redemption = AddConsumerNetworkRedemptionRequestModel(
        patientId = request.patientId,
        code = request.code,
        redemptionType = CONSUMER_NETWORK_REQUEST_ID
      )
    )
    // onErrorResumeNext comes after map, so it catches both HTTP failures and mapping failures and
    // replaces each with the error mapper's result.
    return consumerNetworkService.redeemPromoCode(addConsumerNetworkRequest)
      .map<ConsumerNetwork>(ConsumerNetworkMapper::toConsumerNetwork)
      .onErrorResumeNext { throwable ->
        Single.error(addConsumerNetworkErrorMapper.mapError(throwable))
      }
  }

  /**
   * Returns the first match, so with ids a, b, b and consumerNetworkId b the first b model wins;
   * no match gives ConsumerNetworkException.
   */
  private fun selectConsumerNetworkById(
    consumerNetworks: List<ConsumerNetworkModel>,
    consumerNetworkId: String
  ): Single<ConsumerNetworkModel> = consumerNetworks.firstOrNull {
    StringUtils.isEqual(it.id, consumerNetworkId)
  }?.let { Single.just(it) }
    ?: Single.error(ConsumerNetworkException())
}
