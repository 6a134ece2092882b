/*
 * Sealed states for updating the translator language, so a when over them must cover loading,
 * ready and error.
 */
package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class UpdateTranslatorLanguageStatus : UseCaseStatus {
    /**
     * The language code is nullable, so a Ready state may hold null instead of a code.
     */
    data class Ready(val languageCode: String?) : UpdateTranslatorLanguageStatus()
    object Loading : UpdateTranslatorLanguageStatus()
    data class Error(override val throwable: Throwable) : ErrorState, UpdateTranslatorLanguageStatus()
}
