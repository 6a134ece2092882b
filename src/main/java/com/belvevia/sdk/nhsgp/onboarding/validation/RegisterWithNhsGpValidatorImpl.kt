/*
 * Validates a full registration request inside a Single. At each subscription, every check runs
 * again. Each failed check queues a Runnable that will call the matching callback on output. When
 * nothing is queued, the request is emitted. Otherwise the Single fails with a ValidationException
 * carrying the queue. None of these callbacks runs here, so output hears about errors only when
 * whoever receives the exception runs the Runnables.
 */
package com.belvevia.sdk.nhsgp.onboarding.validation

import com.belvevia.sdk.nhsgp.onboarding.domain.output.RegisterWithNhsGpOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.request.RegisterWithNhsGpRequest
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject

class RegisterWithNhsGpValidatorImpl @Inject constructor() : RegisterWithNhsGpValidator {
    override fun validate(
        request: RegisterWithNhsGpRequest,
        output: RegisterWithNhsGpOutput
    ): Single<RegisterWithNhsGpRequest> =
        Single.create(RegistrationValidationSubscriber(request, output))

    /**
     * Holds the request and output so the checks are deferred until subscription rather than run
     * when validate is called.
     */
    private class RegistrationValidationSubscriber(
        private val request: RegisterWithNhsGpRequest,
        private val output: RegisterWithNhsGpOutput
    ) : SingleOnSubscribe<RegisterWithNhsGpRequest> {

        override fun subscribe(emitter: SingleEmitter<RegisterWithNhsGpRequest>) {
            // FIFO queue, so callbacks come out in the order the checks below run.
            val validationErrors: Queue<Runnable> = LinkedList<Runnable>()
            if (TextUtils.isBlankOrShort(request.townOfBirth)) {
                validationErrors.add(Runnable { output.onTownOfBirthInvalidValidationError() })
            }
            // Conditional fields are checked only when their flag is set; an unflagged blank
            // practice name passes.
            if (request.isPreviouslyRegisteredWithGp && TextUtils.isBlankOrShort(request.previousNhsPracticeName)) {
                validationErrors.add(Runnable { output.onPreviousPracticeNameInvalidValidationError() })
            }

            if (request.isHavingADisability && TextUtils.isBlankOrShort(request.disability)) {
                validationErrors.add(Runnable { output.onDisabilityInvalidValidationError() })
            }

            if (request.isReturningFromUkArmedForces && request.armedForcesEnlistingDate == null) {
                validationErrors.add(Runnable { output.onArmedForcesEnlistmentDateInvalidValidationError() })
            }

            val ukArrivalDate = request.ukArrivalDate
            val dateOfBirth = request.dateOfBirth
            // Arrival date matters only with a known birth date and differing residence and birth
            // country codes (case ignored). Example: residence GB, birth FR, and a null arrival
            // date gives an error. Likewise an arrival of 100 against a birth of 200 after
            // toLong() gives an error, while equal codes skip the check.
            if (dateOfBirth != null
                    && (!request.countryOfResidenceIsoCode.equals(request.countryOfBirthIsoCode, ignoreCase = true)
                            && (ukArrivalDate == null || ukArrivalDate.toLong() < dateOfBirth.toLong()))) {
                validationErrors.add(Runnable { output.onDateOfArrivalNotValidValidationError() })
            }

            if (TextUtils.isNonNumeric(request.emergencyContactPhoneNumber)) {
                validationErrors.add(Runnable { output.onInvalidEmergencyContactPhoneNumberError() })
            }

            // Null and whitespace-only names both fail, unlike the helper checks above.
            if (request.emergencyContactFirstName.isNullOrBlank()) {
                validationErrors.add(Runnable { output.onEmergencyContactFirstNameError() })
            }
            if (request.emergencyContactLastName.isNullOrBlank()) {
                validationErrors.add(Runnable { output.onEmergencyContactLastNameError() })
            }

            // An empty queue means every check passed, so the unchanged request is emitted.
            if (validationErrors.isEmpty()) {
                emitter.onSuccess(request)
            } else {
                emitter.onError(ValidationException(validationErrors))
            }
        }
    }
}
