package com.belvevia.sdk.auth.login.domain.output

import com.belvevia.sdk.core.usecase.Output

/**
 * The callbacks for checking if the user is logged in
 */
interface CheckUserLoggedInStatusOutput : Output {
    /**
     * At most one of these fires per check, on the main scheduler.
     */
    fun onUserLoggedIn()
    fun onUserNotLoggedIn()
}
