/*
 * UseCaseStatus states for a language change: data-free Ready and Loading singletons, or an Error
 * holding its throwable.
 */
package com.belvevia.sdk.common.experimental.status

import com.belvevia.sdk.core.usecase.ErrorState
import com.belvevia.sdk.core.usecase.UseCaseStatus

sealed class SetLanguageStatus : UseCaseStatus {

    object Ready : SetLanguageStatus()
    object Loading : SetLanguageStatus()
    data class Error(override val throwable: Throwable) : SetLanguageStatus(), ErrorState

}
