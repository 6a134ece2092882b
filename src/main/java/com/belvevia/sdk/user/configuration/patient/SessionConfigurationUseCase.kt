/*
 * Turns each session-configuration request into a stream of load statuses by resolving a patient
 * id, loading that patient's consumer network configuration, and then fetching feature switches
 * keyed by the patient id and the network's id. The request's cached flag decides between cached
 * reads and refreshes, both for the network repository and for the feature switch gateway. Each
 * stage uses switchMap, so a newer request or network status drops the inner stream started for
 * the previous one. Errors inside a request's chain end in a single Error status instead of
 * terminating the outer stream.
 */
package com.belvevia.sdk.user.configuration.patient

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.auth.account.domain.response.UserAccount
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.core.api.Status
import com.belvevia.sdk.core.api.asStatusObservable
import com.belvevia.sdk.core.api.wrapCall
import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.user.configuration.domain.request.LoadSessionConfigurationRequest
import com.belvevia.sdk.user.configuration.domain.response.FeatureSwitches
import com.belvevia.sdk.user.configuration.domain.response.SessionConfiguration
import com.belvevia.sdk.user.configuration.gateway.FeatureSwitchesGateway
import com.belvevia.sdk.user.consumernetwork.domain.response.ConsumerNetworkConfiguration
import com.belvevia.sdk.user.consumernetwork.gateway.ConsumerNetworkConfigurationRepository
import com.belvevia.sdk.user.consumernetwork.gateway.queries.ConsumerNetworkConfigurationRequest
import com.belvevia.sdk.user.experimental.status.LoadSessionConfigurationStatus

import io.reactivex.Observable

import javax.inject.Inject

internal class SessionConfigurationUseCase @Inject constructor(
    private val userAccountsGateway: UserAccountsGateway,
    private val featureSwitches: FeatureSwitchesGateway,
    private val consumerNetworkConfigurationRepository: ConsumerNetworkConfigurationRepository
) : UseCase<LoadSessionConfigurationRequest, LoadSessionConfigurationStatus> {

  override fun apply(
      upstream: Observable<LoadSessionConfigurationRequest>
  ): Observable<LoadSessionConfigurationStatus> {
    // The onErrorResumeNext sits inside this switchMap, so a failing request emits Error while
    // later upstream requests are still handled.
    return upstream.switchMap { request ->
      getPatientId(request)
          .switchMap { patientId ->
            fetchConsumerNetwork(patientId, request)
                .map { patientId to it }
          }
          .switchMap { (patientId, consumerNetworkStatus) ->
            buildStatusObservable(
                consumerNetworkStatus,
                patientId,
                request
            )
          }
          .onErrorResumeNext { throwable: Throwable ->
            Observable.just(LoadSessionConfigurationStatus.Error(throwable))
          }
    }
  }

  private fun fetchConsumerNetwork(patientId: String, sessionConfigurationRequest: LoadSessionConfigurationRequest):
      Observable<ResourceStatus<ConsumerNetworkConfiguration>> {
    // A cached request reads with GetCached, and any other request sends Invalidate so the
    // repository reloads.
    return consumerNetworkConfigurationRepository.executeAndSubscribe(
        ConsumerNetworkConfigurationRequest(patientId),
        if (sessionConfigurationRequest.cached) {
          RepositoryCommand.GetCached
        } else {
          RepositoryCommand.Invalidate
        }
    )
  }

  private fun getPatientId(sessionConfigurationRequest: LoadSessionConfigurationRequest): Observable<String> {
    // An explicit patientId in the request wins. The logged-in account is queried only when it is
    // null, and that Single is turned into an Observable to fit the chain.
    return sessionConfigurationRequest.patientId
        ?.let { Observable.just(it) }
        ?: userAccountsGateway
            .getLoggedInUser()
            .toObservable()
            .map(UserAccount::patientId)
  }

  private fun buildStatusObservable(
      consumerNetworkConfigurationStatus: ResourceStatus<ConsumerNetworkConfiguration>,
      patientId: String,
      sessionConfigurationRequest: LoadSessionConfigurationRequest
  ): Observable<LoadSessionConfigurationStatus> {
    // Ready, or Loading that already holds data, lets stale configuration be shown while a refresh
    // is still running.
    return if (hasUsableConfiguration(
            consumerNetworkConfigurationStatus,
            consumerNetworkConfigurationStatus.currentData
        )) {
      wrapCall {
            consumerNetworkConfigurationStatus
                .currentData!!.id!!
                .let {
                  if (sessionConfigurationRequest.cached) {
                    featureSwitches.fetchCachedFeatureSwitches(patientId, it)
                  } else {
                    featureSwitches.fetchFeatureSwitches(patientId, it)
                  }
                }
          }
          .asStatusObservable()
          .map {
            // Every status emitted by the feature switch call is mapped, so its Loading and Result
            // values each become a session status.
            it.toSessionStatus(
                consumerNetworkConfigurationStatus
            )
          }
    } else {
      // An Error is rethrown as Observable.error, and apply's onErrorResumeNext turns it into an
      // Error status. Loading without data gives an empty Loading, and any other state gives a
      // generic Error.
      when (consumerNetworkConfigurationStatus) {
        is ResourceStatus.Error -> Observable.error(consumerNetworkConfigurationStatus.error)
        is ResourceStatus.Loading -> Observable.just(LoadSessionConfigurationStatus.Loading())
        else -> Observable.just(
            LoadSessionConfigurationStatus.Error(
                Exception("Couldn't fetch session configuration!")
            )
        )
      }
    }
  }

  // A loading status is only usable once it already carries configuration data.
  private fun hasUsableConfiguration(
      consumerNetworkConfigurationStatus: ResourceStatus<ConsumerNetworkConfiguration>,
      configuration: ConsumerNetworkConfiguration?
  ) =
      (consumerNetworkConfigurationStatus is ResourceStatus.Loading && configuration != null) ||
          consumerNetworkConfigurationStatus is ResourceStatus.Ready


  private fun Status<*>.toSessionStatus(
      consumerNetworkConfigurationStatus: ResourceStatus<ConsumerNetworkConfiguration>
  ): LoadSessionConfigurationStatus {
    // Throwing on Failure sends the exception out of the map and into the error handler in apply.
    return when (this) {
      is Status.Loading -> LoadSessionConfigurationStatus.Loading()
      is Status.Result<*> -> {
        val configuration = consumerNetworkConfigurationStatus.currentData!!
        val featureSwitches = data as FeatureSwitches
        val sessionConfiguration = SessionConfiguration(configuration, featureSwitches)
        // For example, a network status of Loading with cached data plus a feature switch Result
        // gives Loading(sessionConfiguration), which carries the data while the refresh continues.
        // A Ready network status gives Ready.
        if (consumerNetworkConfigurationStatus is ResourceStatus.Loading) {
          LoadSessionConfigurationStatus.Loading(sessionConfiguration)
        } else {
          LoadSessionConfigurationStatus.Ready(sessionConfiguration)
        }
      }
      is Status.Failure -> throw exception
    }
  }
}
