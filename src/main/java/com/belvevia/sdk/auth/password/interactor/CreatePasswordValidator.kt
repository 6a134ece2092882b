package com.belvevia.sdk.auth.password.interactor

import android.content.Context

import com.belvevia.gateway.R
import com.belvevia.sdk.auth.password.domain.exception.InvalidPasswordException
import com.belvevia.sdk.auth.password.domain.request.CreatePasswordRequest

import io.reactivex.Single

import java.util.regex.Pattern

import javax.inject.Inject

/**
 * Validator for creating passwords.
 */
class CreatePasswordValidator @Inject constructor(private val context: Context) {

    /**
     * Validates the password of a request.
     *
     * @param createPasswordRequest request whose password is validated.
     *
     * @return [Single] emitting the request when the password is valid,
     * or failing with [InvalidPasswordException] otherwise.
     */
    fun validate(createPasswordRequest: CreatePasswordRequest): Single<CreatePasswordRequest> =
        Single.create { emitter ->
            if (meetsPasswordPolicy(createPasswordRequest.password)) {
                // The request passes through unchanged so later steps can read its id and
                // password.
                emitter.onSuccess(createPasswordRequest)
            } else {
                // The message comes from resources, so outputs can show it to the user as is.
                val error = context.getString(R.string.babylon_sdk_core_password_validation_error)
                emitter.onError(InvalidPasswordException(error))
            }
        }

    // At least eight characters with one lower case letter, one upper case letter and one digit
    private fun meetsPasswordPolicy(password: String): Boolean {
        // The length check is separate because ".+" needs only one character. The lookaheads
        // require ASCII a-z, A-Z and a digit. "Abcdefg1" passes, while "abcdefg1" fails for lack
        // of an upper case letter.
        return password.length >= 8 &&
            Pattern.compile("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).+$").matcher(password).matches()
    }

    companion object
}
