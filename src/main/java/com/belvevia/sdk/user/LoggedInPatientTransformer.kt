/*
 * Turns a stream of logged-in-patient requests into a stream of status values. Each request
 * becomes a V2 request, which is fetched through the UserV2Api, and each Status that comes back
 * becomes Loading, Ready or Error. Because the chain uses flatMap, fetches for successive requests
 * are not cancelled, and their statuses can interleave.
 */
package com.belvevia.sdk.user

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.api.Status
import com.belvevia.sdk.core.api.asStatusObservable
import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientRequest
import com.belvevia.sdk.user.patient.domain.request.GetLoggedInPatientV2Request

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

class LoggedInPatientTransformer(private val api: UserV2Api)
    : ObservableTransformer<GetLoggedInPatientRequest, GetLoggedInPatientStatus> {

  object LoggedInPatientRequestMapper :
      Function<GetLoggedInPatientRequest, GetLoggedInPatientV2Request> {
    override fun apply(request: GetLoggedInPatientRequest): GetLoggedInPatientV2Request {
      // GetCached yields the default-constructed V2 request, and every other repository command
      // passes false as its single argument.
      return when (request.repositoryCommand) {
        RepositoryCommand.GetCached -> {
          GetLoggedInPatientV2Request()
        }
        else -> {
          GetLoggedInPatientV2Request(false)
        }
      }
    }
  }

  inner class LoggedInPatientFetcher
    : Function<GetLoggedInPatientV2Request, ObservableSource<GetLoggedInPatientStatus>> {
    override fun apply(request: GetLoggedInPatientV2Request)
        : ObservableSource<GetLoggedInPatientStatus> {
      // The Call returned by the api is turned into an Observable of Status, and each Status is
      // mapped to a patient status.
      return api.getLoggedInPatient(request).asStatusObservable().map(
          LoggedInPatientStatusMapper
      )
    }
  }

  object LoggedInPatientStatusMapper : Function<Status<*>, GetLoggedInPatientStatus> {
    override fun apply(status: Status<*>): GetLoggedInPatientStatus {
      // The when needs no else, so Status has exactly these three cases. The Result payload is
      // cast to Patient, so a payload of any other type would throw ClassCastException.
      return when (status) {
        is Status.Result -> GetLoggedInPatientStatus.Ready(status.data as Patient)
        is Status.Loading -> GetLoggedInPatientStatus.Loading()
        is Status.Failure -> GetLoggedInPatientStatus.Error(status.exception)
      }
    }
  }

  override fun apply(upstream: Observable<GetLoggedInPatientRequest>)
      : ObservableSource<GetLoggedInPatientStatus> {
    // The fetcher is an inner class because it reads the transformer's api, so a new instance is
    // built on each apply.
    return upstream.map(LoggedInPatientRequestMapper).flatMap(LoggedInPatientFetcher())
  }
}
