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
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.GetRepeatPrescriptionsRequest
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.GetSingleRepeatPrescriptionRequest
import com.belvevia.sdk.nhsgp.repeatprescription.domain.request.ReorderRepeatPrescriptionRequest

/*
 * Interface containing all use cases in the NhsGpRx module.
 */
interface NhsGpRxApi {

    /*
     * UseCase used to get a patient's repeat prescriptions
     */
    val patientRepeatPrescriptions: UseCase<GetRepeatPrescriptionsRequest, GetRepeatPrescriptionsStatus>

    /*
     * Fetches delivery pharmacies
     */
    val deliveryPharmacies: UseCase<GetDeliveryPharmaciesRequest, GetDeliveryPharmaciesStatus>

    /*
     * Fetches a patient's GPAH location details
     */
    val patientGpahLocationDetails: UseCase<GetPatientGpahLocationDetailsRequest, GetPatientGpahLocationDetailsStatus>

    /*
     * Reorder repeat prescriptions.
     */
    val reorderRepeatPrescription: UseCase<ReorderRepeatPrescriptionRequest, ReorderRepeatStatus>

    /*
     * Returns NHS pharmacies.
     */
    val nhsPharmacies: UseCase<GetPharmaciesRequest, GetPharmaciesStatus>

    /*
     * Get GPAH location details
     */
    val gpahLocationDetails: UseCase<GetGpahLocationDetailsRequest, GetGpahLocationDetailsStatus>

    /*
     * Get a specific prescription for a patient
     */
    val singlePrescription: UseCase<GetSingleRepeatPrescriptionRequest, GetRepeatPrescriptionsStatus>
}
