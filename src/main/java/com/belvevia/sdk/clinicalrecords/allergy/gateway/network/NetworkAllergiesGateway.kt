/*
 * Implements the allergy gateway over AllergiesService. Before the POST, domain save requests are
 * mapped into a single request model, and fetched network models are mapped back to domain
 * allergies. Both calls subscribe on the IO scheduler and send failures through mapError. As a
 * result, an HTTP 403 reaches callers as ClinicalTokenExpiredException, and every other error
 * arrives unchanged.
 */
package com.belvevia.sdk.clinicalrecords.allergy.gateway.network

import com.belvevia.sdk.clinicalrecords.allergy.domain.request.SaveAllergyRequest
import com.belvevia.sdk.clinicalrecords.allergy.domain.response.Allergy
import com.belvevia.sdk.clinicalrecords.allergy.gateway.AllergyGateway
import com.belvevia.sdk.clinicalrecords.allergy.gateway.network.mapper.AllergyMapper
import com.belvevia.sdk.clinicalrecords.allergy.gateway.network.mapper.SaveAllergyRequestMapper
import com.belvevia.sdk.clinicalrecords.allergy.gateway.network.request.SaveAllergiesRequestModel
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.ClinicalTokenExpiredException

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.HttpException

/**
 * Represents the allergies gateway using networking.
 */
internal class NetworkAllergiesGateway
@Inject constructor(
    private val allergiesService: AllergiesService,
    private val allergyModelMapper: AllergyMapper,
    private val saveAllergyRequestMapper: SaveAllergyRequestMapper
) : AllergyGateway {

    override fun saveAllergies(patientId: String, allergyList: List<SaveAllergyRequest>): Completable =
        allergiesService
            .saveAllergies(
                patientId,
                SaveAllergiesRequestModel(
                    allergyList.mapNotNull {
                        // Any request the mapper turns into null is dropped, so the body can hold
                        // fewer entries than allergyList, or none at all.
                        saveAllergyRequestMapper.map(it)
                    }
                )
            )
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { throwable ->
                Completable.error(throwable.mapError())
            }

    // Errors thrown by the mapping step also pass through onErrorResumeNext below.
    override fun getAllergies(patientId: String): Single<List<Allergy>> =
        allergiesService
            .getAllergies(patientId)
            .subscribeOn(Schedulers.io())
            .map { allergyModels ->
                allergyModels.mapNotNull { allergyModelMapper.map(it) }
            }
            .onErrorResumeNext { throwable ->
                Single.error(throwable.mapError())
            }

    @Suppress("ReturnCount")
    private fun Throwable.mapError(): Throwable {
        // Non-HTTP failures are returned untouched, and so is any other status code: a 500 falls
        // through the when and returns this.
        if (this !is HttpException) return this
        when (code()) {
            FORBIDDEN -> return ClinicalTokenExpiredException(this)
        }
        return this
    }

    companion object {
        private const val FORBIDDEN = 403
    }
}
