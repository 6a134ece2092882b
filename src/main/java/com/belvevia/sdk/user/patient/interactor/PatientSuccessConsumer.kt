/*
 * Success handler of the chain. It casts the emitted value to Patient and passes it to
 * onAddFamilyMemberSuccess, so a value of any other type throws ClassCastException.
 */
package com.belvevia.sdk.user.patient.interactor

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.user.patient.domain.output.AddFamilyMemberOutput
import io.reactivex.functions.Consumer

internal class PatientSuccessConsumer(private val output: AddFamilyMemberOutput) : Consumer<Any> {
    override fun accept(patient: Any) = onSuccess(patient as Patient)

    private fun onSuccess(patient: Patient) = output.onAddFamilyMemberSuccess(patient)
}
