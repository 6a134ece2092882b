/*
 * Implements the gateway by calling the Retrofit service and turning its response objects into
 * domain types through the two mappers. The list and single lookups both pass their search
 * response through the same response mapper, and the single lookup then requires exactly one
 * mapped result. Reorder and collection calls go straight to the service with no mapping.
 */
package com.belvevia.sdk.nhsgp.repeatprescription.gateway.network

import com.belvevia.sdk.clinicalrecords.pharmacy.domain.response.Pharmacy
import com.belvevia.sdk.nhsgp.repeatprescription.domain.exception.RepeatPrescriptionLookupException
import com.belvevia.sdk.nhsgp.repeatprescription.domain.response.RepeatPrescription
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.RepeatPrescriptionGateway
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.mapper.NhsPharmacyModelMapper
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.mapper.RepeatPrescriptionResponseMapper
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.request.GetRepeatPrescriptionsRequestModel
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.request.GetSingleRepeatPrescriptionRequestModel
import com.belvevia.sdk.nhsgp.repeatprescription.gateway.network.request.ReorderRepeatPrescriptionRequestModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import javax.inject.Inject

internal class NetworkRepeatPrescriptionGateway @Inject constructor(
    private val repeatPrescriptionsService: RepeatPrescriptionService,
    private val mapper: RepeatPrescriptionResponseMapper,
    private val nhsPharmacyMapper: NhsPharmacyModelMapper
) : RepeatPrescriptionGateway {

    /**
     * Maps each delivery-pharmacy entry one by one in the order received, so an empty entries list
     * gives an empty list.
     */
    override fun getPharmacies(): Single<List<Pharmacy>> =
        repeatPrescriptionsService.getPharmacyDelivery()
            .map {
                it.entries.map { pharmacyWrapper ->
                    nhsPharmacyMapper.toPharmacy(pharmacyWrapper)
                }
            }

    /**
     * Suspends until the service call ends; any exception it throws reaches the caller unchanged.
     */
    override suspend fun markCollected(prescriptionId: String) {
        repeatPrescriptionsService.markCollected(prescriptionId)
    }

    /**
     * Only pharmacyId is set, so the body always asks for the model's default of one repeat; a
     * null pharmacyId is passed on as it is.
     */
    override fun reorderPrescription(prescriptionId: String, pharmacyId: String?): Completable =
        repeatPrescriptionsService.reorderTemplate(prescriptionId, ReorderRepeatPrescriptionRequestModel(pharmacyId = pharmacyId))

    override fun getRepeatPrescription(patientId: String, prescriptionId: String): Single<RepeatPrescription> =
        repeatPrescriptionsService
            .searchTemplate(GetSingleRepeatPrescriptionRequestModel(patientId, prescriptionId))
            .map { mapper.toRepeatPrescriptions(it) }
            .map(SingleRepeatPrescriptionExtractor)

    override fun getRepeatPrescriptions(patientId: String): Single<List<RepeatPrescription>> =
        repeatPrescriptionsService
            .searchPatientTemplates(GetRepeatPrescriptionsRequestModel(patientId))
            .map { mapper.toRepeatPrescriptions(it) }

    /**
     * Fails with RepeatPrescriptionLookupException unless the mapped list has exactly one item,
     * e.g. a search mapping to zero or two prescriptions errors instead of returning the first.
     */
    private object SingleRepeatPrescriptionExtractor : Function<List<RepeatPrescription>, RepeatPrescription> {
        override fun apply(list: List<RepeatPrescription>): RepeatPrescription =
            if (list.size != 1) throw RepeatPrescriptionLookupException() else list[0]
    }
}
