/*
 * Declares a suspending, directly callable contract that yields the SDK configuration.
 */
package com.belvevia.sdk.core.config.usecase

import com.belvevia.sdk.core.config.domain.SdkConfig

interface GetSdkConfigUseCase {
    suspend operator fun invoke(): SdkConfig
}
