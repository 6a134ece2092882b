/*
 * A single callback that receives the FingerprintAuthConfiguration once it has been loaded.
 */
package com.belvevia.sdk.auth.fingerprint.domain.output

import com.belvevia.sdk.auth.fingerprint.domain.response.FingerprintAuthConfiguration
import com.belvevia.sdk.core.usecase.Output

interface LoadFingerprintAuthConfigurationOutput : Output {
    fun onFingerprintAuthConfigurationLoaded(config: FingerprintAuthConfiguration)
}
