/*
 * Checks login state by querying the accounts gateway for the logged-in user on the io scheduler
 * and reporting on the main scheduler; a returned user calls onUserLoggedIn, while any error, not
 * just a missing user, calls onUserNotLoggedIn.
 */
package com.belvevia.sdk.auth.login.interactor

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.auth.login.domain.output.CheckUserLoggedInStatusOutput
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * The interface implementation for checking if the user is logged in
 */
class CheckUserLoggedInStatusInteractor @Inject constructor(
    private val userAccountsGateway: UserAccountsGateway,
    private val schedulers: RxJava2Schedulers
) : NoArgInteractor<Output> {

    override fun execute(output: Output): Disposable {
        // The cast throws ClassCastException if the caller passes an Output without these
        // callbacks.
        val checkUserLoggedInStatusOutput = output as CheckUserLoggedInStatusOutput
        return userAccountsGateway.getLoggedInUser()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribeBy(
                onSuccess = { checkUserLoggedInStatusOutput.onUserLoggedIn() },
                onError = { checkUserLoggedInStatusOutput.onUserNotLoggedIn() }
            )
    }
}
