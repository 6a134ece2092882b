/*
 * Implements the accounts gateway on top of the one locally stored account, with no family
 * accounts. Session starts and updates save through the store. Lookups go through getLoggedInUser,
 * which prefers the store's cached account and falls back to reading storage. Clearing a session
 * drops both the cache and the stored entry.
 */
package com.belvevia.sdk.auth.account.gateway.local

import com.belvevia.sdk.auth.account.domain.exception.UserAccountNotFoundException
import com.belvevia.sdk.auth.account.domain.response.TokenType
import com.belvevia.sdk.auth.account.domain.response.UserAccount
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.core.exception.AuthenticationException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class LocalUserAccountsGateway @Inject constructor(
    private val userAccountStore: LocalUserAccountStore
) : UserAccountsGateway {

    override fun getFamilyAccounts(userAccount: UserAccount): Observable<UserAccount> =
        Observable.empty()

    /**
     * Only the logged-in user can match. A different id leaves the filter empty, so toSingle
     * fails. That failure, and a not-logged-in failure, both become UserAccountNotFoundException
     * with the original as cause.
     */
    override fun findById(patientId: String): Single<UserAccount> {
        return getLoggedInUser()
            .filter { userAccount -> userAccount.patientId == patientId }
            .toSingle()
            .onErrorResumeNext {
                Single.error(UserAccountNotFoundException("User account not found", it))
            }
    }

    /**
     * Children are not looked up; this behaves exactly like findById(patientId).
     */
    override fun findById(patientId: String, includeChildren: Boolean): Single<UserAccount> =
            findById(patientId)

    override fun startUserSession(patientId: String, accessToken: String, refreshToken: String): Completable {
        val user = UserAccount(patientId)
        user.setToken(TokenType.KONG, accessToken)
        user.setToken(TokenType.REFRESH, refreshToken)
        return userAccountStore.saveUserAccount(user)
    }

    /**
     * The saved account has no tokens set.
     */
    override fun startV2Session(patientId: String) = userAccountStore.saveUserAccount(UserAccount(patientId))

    override fun getLoggedInUser(): Single<UserAccount> {
        // defer checks the cache at subscription time rather than when this method is called, so a
        // later save or clear is seen.
        return Observable.defer {
            userAccountStore.cachedUserAccount.let { cachedUser ->
                if (cachedUser != null) {
                    Observable.just(cachedUser)
                } else {
                    userAccountStore.userAccountObservable
                }
            }
        }
            .firstOrError()
            .onErrorResumeNext {
                // Any failure, including decryption or parsing errors, becomes NotLoggedIn and
                // keeps the original error as its cause.
                Single.error(AuthenticationException.NotLoggedIn(null, it))
            }
    }

    override fun update(userAccount: UserAccount): Completable {
        return userAccountStore.saveUserAccount(userAccount)
    }

    override fun cleanSessionData(): Completable =
        Completable.fromAction {
            userAccountStore.cachedUserAccount = null
            // This literal must match the store's preference key. Once it is removed, later reads
            // with an empty cache fail with NotLoggedIn.
            userAccountStore.sharedPreferences.edit().remove("a.b.c.d.z").apply()
        }
}
