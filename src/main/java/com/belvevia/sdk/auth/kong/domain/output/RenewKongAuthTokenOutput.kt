/*
 * Callback contract reporting that the Kong authentication token was renewed successfully.
 */
package com.belvevia.sdk.auth.kong.domain.output

import com.belvevia.sdk.core.usecase.Output

interface RenewKongAuthTokenOutput : Output {
    fun onRenewKongAuthTokenSuccess()
}
