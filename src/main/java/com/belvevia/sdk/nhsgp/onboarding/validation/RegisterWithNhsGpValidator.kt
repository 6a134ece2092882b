/*
 * Contract for checking a full registration request; the Single emits the same request when every
 * check passes.
 */
package com.belvevia.sdk.nhsgp.onboarding.validation

import com.belvevia.sdk.nhsgp.onboarding.domain.output.RegisterWithNhsGpOutput
import com.belvevia.sdk.nhsgp.onboarding.domain.request.RegisterWithNhsGpRequest
import io.reactivex.Single

interface RegisterWithNhsGpValidator {
    fun validate(
        request: RegisterWithNhsGpRequest,
        output: RegisterWithNhsGpOutput
    ): Single<RegisterWithNhsGpRequest>
}
