/*
 * Holds the category and message for a failed clinical records login, thrown as a Throwable.
 */
package com.belvevia.sdk.clinicalrecords.login.domain.exception

data class LogInClinicalRecordsException(
    val reason: Reason,
    val errorMessage: String
) : Throwable() {

    enum class Reason {
        GENERIC_ERROR,
        ACCOUNT_LOCKED,
        LAST_ATTEMPT,
        INVALID_CREDENTIALS
    }
}
