/*
 * Adds a family member in one reactive chain. It fetches the current region, checks the request
 * against it on the main scheduler and calls the patients gateway on the io scheduler. After a
 * success it invalidates the patients repository, then delivers the new Patient or the error on
 * the main scheduler. Each stage is a small consumer, predicate or function class that reads this
 * interactor's internal properties.
 */
package com.belvevia.sdk.user.patient.interactor

import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsRepository
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway
import com.belvevia.sdk.common.experimental.CommonRxApi
import com.belvevia.sdk.common.experimental.request.GetCurrentRegionRequest
import com.belvevia.sdk.common.experimental.status.toReadyData
import com.belvevia.sdk.common.locale.domain.response.Region
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.core.usecase.errors.OutputErrorDispatcher
import com.belvevia.sdk.core.validator.EmailValidator
import com.belvevia.sdk.user.patient.domain.output.AddFamilyMemberOutput
import com.belvevia.sdk.user.patient.domain.request.AddFamilyMemberRequest
import com.belvevia.sdk.user.patient.gateway.mapper.AddFamilyMemberRequestMapper
import com.belvevia.sdk.user.patient.validation.UnderageValidator
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Date
import javax.inject.Inject

internal class AddFamilyMemberInteractor @Inject constructor(
    private val commonRxApi: CommonRxApi,
    internal val patientsGateway: PatientsGateway,
    internal val patientsRepository: PatientsRepository,
    private val schedulers: RxJava2Schedulers,
    private val emailValidator: EmailValidator,
    private val underageValidator: UnderageValidator,
    internal val addFamilyMemberValidationErrorDispatcher: AddFamilyMemberErrorDispatcher,
    internal val mapper: AddFamilyMemberRequestMapper,
    internal val outputErrorDispatcher: OutputErrorDispatcher
) : Interactor<Request, Output> {

    /**
     * The casts throw ClassCastException before subscription if request or output have other
     * types. Validation switches to main because it calls output callbacks. If the region stream
     * completes with no region passing the filter, firstOrError sends NoSuchElementException to
     * ErrorConsumer.
     */
    override fun execute(request: Request, output: Output): Disposable =
        Observable
            .just(GetCurrentRegionRequest)
            .observeOn(schedulers.io())
            .compose(commonRxApi.currentRegion)
            .toReadyData()
            .observeOn(schedulers.main())
            .filter(RegionPredicate(this, request as AddFamilyMemberRequest, output as AddFamilyMemberOutput))
            .observeOn(schedulers.io())
            .toObservable()
            .switchMap(RegionSwitchFunction(this, request))
            .firstOrError()
            .doOnSuccess(InvalidateConsumer(this))
            .observeOn(schedulers.main())
            .subscribe(PatientSuccessConsumer(output), ErrorConsumer(this, output))

    /**
     * Runs every check instead of stopping at the first failure, so one request can fire several
     * callbacks. For example, a blank first name plus a birthday tomorrow calls
     * onEmptyFirstNameError and onInvalidBirthdayError, then returns false.
     */
    internal fun validateRequest(request: AddFamilyMemberRequest,
                                 output: AddFamilyMemberOutput,
                                 region: Region
    ): Boolean {

        var valid = true

        if (request.firstName.isNullOrBlank()) {
            valid = false
            output.onEmptyFirstNameError()
        }
        if (request.lastName.isNullOrBlank()) {
            valid = false
            output.onEmptyLastNameError()
        }

        // Only members at or above the region's minimum age need a valid email
        if (underageValidator.isUnderage(request.birthday, region.minimumAge).not()) {
            if (request.email.isNullOrBlank()) {
                valid = false
                output.onEmptyEmailError()
            } else if (emailValidator.isValid(request.email).not()) {
                valid = false
                output.onInvalidEmailError()
            }
        }

        // Compared with the current time at validation, so a birthday later today also fails.
        if (request.birthday.after(Date())) {
            valid = false
            output.onInvalidBirthdayError()
        }

        return valid
    }
}
