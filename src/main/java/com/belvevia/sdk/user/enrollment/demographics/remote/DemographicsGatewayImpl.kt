/*
 * Implements the gateway on top of the Retrofit API. Reads map the network model's demographics
 * list into domain Demographic objects. Writes convert the domain request to its request model and
 * translate any failure through the error handler.
 */
package com.belvevia.sdk.user.enrollment.demographics.remote

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.user.enrollment.demographics.DemographicsGateway
import com.belvevia.sdk.user.enrollment.demographics.error.DemographicErrorHandler
import com.belvevia.sdk.user.enrollment.demographics.request.toRequestModel
import com.belvevia.sdk.user.enrollment.domain.request.SendDemographicRequest
import com.belvevia.sdk.user.enrollment.domain.response.Demographic
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

internal class DemographicsGatewayImpl @Inject constructor(
    private val demographicsService: DemographicsApi,
    private val sendDemographicErrorMapper: DemographicErrorHandler,
    private val schedulers: RxJava2Schedulers
) : DemographicsGateway {

    override fun getDemographics(): Single<List<Demographic>> =
        demographicsService.fetchDemographics().map {
            it.demographics.map { it.toDemographic() }
        }.subscribeOn(schedulers.io())

    /**
     * Unlike the read, no subscribeOn is applied here, so scheduling is left to the caller; any
     * error is replaced by the handler's mapped throwable.
     */
    override fun sendDemographics(demographicRequest: SendDemographicRequest): Completable =
        demographicsService.postDemographics(demographicRequest.toRequestModel())
            .onErrorResumeNext { Completable.error(sendDemographicErrorMapper.mapError(it)) }
}
