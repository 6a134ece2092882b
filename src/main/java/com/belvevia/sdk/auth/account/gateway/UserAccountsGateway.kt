/*
 * Declares the reactive contract for user sessions and accounts: starting and clearing session
 * data, looking accounts up by patient id with or without children, listing family accounts,
 * reading the logged-in user and saving changes to an account.
 */
package com.belvevia.sdk.auth.account.gateway

import com.belvevia.sdk.auth.account.domain.response.UserAccount
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface UserAccountsGateway {

    fun startUserSession(patientId: String, accessToken: String, refreshToken: String): Completable

    fun findById(patientId: String): Single<UserAccount>

    fun findById(patientId: String, includeChildren: Boolean): Single<UserAccount>

    fun getFamilyAccounts(userAccount: UserAccount): Observable<UserAccount>

    fun startV2Session(patientId: String): Completable

    fun cleanSessionData(): Completable

    fun getLoggedInUser(): Single<UserAccount>

    fun update(userAccount: UserAccount): Completable
}
