/*
 * Turns a stream of get-addresses requests into status updates. For each request it emits Loading,
 * then either Ready with the fetched list or Error with the failure.
 */
package com.belvevia.sdk.user.address.getaddresses

import com.belvevia.sdk.common.address.domain.response.Address
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.user.address.domain.request.GetAddressesRequest
import com.belvevia.sdk.user.address.gateway.UserAddressesGateway
import com.belvevia.sdk.user.experimental.status.GetAddressesStatus
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

internal class GetAddressesUseCase @Inject constructor(
  private val addressesGateway: UserAddressesGateway
) : AuthenticatedUseCase<GetAddressesRequest, GetAddressesStatus>() {

  /**
   * Wraps a failure as an Error status, so a failed fetch ends only its inner stream and later
   * requests still run.
   */
  private val throwableToErrorStatus: (Throwable) -> Single<GetAddressesStatus> =
      { Single.just(GetAddressesStatus.Error(throwable = it)) }
  private val listToReadyStatus: (List<Address>) -> GetAddressesStatus =
      { GetAddressesStatus.Ready(addressList = it) }

  override fun applyUseCase(upstream: Observable<GetAddressesRequest>): Observable<GetAddressesStatus> =
      upstream.switchMap { getAddressesRequest ->
        addressesGateway.findByUser(patientId = getAddressesRequest.patientId)
            .map(listToReadyStatus)
            .onErrorResumeNext(throwableToErrorStatus)
            .toObservable()
            .startWith(GetAddressesStatus.Loading)
      }
}
