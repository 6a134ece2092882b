/*
 * Implements the medication gateway over the Retrofit service. Requests are mapped to network
 * models before sending, and responses are mapped back to domain objects. Each call is subscribed
 * on the IO scheduler, and failures pass through one error translator, so an HTTP 403 surfaces as
 * an expired clinical token while other errors stay unchanged.
 */
package com.belvevia.sdk.clinicalrecords.medication.gateway.network

import com.belvevia.sdk.clinicalrecords.medication.domain.response.Medication
import com.belvevia.sdk.clinicalrecords.medication.gateway.MedicationsGateway
import com.belvevia.sdk.clinicalrecords.medication.gateway.network.mapper.MedicationModelMapper
import com.belvevia.sdk.clinicalrecords.medication.gateway.network.mapper.SaveMedicationRequestMapper
import com.belvevia.sdk.clinicalrecords.medication.gateway.network.model.MedicationModel
import com.belvevia.sdk.clinicalrecords.medication.gateway.network.request.MedicationsRequest
import com.belvevia.sdk.clinicalrecords.medication.domain.request.SaveMedicationRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.ClinicalTokenExpiredException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.HttpException

class NetworkMedicationsGateway @Inject constructor(
    private val medicationsService: MedicationsService,
    private val medicationModelMapper: MedicationModelMapper,
    private val saveMedicationRequestMapper: SaveMedicationRequestMapper
) : MedicationsGateway {

    /**
     * Null entries in the list are dropped by mapNotNull before wrapping in the request body, so
     * an empty or all-null list still posts an empty batch.
     */
    override fun saveMedications(patientId: String, medications: List<SaveMedicationRequest>): Completable =
        medicationsService.saveMedications(
            patientId, MedicationsRequest(medications.mapNotNull(saveMedicationRequestMapper::toSaveMedicationModel))
        )
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { error ->
                Completable.error(mapHttpError(error))
            }

    /**
     * Mapping runs after the response arrives; null models are skipped, so the result may be
     * shorter than the server list.
     */
    override fun getMedications(patientId: String): Single<List<Medication>> =
        medicationsService.getMedications(patientId)
            .subscribeOn(Schedulers.io())
            .map { medicationsModel: List<MedicationModel> ->
                medicationsModel.mapNotNull(medicationModelMapper::toMedication)
            }
            .onErrorResumeNext { error ->
                Single.error(mapHttpError(error))
            }

    companion object {
        private fun mapHttpError(e: Throwable): Throwable {
            if (e is HttpException) {
                val code = e.code()

                // Only 403 is translated; for example, a 500 falls through and is returned as the
                // original HttpException.
                when (code) {
                    403 -> return ClinicalTokenExpiredException(e)
                }
            }

            return e
        }
    }
}
