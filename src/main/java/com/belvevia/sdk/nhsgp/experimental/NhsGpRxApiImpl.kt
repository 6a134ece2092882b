/*
 * Exposes the module's use cases through the NhsGpRxApi interface by returning objects that a
 * dependency injector supplies. Each of the seven interface properties hands back one
 * constructor-injected use case unchanged, so repeated reads on one instance give the same object.
 * The class keeps no state beyond these references and needs no call order. Because it is
 * internal, code outside its module reaches it only through the interface type.
 */
package com.belvevia.sdk.nhsgp.experimental

import com.belvevia.sdk.clinicalrecords.experimental.status.GetPharmaciesStatus
import com.belvevia.sdk.clinicalrecords.pharmacy.domain.request.GetPharmaciesRequest
import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.nhsgp.experimental.request.GetDeliveryPharmaciesRequest
import com.belvevia.sdk.nhsgp.experimental.status.GetDeliveryPharmaciesStatus
import com.belvevia.sdk.nhsgp.experimental.status.GetGpahLocationDetailsStatus
import com.belvevia.sdk.nhsgp.experimental.status.GetPatientGpahLocationDetailsStatus
import com.belvevia.sdk.nhsgp.experimental.status.GetRepeatPrescriptionsStatus
import com.belvevia.sdk.nhsgp.experimental.status.ReorderRepeatStatus
import com.belvevia.sdk.nhsgp.onboarding.domain.request.GetGpahLocationDetailsRequest
import com.belvevia.sdk.nhsgp.onboarding.domain.request.GetPatientGpahLocationDetailsRequest
import com.belvevia.sdk.nhsgp.onboarding.usecase.GetGpahLocationDetailsUseCase
import com.belvevia.sdk.nhsgp.onboarding.usecase.GetPatientGpahLocationDetailsUseCase
import com.belvevia.sdk.nhsgp.pharmacy.delivery.GetDeliveryPharmaciesUseCase
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.GetRepeatPrescriptionsRequest
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.GetSingleRepeatPrescriptionRequest
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.ReorderRepeatPrescriptionRequest
import com.belvevia.sdk.nhsgp.repeatprescription.usecase.GetPharmaciesUseCase
import com.belvevia.sdk.nhsgp.repeatprescription.usecase.GetRepeatPrescriptionsUseCase
import com.belvevia.sdk.nhsgp.repeatprescription.usecase.GetSingleRepeatPrescriptionUseCase
import com.belvevia.sdk.nhsgp.repeatprescription.usecase.ReorderRepeatPrescriptionUseCase

import javax.inject.Inject

internal class NhsGpRxApiImpl @Inject constructor(
    private val getRepeatPrescriptionsUseCase: GetRepeatPrescriptionsUseCase,
    private val reorderRepeatPrescriptionUseCase: ReorderRepeatPrescriptionUseCase,
    private val getSinglePrescriptionUseCase: GetSingleRepeatPrescriptionUseCase,
    private val getDeliveryPharmaciesUseCase: GetDeliveryPharmaciesUseCase,
    private val getGpahLocationDetailsUseCase: GetGpahLocationDetailsUseCase,
    private val getPatientGpahLocationDetailsUseCase: GetPatientGpahLocationDetailsUseCase,
    private val getNhsPharmaciesUseCase: GetPharmaciesUseCase
) : NhsGpRxApi {

    /**
     * Each override is a computed getter with no backing field, so every access simply reads the
     * matching constructor property.
     */
    override val patientRepeatPrescriptions: UseCase<GetRepeatPrescriptionsRequest, GetRepeatPrescriptionsStatus>
        get() = getRepeatPrescriptionsUseCase
    override val deliveryPharmacies: UseCase<GetDeliveryPharmaciesRequest, GetDeliveryPharmaciesStatus>
        get() = getDeliveryPharmaciesUseCase
    override val gpahLocationDetails: UseCase<GetGpahLocationDetailsRequest, GetGpahLocationDetailsStatus>
        get() = getGpahLocationDetailsUseCase
    override val patientGpahLocationDetails: UseCase<GetPatientGpahLocationDetailsRequest, GetPatientGpahLocationDetailsStatus>
        get() = getPatientGpahLocationDetailsUseCase
    override val reorderRepeatPrescription: UseCase<ReorderRepeatPrescriptionRequest, ReorderRepeatStatus>
        get() = reorderRepeatPrescriptionUseCase
    /**
     * This use case comes from the repeat prescription package, while its request and status types
     * come from the clinical records package.
     */
    override val nhsPharmacies: UseCase<GetPharmaciesRequest, GetPharmaciesStatus>
        get() = getNhsPharmaciesUseCase
    /**
     * The single-prescription lookup reports through GetRepeatPrescriptionsStatus, the same status
     * type as patientRepeatPrescriptions, so a change to that type affects both.
     */
    override val singlePrescription: UseCase<GetSingleRepeatPrescriptionRequest, GetRepeatPrescriptionsStatus>
        get() = getSinglePrescriptionUseCase
}
