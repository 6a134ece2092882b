/*
 * Last error handler of the add-family-member chain. It passes every failure to
 * OutputErrorDispatcher along with AddFamilyMemberErrorDispatcher, so the matched API failures
 * reach their own output callbacks.
 */
package com.belvevia.sdk.user.patient.interactor

import com.belvevia.sdk.user.patient.domain.output.AddFamilyMemberOutput
import io.reactivex.functions.Consumer

internal class ErrorConsumer(
    private val interactor: AddFamilyMemberInteractor,
    private val output: AddFamilyMemberOutput
) : Consumer<Any> {

    override fun accept(throwable: Any) = onError(throwable as Throwable)

    private fun onError(throwable: Throwable) {
        interactor.outputErrorDispatcher.dispatch(
            throwable = throwable,
            output = output,
            errorDispatcher = interactor.addFamilyMemberValidationErrorDispatcher
        )
    }
}
