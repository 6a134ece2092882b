/*
 * Saves a patient with clinical records and reports the result as statuses. Each request is first
 * checked for a blank country code, which yields an Error without any gateway call. Otherwise the
 * request is mapped to a gateway request and saved, emitting Loading, then Success or Error. On
 * success the image directory is cleared and the cached single-patient and patients-list
 * repositories are invalidated. Failures, including composite ones, become a list of typed errors
 * inside a single Error status.
 */
package com.belvevia.sdk.clinicalrecords.patient.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.auth.register.domain.exception.EmailAlreadyExistsException
import com.belvevia.sdk.auth.register.domain.exception.InvalidPhoneNumberException
import com.belvevia.sdk.clinicalrecords.experimental.status.SavePatientWithClinicalRecordsStatus
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.AccountHolderMustBeAboveLegalLimitException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.ClinicalTokenExpiredException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidDateOfBirthException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidHeightException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidPhoneCountryCodeException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidWeightException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.PreferredConsumerNetworkNotSpecifiedException
import com.belvevia.sdk.clinicalrecords.patient.domain.request.SavePatientWithClinicalRecordsRequest
import com.belvevia.sdk.clinicalrecords.patient.domain.response.SavePatientWithClinicalRecordsError
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsRepository
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.SavePatientWithClinicalRecordsRequestMapper
import com.belvevia.sdk.common.address.domain.exception.InvalidPostcodeException
import com.belvevia.sdk.common.failure.CompositeException
import com.belvevia.sdk.core.io.ImageDeleteUtil
import com.belvevia.sdk.core.usecase.UseCase
import io.reactivex.Observable
import javax.inject.Inject

internal class SavePatientWithClinicalRecordsUseCase @Inject constructor(
        private val patientsGateway: PatientsGateway,
        private val imageDeleteUtil: ImageDeleteUtil,
        private val requestMapper: SavePatientWithClinicalRecordsRequestMapper,
        private val patientRepository: PatientRepository,
        private val patientsRepository: PatientsRepository
) : UseCase<SavePatientWithClinicalRecordsRequest,
        SavePatientWithClinicalRecordsStatus> {

    override fun apply(upstream: Observable<SavePatientWithClinicalRecordsRequest>):
            Observable<SavePatientWithClinicalRecordsStatus> {
        // switchMap disposes a save still in flight when a new request arrives, so that save's
        // remaining statuses and success side effects are not delivered.
        return upstream.switchMap { event ->
            when {
                // A null countryCode skips this check and goes on to save. Only a non-null blank
                // value, such as spaces only, is rejected here, with a single
                // EmptyCountryCodeError.
                event.countryCode?.isBlank() == true ->
                    Observable.just(SavePatientWithClinicalRecordsStatus.Error(listOf(
                            SavePatientWithClinicalRecordsError.EmptyCountryCodeError
                    )))
                else -> savePatient(event)
            }
        }
    }

    /**
     * requestMapper translates the request before it reaches the gateway. The map widens the
     * result to the status type so that Loading and Error can share the same stream as Success.
     */
    private fun savePatient(event: SavePatientWithClinicalRecordsRequest) =
            patientsGateway.savePatientWithClinicalRecords(requestMapper.mapRequest(event))
                    .map<SavePatientWithClinicalRecordsStatus> {
                        SavePatientWithClinicalRecordsStatus.Success(it)
                    }
                    .doOnSuccess {
                        // These side effects run before Success is passed downstream. If one of
                        // them throws, the error reaches onErrorReturn and an Error status
                        // replaces Success. They run in order: images cleared, then the patient
                        // keyed by event.id invalidated, then the patients list.
                        imageDeleteUtil.clearImageDirectory()

                        // Invalidate repos
                        patientRepository.execute(event.id, RepositoryCommand.Invalidate)
                        // PatientsRepository is keyed by Unit here, while PatientRepository is
                        // keyed by the patient id from the request.
                        patientsRepository.execute(Unit, RepositoryCommand.Invalidate)
                    }
                    .toObservable()
                    .startWith(SavePatientWithClinicalRecordsStatus.Loading)
                    .onErrorReturn { exception ->
                        handleException(exception)
                    }

    /**
     * Builds one Error status whose list holds one entry per failure. A CompositeException holding
     * a postcode failure and a height failure gives [InvalidPostcode, InvalidHeight]. Any other
     * throwable gives a one-element list.
     */
    private fun handleException(exception: Throwable): SavePatientWithClinicalRecordsStatus {
        val patientErrors =
                if (exception is CompositeException) {
                    // Nested failures are mapped in their given order, each on its own. An empty
                    // throwables list yields an Error with no entries.
                    exception.throwables.map {
                        it.toPatientError()
                    }
                } else {
                    listOf(exception.toPatientError())
                }

        return SavePatientWithClinicalRecordsStatus.Error(patientErrors)
    }

    /**
     * Branches are tested top to bottom and the first matching type wins.
     * AccountHolderMustBeAboveLegalLimit keeps the exception's message, and
     * PreferredConsumerNetworkNotSpecified keeps the exception's newPreferredConsumerNetwork. Any
     * unmatched type is wrapped whole in UnknownError so the original throwable stays available.
     */
    private fun Throwable.toPatientError(): SavePatientWithClinicalRecordsError {
        return when (this) {
            is ClinicalTokenExpiredException ->
                SavePatientWithClinicalRecordsError.ClinicalTokenExpired
            is InvalidPostcodeException ->
                SavePatientWithClinicalRecordsError.InvalidPostcode
            is InvalidPhoneNumberException ->
                SavePatientWithClinicalRecordsError.InvalidPhoneNumber
            is InvalidHeightException ->
                SavePatientWithClinicalRecordsError.InvalidHeight
            is InvalidWeightException ->
                SavePatientWithClinicalRecordsError.InvalidWeight
            is InvalidDateOfBirthException ->
                SavePatientWithClinicalRecordsError.InvalidDateOfBirth
            is AccountHolderMustBeAboveLegalLimitException ->
                SavePatientWithClinicalRecordsError.AccountHolderMustBeAboveLegalLimit(message)
            is EmailAlreadyExistsException ->
                SavePatientWithClinicalRecordsError.EmailAlreadyExists
            is InvalidPhoneCountryCodeException ->
                SavePatientWithClinicalRecordsError.InvalidPhoneCountryCode
            is PreferredConsumerNetworkNotSpecifiedException ->
                SavePatientWithClinicalRecordsError.PreferredConsumerNetworkNotSpecified(newPreferredConsumerNetwork)
            else -> SavePatientWithClinicalRecordsError.UnknownError(this)
        }
    }
}
