/*
 * Implements the account gateway mostly by handing calls to the local store, with two paths that
 * can reach the patients API. Family accounts come from local storage first; only when that yields
 * nothing are they fetched remotely and turned into accounts that carry the parent's refresh
 * token. Lookup by id with children falls back to searching the logged-in user's family accounts,
 * so it can set off that same remote fetch. Failed id lookups surface as
 * UserAccountNotFoundException wrapping the original cause, and the private Rx function objects
 * below supply the steps of these chains.
 */
package com.belvevia.sdk.auth.account.gateway.impl

import com.belvevia.sdk.auth.account.domain.exception.UserAccountNotFoundException
import com.belvevia.sdk.auth.account.domain.response.TokenType
import com.belvevia.sdk.auth.account.domain.response.UserAccount
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.auth.account.gateway.local.LocalUserAccountsGateway
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.PatientsApi
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.response.FamilyAccountModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable
import javax.inject.Inject

internal class UserAccountsGatewayImpl @Inject constructor(
    private val localGateway: LocalUserAccountsGateway,
    private val patientsService: PatientsApi
) : UserAccountsGateway {

    override fun findById(patientId: String, includeChildren: Boolean): Single<UserAccount> {
        // Any error from the local lookup starts the fallback, not only a missing record. If no
        // family account has the id, firstOrError fails with NoSuchElementException, and
        // NotFoundErrorMapper wraps that, or a failure of getLoggedInUser, as not found.
        return localGateway.findById(patientId, includeChildren).onErrorResumeNext { e ->
            if (includeChildren) {
                // Not stored locally: look the patient up among the logged-in user's family accounts
                getLoggedInUser()
                    .flatMapObservable(FamilyAccountsMapper(this))
                    .filter(PatientIdPredicate(patientId))
                    .firstOrError()
                    .onErrorResumeNext(NotFoundErrorMapper())
            } else {
                // Without children, the local error itself becomes the cause of the not-found
                // exception.
                e.notFoundError()
            }
        }
    }

    /**
     * concatWith subscribes to the remote source only after the local list is emitted, and first
     * stops at the first non-empty list, so the network call runs only when no family accounts are
     * stored locally. Example: two local accounts emit those two with no request; zero local and
     * three remote emit three mapped accounts; both empty completes without items. A remote error
     * reaches the subscriber only when the local list is empty.
     */
    override fun getFamilyAccounts(userAccount: UserAccount): Observable<UserAccount> {
        // Local family accounts take precedence; the remote ones are used only when none are stored
        return localGateway.getFamilyAccounts(userAccount).toList()
            .toObservable()
            .concatWith(
                Observable
                    .defer(PatientsFetchCallable(this))
                    .flatMap(ListFlattener)
                    .map(FamilyModelToAccountMapper(userAccount))
                    .subscribeOn(Schedulers.io())
                    .toList()
                    .toObservable()
            )
            .filter(NonEmptyListPredicate)
            .first(emptyList())
            .flatMapObservable(AccountListFlattener)
    }

    /**
     * Unlike the two-argument overload, this has no family fallback: every local error becomes
     * UserAccountNotFoundException.
     */
    override fun findById(patientId: String): Single<UserAccount> {
        return localGateway
            .findById(patientId)
            .onErrorResumeNext { e ->
                e.notFoundError()
            }
    }

    override fun cleanSessionData(): Completable {
        return localGateway.cleanSessionData()
    }

    override fun getLoggedInUser(): Single<UserAccount> {
        return localGateway.getLoggedInUser()
    }

    override fun startUserSession(patientId: String, accessToken: String, refreshToken: String): Completable {
        return localGateway.startUserSession(patientId, accessToken, refreshToken)
    }

    override fun startV2Session(patientId: String): Completable {
        return localGateway.startV2Session(patientId)
    }

    override fun update(userAccount: UserAccount): Completable {
        return localGateway.update(userAccount)
    }

    /**
     * Defers getFamilyAccounts until subscription, so the family lookup for the resolved logged-in
     * user starts only when the fallback chain runs.
     */
    private class FamilyAccountsMapper(private val gateway: UserAccountsGatewayImpl) :
        Function<UserAccount, Observable<UserAccount>> {
        override fun apply(userAccount: UserAccount): Observable<UserAccount> {
            return Observable.defer(FamilyAccountsCallable(gateway, userAccount))
        }
    }

    private class FamilyAccountsCallable(
        private val gateway: UserAccountsGatewayImpl,
        private val userAccount: UserAccount
    ) : Callable<Observable<UserAccount>> {

        override fun call() = gateway.getFamilyAccounts(userAccount)
    }

    /**
     * Compares ids by exact string equality.
     */
    private class PatientIdPredicate(private val patientId: String) : Predicate<UserAccount> {
        override fun test(userAccount: UserAccount): Boolean {
            return userAccount.patientId == patientId
        }
    }

    private object NonEmptyListPredicate : Predicate<List<UserAccount>> {
        override fun test(userAccounts: List<UserAccount>): Boolean {
            return userAccounts.isNotEmpty()
        }
    }

    /**
     * Turns the single chosen list back into a stream of accounts.
     */
    private object AccountListFlattener :
        Function<List<UserAccount>, Observable<UserAccount>> {
        override fun apply(userAccounts: List<UserAccount>): Observable<UserAccount> {
            return Observable.fromIterable(userAccounts)
        }
    }

    /**
     * Emits each family model from the single list the API returns.
     */
    private object ListFlattener :
        Function<List<FamilyAccountModel>, Observable<FamilyAccountModel>> {
        override fun apply(
            familyAccountsResponse: List<FamilyAccountModel>
        ): Observable<FamilyAccountModel> {
            return Observable.fromIterable(familyAccountsResponse)
        }
    }

    /**
     * Holds the parent account whose refresh token each converted member receives.
     */
    private class FamilyModelToAccountMapper(
        private val account: UserAccount
    ) : Function<FamilyAccountModel, UserAccount> {
        override fun apply(familyModel: FamilyAccountModel): UserAccount {
            return toUserAccount(familyModel, account)
        }
    }

    /**
     * Wrapped in defer, so getAccounts is only called when the concat reaches the remote branch.
     */
    private class PatientsFetchCallable(private val gateway: UserAccountsGatewayImpl) :
        Callable<Observable<List<FamilyAccountModel>>> {
        override fun call() = gateway.getPatientsService().getAccounts()
    }

    /**
     * Gives the nested callable access to the injected API.
     */
    private fun getPatientsService() = patientsService

    private class NotFoundErrorMapper : Function<Throwable, Single<UserAccount>> {
        override fun apply(throwable: Throwable): Single<UserAccount> {
            return throwable.notFoundError()
        }
    }

    companion object {

        private fun toUserAccount(
            familyAccountModel: FamilyAccountModel,
            account: UserAccount
        ): UserAccount {
            // The derived account takes only the family member's id and the parent's refresh
            // token; no other token or field is copied here.
            return UserAccount(familyAccountModel.id).apply {
                setToken(TokenType.REFRESH, account.getToken(TokenType.REFRESH))
            }
        }

        /**
         * Keeps the original throwable as the cause, so callers can still reach the underlying
         * reason.
         */
        private fun Throwable.notFoundError(): Single<UserAccount> {
            return Single.error(UserAccountNotFoundException("Account not found.", this))
        }
    }
}
