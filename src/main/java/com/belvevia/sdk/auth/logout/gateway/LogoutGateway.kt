/*
 * Ends a user account's session as a Completable that signals either completion or an error.
 */
package com.belvevia.sdk.auth.logout.gateway

import com.belvevia.sdk.auth.account.domain.response.UserAccount

import io.reactivex.Completable

internal interface LogoutGateway {
    fun logout(userAccount: UserAccount): Completable
}
