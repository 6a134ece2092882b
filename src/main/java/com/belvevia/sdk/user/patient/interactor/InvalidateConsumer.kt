/*
 * Runs after the gateway succeeds and invalidates the patients repository, ignoring the emitted
 * patient. It runs before the result is passed to the output.
 */
package com.belvevia.sdk.user.patient.interactor

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import io.reactivex.functions.Consumer

internal class InvalidateConsumer(
    private val interactor: AddFamilyMemberInteractor
) : Consumer<Any> {

    override fun accept(ignore: Any) {
        interactor.patientsRepository.execute(Unit, RepositoryCommand.Invalidate)
    }
}
