/*
 * Adapts the Retrofit pharmacy service to the domain gateway. Each call is subscribed on the io
 * scheduler. Where a body comes back, the network models are turned into domain Pharmacy objects
 * by the injected mapper, while deletion passes straight through as a Completable.
 */
package com.belvevia.sdk.clinicalrecords.pharmacy.gateway.remote

import com.belvevia.sdk.clinicalrecords.pharmacy.gateway.PharmacyGateway
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.clinicalrecords.pharmacy.remote.mapper.PharmacyModelMapper
import com.belvevia.sdk.clinicalrecords.pharmacy.remote.request.PharmacyRequestModel
import com.belvevia.sdk.clinicalrecords.pharmacy.remote.request.SavePharmacyRequestModel
import com.belvevia.sdk.clinicalrecords.pharmacy.remote.response.PharmacyModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Pharmacy gateway implementation based on Service
 */
internal class PharmacyGatewayImpl @Inject constructor(private val pharmaciesService: PharmaciesService,
                                              private val pharmacyModelMapper: PharmacyModelMapper) :
    PharmacyGateway {

    override fun savePharmacy(patientId: String, reference: String): Single<Pharmacy> {
        // The reference is wrapped twice to build the request body. The mapper result is forced
        // non-null with !!, so a null mapping fails the Single with a NullPointerException.
        return pharmaciesService.savePharmacy(patientId,
            SavePharmacyRequestModel(PharmacyRequestModel(reference))).subscribeOn(Schedulers.io())
            .map { pharmacyModelMapper.map(it)!! }
    }

    override fun deletePharmacy(patientId: String, pharmacyId: String): Completable {
        return pharmaciesService.deletePharmacy(patientId, pharmacyId).subscribeOn(Schedulers.io())
    }

    override fun getPharmacies(patientId: String): Single<List<Pharmacy>> {
        // The response list is flattened into single items and each is mapped, again with !!, so
        // one null mapping errors the whole result. The items are then gathered back with toList,
        // so an empty response yields an empty list.
        return pharmaciesService.getPharmacies(patientId).subscribeOn(Schedulers.io())
            .flatMapObservable(PharmacyListFlattener)
            .map { pharmacyModelMapper.map(it)!! }
            .toList()
    }

    private object PharmacyListFlattener : Function<List<PharmacyModel>, Observable<PharmacyModel>> {
        @Throws(Exception::class)
        override fun apply(pharmacyModels: List<PharmacyModel>): Observable<PharmacyModel> {
            return Observable.fromIterable(pharmacyModels)
        }
    }
}
