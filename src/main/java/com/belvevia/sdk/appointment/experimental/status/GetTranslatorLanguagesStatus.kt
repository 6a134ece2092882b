package com.belvevia.sdk.appointment.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

/**
 * Status of the translator languages use case, which may be:
 * - [Ready]: Set of language are available
 * - [Loading]: The useCase is running
 * - [Error]: An error occurred while running the request
 */
sealed class GetTranslatorLanguagesStatus : UseCaseStatus {

    /**
     * The list may be empty, since the type does not require at least one language.
     */
    data class Ready(val languages: List<String>) : GetTranslatorLanguagesStatus()

    object Loading : GetTranslatorLanguagesStatus()

    /**
     * Usable wherever an ErrorState is expected.
     */
    data class Error(override val throwable: Throwable) : GetTranslatorLanguagesStatus(), ErrorState
}
