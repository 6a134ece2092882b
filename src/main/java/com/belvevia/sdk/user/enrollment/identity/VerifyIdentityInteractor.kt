/*
 * Starts identity verification for one applicant and reports the outcome to an output. execute
 * casts the generic request and output to the verification types and starts verification through
 * the gateway on the io scheduler. On completion it invalidates the cached verification state. The
 * result is then delivered on the main scheduler, with errors routed to the shared dispatcher.
 */
package com.belvevia.sdk.user.enrollment.identity

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.user.enrollment.domain.output.VerifyIdentityOutput
import com.belvevia.sdk.user.enrollment.domain.request.VerifyIdentityRequest
import com.belvevia.sdk.user.idverification.gateway.IdentityVerificationGateway
import com.belvevia.sdk.user.idverification.gateway.IdentityVerificationRepository
import io.reactivex.disposables.Disposable
import javax.inject.Inject

internal class VerifyIdentityInteractor @Inject constructor(
    private val identityCheckGateway: IdentityVerificationGateway,
    private val schedulers: RxJava2Schedulers,
    private val outputErrorDispatcher: OutputErrorDispatcher,
    private val idVerificationRepository: IdentityVerificationRepository
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        // These casts throw ClassCastException for any other Request or Output type, before any
        // work starts.
        request as VerifyIdentityRequest
        output as VerifyIdentityOutput

        return identityCheckGateway.startVerification(request.applicantId)
            .doOnComplete {
                // Invalidate the cached verification state once the check completes
                idVerificationRepository.execute(Unit, RepositoryCommand.Invalidate)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.main())
            .subscribe({
                // This runs only after the invalidation, because doOnComplete sits upstream of the
                // subscriber.
                output.onVerificationRequestSucceeded()
            }, { throwable ->
                outputErrorDispatcher.dispatch(throwable, output)
            })
    }
}
