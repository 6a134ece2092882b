/*
 * Implements the prescription gateway over two Retrofit interfaces and maps network models to
 * domain types. A prescription fetch chains a second request for delivery methods when the
 * patient's decision is pending, then maps the combined model. Pickup, home delivery and
 * prescription calls run on the io scheduler. They send failures through a shared translation that
 * turns a 403 into a token-expired exception and hands every other error to the rejected-pharmacy
 * mapper. No state is kept between calls apart from the injected collaborators.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network

import com.belvevia.sdk.clinicalrecords.patient.domain.exception.ClinicalTokenExpiredException
import com.belvevia.sdk.clinicalrecords.prescription.domain.response.DeliveryType
import com.belvevia.sdk.clinicalrecords.prescription.domain.response.Prescription
import com.belvevia.sdk.clinicalrecords.prescription.gateway.PrescriptionsGateway
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.DeliveryPostCode
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.DeliveryTypeModelMapper
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.PrescriptionModel
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.PrescriptionModelDelivery
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.PrescriptionResponseMapper
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.RejectedPharmacySelectedErrorResponseMapper
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.SendToHomeModel
import com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response.SendToPharmacyModel
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.HttpException

internal class NetworkPrescriptionsGateway @Inject constructor(
        private val prescriptionsService: PrescriptionsApi,
        private val prescriptionsServiceRuby: PharmacySuppliersApi,
        private val prescriptionsModelMapper: PrescriptionResponseMapper,
        private val deliveryTypeModelMapper: DeliveryTypeModelMapper,
        private val schedulers: RxJava2Schedulers,
        private val rejectedPharmacySelectedErrorResponseMapper: RejectedPharmacySelectedErrorResponseMapper
) : PrescriptionsGateway {

    override fun requestPharmacyPickup(
            prescriptionId: String,
            pharmacyId: String,
            address: String?
    ): Completable {
        // The nullable address is forwarded as given inside the request body. Errors are
        // translated before the result reaches the caller, so subscribers see the mapped
        // exception, not the raw HttpException.
        return prescriptionsService.requestPharmacyPickup(prescriptionId, SendToPharmacyModel(pharmacyId, address))
                .onErrorResumeNext { error: Throwable ->
                    Completable.error(error.translateError())
                }
                .subscribeOn(schedulers.io())
    }

    /**
     * Loads the prescription and, while the patient's decision is pending,
     * its delivery methods before mapping it to the domain model.
     */
    override fun getPrescription(prescriptionId: String): Single<Prescription> {
        // subscribeOn moves the subscription of the whole upstream chain, including the
        // prescription request, onto the io scheduler. The non-null assertion on the mapper result
        // throws NullPointerException when the mapper returns null. Like a network failure, that
        // exception then passes through translateError.
        return prescriptionsService.getPrescriptionModel(prescriptionId)
                .flatMap { model -> model.toPrescriptionModelDelivery() }
                .subscribeOn(schedulers.io())
                .map { prescriptionsModelMapper.map(it)!! }
                .onErrorResumeNext { error: Throwable ->
                    Single.error<Prescription>(error.translateError())
                }
    }

    override fun getDeliveryType(deliveryTypeId: String): Single<DeliveryType> {
        // This call sets no scheduler of its own and passes failures through untranslated, unlike
        // the calls around it.
        return prescriptionsServiceRuby.getPharmacySupplier(deliveryTypeId)
                .map(deliveryTypeModelMapper::map)
    }

    override fun requestHomeDelivery(prescriptionId: String, supplierId: String, addressId: String): Completable {
        // The body pairs the chosen supplier with the address id, and failures get the same 403
        // translation as pharmacy pickup.
        return prescriptionsService.requestHomeDelivery(prescriptionId, SendToHomeModel(supplierId, addressId))
                .onErrorResumeNext { error: Throwable -> Completable.error(error.translateError()) }
                .subscribeOn(schedulers.io())
    }

    override fun getDeliveryOptions(
            prescriptionId: String,
            postcode: String
    ): Single<List<DeliveryType>> {
        // The postcode goes in the request body, not the URL.
        val postCodeModel = DeliveryPostCode(postcode)
        // Suppliers for which the mapper returns null are dropped by mapNotNull, so three
        // suppliers with one unmappable entry give a two-item list. Failures here are not
        // translated.
        return prescriptionsService.getPharmacySuppliers(prescriptionId, postCodeModel)
                .subscribeOn(schedulers.io())
                .map { pharmacies ->
                    pharmacies.mapNotNull { pharmacy -> deliveryTypeModelMapper.map(pharmacy) }
                }
    }

    // A forbidden response means the clinical token has expired
    private fun Throwable.translateError(): Throwable = if (this is HttpException && code() == HTTP_FORBIDDEN) {
        // Receives the original HttpException, so callers can still reach the underlying response.
        ClinicalTokenExpiredException(this)
    } else {
        // Every failure that is not a 403 lands here, including non-HTTP errors such as IO
        // failures or a null mapping result.
        rejectedPharmacySelectedErrorResponseMapper.map(this)
    }

    /**
     * Builds the combined model the mapper expects. When no decision is pending, it makes no extra
     * request and pairs the model with an empty list, giving PrescriptionModelDelivery(model, []).
     */
    private fun PrescriptionModel.toPrescriptionModelDelivery(): Single<PrescriptionModelDelivery> {
        return if (isPatientDecisionPending) {
            // A null id throws here, and getPrescription's error handler then translates the
            // exception.
            prescriptionsService.getDeliveryMethods(id!!)
                    .map { deliveryMethods -> PrescriptionModelDelivery(this, deliveryMethods) }
        } else {
            Single.just(PrescriptionModelDelivery(this, emptyList()))
        }
    }

    companion object {
        /**
         * Compared against HttpException.code() in translateError.
         */
        private const val HTTP_FORBIDDEN = 403
    }
}
