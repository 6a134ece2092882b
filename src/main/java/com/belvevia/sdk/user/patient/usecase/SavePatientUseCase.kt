/*
 * Checks each patient save request and, when it passes, updates the patient through the repository
 * and reports the outcome as a save status. Every request first runs a fixed series of field
 * checks, and the first failing check becomes the emitted status without any repository call. A
 * valid patient is sent as an Update command; the first settled result is taken, both patient
 * caches are invalidated, and the saved patient is wrapped as Ready. Errors from the save become
 * specific statuses by matching known exception types, with Error as the fallback.
 */
package com.belvevia.sdk.user.patient.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.auth.register.domain.exception.EmailAlreadyExistsException
import com.belvevia.sdk.auth.register.domain.exception.InvalidPhoneNumberException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.AccountHolderMustBeAboveLegalLimitException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.EmailMustBeDifferentFromAccountOwnerException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidDateOfBirthException
import com.belvevia.sdk.clinicalrecords.patient.domain.exception.InvalidPhoneCountryCodeException
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsRepository
import com.belvevia.sdk.common.failure.allThrowables
import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.core.usecase.toReadyData
import com.belvevia.sdk.core.validator.EmailValidator
import com.belvevia.sdk.user.experimental.status.SavePatientStatus
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.AccountHolderMustBeAboveLegalLimit
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.EmailAlreadyExists
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.EmailMustBeDifferentFromAccountOwner
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.EmptyEmailError
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.EmptyFirstNameError
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.EmptyLastNameError
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.EmptyPhoneCountryCodeError
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.EmptyPhoneError
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.Error
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.InvalidBirthdayError
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.InvalidEmailError
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.InvalidHeightError
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.InvalidPhoneCountryCode
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.InvalidPhoneError
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.InvalidWeightError
import com.belvevia.sdk.user.experimental.status.SavePatientStatus.Ready
import com.belvevia.sdk.user.patient.domain.request.SavePatientRequest
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject

/**
 * patientRepository and patientsRepository are internal so that InvalidateCachesConsumer can reach
 * them through this use case.
 */
class SavePatientUseCase @Inject constructor(
    internal val patientRepository: PatientRepository,
    internal val patientsRepository: PatientsRepository,
    private val emailValidator: EmailValidator
) : UseCase<SavePatientRequest, SavePatientStatus> {

    /**
     * switchMap drops a save still in flight when a newer request arrives. Loading is emitted
     * before any request. onErrorReturn sits inside switchMap, so a failed save emits its mapped
     * status and later requests are still handled.
     */
    override fun apply(upstream: Observable<SavePatientRequest>): Observable<SavePatientStatus> {
        return upstream
            .switchMap { checkPatientState(this, it).onErrorReturn { mapThrowable(it) } }
            .startWith(SavePatientStatus.Loading)
    }

    /**
     * A null email gives false here, so a missing email is never flagged as invalid.
     */
    private fun isInvalidEmail(email: String?) = email?.let { !emailValidator.isValid(email) } ?: false

    /**
     * Companion functions cannot reach instance members directly, so the use case is passed in as
     * spuc.
     */
    private companion object {
        private fun checkPatientState(
            spuc: SavePatientUseCase,
            request: SavePatientRequest
        ): Observable<SavePatientStatus> {
            with(request.patient) {
                // Checks run in this order and the first true one wins; a null field passes its
                // check. Example: a blank phone number together with a blank first name gives
                // EmptyPhoneError.
                val status = when {
                    phoneNumber.isBlankString() -> EmptyPhoneError
                    countryCode.isBlankString() -> EmptyPhoneCountryCodeError
                    height.isHeightOutOfRange() -> InvalidHeightError
                    weight.isWeightOutOfRange() -> InvalidWeightError
                    firstName.isBlankString() -> EmptyFirstNameError
                    lastName.isBlankString() -> EmptyLastNameError
                    email.isBlankString() -> EmptyEmailError
                    // Runs after the blank check, so the validator only sees non-blank or null
                    // emails, and null is treated as valid.
                    spuc.isInvalidEmail(email) -> InvalidEmailError
                    birthday.isBirthdayInFuture() -> InvalidBirthdayError
                    else -> Ready(request.patient)
                }
                // Only a Ready status reaches the repository; any other status is emitted once as
                // it is.
                return if (status is Ready) {
                    val patient = request.patient

                    // id is the request patient's own id, taken from the with receiver, and the
                    // Update command carries that whole patient.
                    val singleReadyData = spuc.patientRepository
                        .executeAndSubscribe(id!!, RepositoryCommand.Update(patient))
                        .toReadyData()

                    // Caches are invalidated only after the update succeeds and before mapping to
                    // Ready, so a failed update leaves them untouched and reaches onErrorReturn in
                    // apply.
                    singleReadyData.doOnSuccess(InvalidateCachesConsumer(spuc, patient))
                        .map(ReadyStatusMapper)
                } else {
                    Single.just(status)
                }
                    .toObservable()
            }
        }

        /**
         * Null counts as not blank, so an absent field skips its emptiness check; empty or
         * whitespace-only strings are blank.
         */
        private fun String?.isBlankString() =
            this?.isBlank() ?: false

        /**
         * The valid range is 55 to 285 inclusive: 54.9f gives true, while 55f and 285f give false;
         * null gives false.
         */
        private fun Float?.isHeightOutOfRange() =
            this?.run { compareTo(55f) < 0 || compareTo(285f) > 0 }
                ?: false

        /**
         * The valid range is 0 to 999 inclusive, so any negative weight or anything above 999 is
         * out of range.
         */
        private fun Float?.isWeightOutOfRange() =
            this?.run { compareTo(0f) < 0 || compareTo(999f) > 0 }
                ?: false

        /**
         * Compares against a new Date taken at each call, so any time later than the moment of the
         * check counts as future.
         */
        private fun Date?.isBirthdayInFuture() =
            this?.after(Date()) ?: false

        /**
         * Every throwable from allThrowables is visited; a recognised type replaces the status so
         * far and an unrecognised one keeps it, so the last recognised one wins. Example:
         * IOException then EmailAlreadyExistsException gives EmailAlreadyExists; with no
         * recognised type the original throwable is wrapped in Error.
         */
        private fun mapThrowable(throwable: Throwable): SavePatientStatus {
            var mappedStatus: SavePatientStatus? = null
            throwable.allThrowables().forEach {
                mappedStatus = it.toSavePatientStatus(mappedStatus)
            }
            return mappedStatus
                ?: Error(throwable)
        }

        /**
         * For an unrecognised type this returns savedStatus unchanged, which is still null if
         * nothing earlier matched.
         */
        private fun Throwable.toSavePatientStatus(savedStatus: SavePatientStatus?) = when {
            this is InvalidPhoneNumberException -> {
                InvalidPhoneError
            }
            this is EmailAlreadyExistsException -> {
                EmailAlreadyExists
            }
            this is InvalidPhoneCountryCodeException -> {
                InvalidPhoneCountryCode
            }
            this is InvalidDateOfBirthException -> {
                InvalidBirthdayError
            }
            this is AccountHolderMustBeAboveLegalLimitException -> {
                // Only this status carries the exception's message, which may be null.
                AccountHolderMustBeAboveLegalLimit(message)
            }
            this is EmailMustBeDifferentFromAccountOwnerException -> {
                EmailMustBeDifferentFromAccountOwner
            }
            else -> savedStatus
        }
    }
}
