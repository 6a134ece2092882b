/*
 * Decides whether a patient needs consultation-notes consent, emitting Loading and then Ready with
 * a boolean or Error for each request. The patient id is first resolved to a Patient through the
 * injected patient use case. The current region and the cached feature switches are then fetched
 * together with Single.zip. Both are combined by requiresSendConsultationNotes, and a failure
 * anywhere in that chain becomes an Error status instead of ending the stream.
 */
package com.belvevia.sdk.appointment.booking.usecase

import com.belvevia.sdk.appointment.booking.domain.request.RequiresConsultationNotesConsentRequest
import com.belvevia.sdk.appointment.experimental.status.RequiresConsultationNotesConsentStatus
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.common.experimental.CommonRxApi
import com.belvevia.sdk.common.experimental.request.GetCurrentRegionRequest
import com.belvevia.sdk.common.experimental.status.toReadyData
import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.core.api.unconfinedSingle
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.user.configuration.domain.response.FeatureSwitches
import com.belvevia.sdk.user.configuration.gateway.FeatureSwitchesGateway
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import com.belvevia.sdk.user.patient.domain.request.GetPatientRequest
import com.belvevia.sdk.user.patient.usecase.toReadyData

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import javax.inject.Inject

internal class RequiresConsultationNotesConsentUseCase @Inject constructor(
    private val getPatientUseCase: UseCase<GetPatientRequest, GetPatientStatus>,
    private val commonRxApi: CommonRxApi,
    private val featureSwitchesGateway: FeatureSwitchesGateway
) : AuthenticatedUseCase<RequiresConsultationNotesConsentRequest, RequiresConsultationNotesConsentStatus>() {

    override fun applyUseCase(
        upstream: Observable<RequiresConsultationNotesConsentRequest>
    ): Observable<RequiresConsultationNotesConsentStatus> {
        // The request is destructured for its first component, the patient id, and onErrorReturn
        // sits inside switchMap so a failure affects only that request.
        return upstream.switchMap { (patientId) ->
            fetchRequiredConsultationNotes(patientId)
                .onErrorReturn { RequiresConsultationNotesConsentStatus.Error(it) }
                .toObservable()
                .startWith(RequiresConsultationNotesConsentStatus.Loading)
        }
    }

    /**
     * Zip builds Ready only once both region and feature switches have produced a value, and it
     * fails if either one fails, which yields the Error status above.
     */
    private fun fetchRequiredConsultationNotes(patientId: String): Single<RequiresConsultationNotesConsentStatus> =
        Observable.just(GetPatientRequest(patientId))
            .compose(getPatientUseCase)
            .toReadyData()
            .flatMap { patient ->
                Single.zip(
                    fetchRegion(),
                    fetchFeatureSwitches(patient),
                    BiFunction { region: Region, featureSwitches: FeatureSwitches ->
                        RequiresConsultationNotesConsentStatus.Ready(
                            requiresSendConsultationNotes(patient, region, featureSwitches)
                        )
                    }
                )
            }

    private fun fetchFeatureSwitches(patient: Patient): Single<FeatureSwitches> {
        // A null patient id or consumer network id throws IllegalArgumentException before any
        // gateway call; thrown inside the flatMap, it ends as an Error status.
        val patientId = requireNotNull(patient.id)
        val consumerNetworkId = requireNotNull(patient.preferredConsumerNetworkId)
        return unconfinedSingle {
            featureSwitchesGateway.fetchCachedFeatureSwitches(patientId, consumerNetworkId)!!
        }
    }

    private fun fetchRegion() =
        Observable.just(GetCurrentRegionRequest)
            .compose(commonRxApi.currentRegion)
            .toReadyData()

    // Consent is needed for minors in the UK whose consumer network is not an NHS GP one.
    internal fun requiresSendConsultationNotes(
        selectedPatient: Patient,
        region: Region,
        selectedPatientFeatureSwitches: FeatureSwitches
    ): Boolean {
        // isMinor is compared with true so that a null value counts as not a minor; a patient
        // whose isMinor is null never needs consent, whatever the region.
        return selectedPatient.isMinor == true
            && region.countryIsoCode == "GBR"
            && !selectedPatientFeatureSwitches.nhsGpConsumerNetwork
    }
}
