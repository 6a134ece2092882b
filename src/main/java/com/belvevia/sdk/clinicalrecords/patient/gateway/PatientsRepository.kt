/*
 * Builds the patient list for the repository's fetcher. The logged-in user's own patient and one
 * patient for each family account are fetched by patient id. The two streams are merged and
 * gathered into one list, which is emitted once as a Ready status. getLoggedInUser is subscribed
 * to twice, once for each branch.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway

import com.belvevia.orbit.domain.datalayer.Repository
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.core.api.unconfinedSingle
import com.belvevia.sdk.core.cache.CacheRepository
import io.reactivex.Observable

// this should return list at all times including when just one emt is in the list
class PatientsRepository(
    private val userAccountsGateway: UserAccountsGateway,
    private val patientsGateway: PatientsGateway
) : Repository<Unit, List<Patient>>(fetcher = {
    val currentUserPatient = userAccountsGateway.getLoggedInUser()
        .flatMapObservable {
            // The !! makes the block throw when getPatient returns null, so one missing patient
            // fails the whole merged stream instead of being skipped.
            unconfinedSingle { patientsGateway.getPatient(it.patientId)!! }.toObservable()
        }

    Observable.merge(
        currentUserPatient,
        userAccountsGateway.getLoggedInUser()
            .flatMapObservable {
                // Each item that getFamilyAccounts emits must carry a patientId, which the next
                // flatMap uses to fetch that account's patient.
                userAccountsGateway.getFamilyAccounts(it)
            }.flatMap {
                // flatMap runs these fetches concurrently, so the order of family patients follows
                // when each fetch finishes, not the order of the accounts.
                unconfinedSingle { patientsGateway.getPatient(it.patientId)!! }.toObservable()
            }
    ).toList().toObservable().map {
        // toList emits only after both merged branches complete. Nothing is de-duplicated, so an
        // id returned by both branches appears twice in the list.
        ResourceStatus.Ready(it)
    }
}), CacheRepository
