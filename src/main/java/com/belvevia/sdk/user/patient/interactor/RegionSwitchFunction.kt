/*
 * Maps each region that passed validation to the gateway call that adds the family member. The
 * region itself is unused, and the interactor's mapper converts the request before it is sent.
 */
package com.belvevia.sdk.user.patient.interactor

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.user.patient.domain.request.AddFamilyMemberRequest
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

internal class RegionSwitchFunction(
    private val interactor: AddFamilyMemberInteractor,
    private val request: AddFamilyMemberRequest
) : Function<Any, ObservableSource<Patient>> {

    override fun apply(region: Any): ObservableSource<Patient> =
        interactor.patientsGateway.addFamilyMember(interactor.mapper.map(request))
            .toObservable()
}
