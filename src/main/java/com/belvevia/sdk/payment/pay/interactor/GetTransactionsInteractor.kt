/*
 * Loads the payment transactions through the payment gateway on the IO scheduler and delivers the
 * result on the main scheduler. A successful list goes to TransactionsLoadedConsumer, which sorts
 * it before reporting, and a failure goes to TransactionsErrorConsumer, which uses this
 * interactor's error dispatcher. The returned Disposable lets the caller cancel the load.
 */
package com.belvevia.sdk.payment.pay.interactor

import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.NoArgInteractor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.payment.pay.domain.output.GetTransactionsOutput
import com.belvevia.sdk.payment.pay.gateway.PaymentGateway
import io.reactivex.disposables.Disposable
import javax.inject.Inject

internal class GetTransactionsInteractor @Inject constructor(
        private val paymentGateway: PaymentGateway,
        private val schedulers: RxJava2Schedulers,
        private val outputErrorDispatcher: OutputErrorDispatcher) : NoArgInteractor<Output> {

    override fun execute(output: Output): Disposable {

        // The cast throws ClassCastException if the caller passes any other Output type.
        val getTransactionsOutput = output as GetTransactionsOutput

        return paymentGateway.getTransactions()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe(
                        TransactionsLoadedConsumer(getTransactionsOutput),
                        TransactionsErrorConsumer(this, getTransactionsOutput))
    }

    companion object {

        /**
         * The dispatcher field is private, so the separate error consumer class reads it through
         * this accessor.
         */
        fun getOutputErrorDispatcher(interactor: GetTransactionsInteractor) = interactor.outputErrorDispatcher

    }
}
