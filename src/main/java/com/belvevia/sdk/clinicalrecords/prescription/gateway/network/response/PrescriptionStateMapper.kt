/*
 * Translates the network prescription status into the domain prescription state, with one branch
 * for each listed status that maps it to the domain constant of the same name.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.belvevia.sdk.clinicalrecords.prescription.domain.response.PrescriptionState
import com.belvevia.sdk.core.Mapper

import javax.inject.Inject

public class PrescriptionStateMapper @Inject constructor() : Mapper<PrescriptionStatus, PrescriptionState> {

  override fun map(from: PrescriptionStatus): PrescriptionState {
    // Any status without a branch, including a constant added to PrescriptionStatus and not listed
    // here, falls to the else branch and becomes UNKNOWN. For example, FAXED maps to FAXED, while
    // an unlisted status maps to UNKNOWN. A new status therefore needs its own branch here to keep
    // its meaning in the domain.
    return when (from) {
      PrescriptionStatus.FAX_FAILED_WILL_RETRY -> PrescriptionState.FAX_FAILED_WILL_RETRY
      PrescriptionStatus.FAX_PERMANENTLY_FAILED -> PrescriptionState.FAX_PERMANENTLY_FAILED
      PrescriptionStatus.FAX_SENDING -> PrescriptionState.FAX_SENDING
      PrescriptionStatus.FAXED -> PrescriptionState.FAXED
      PrescriptionStatus.FAX_NUMBER_MISSING -> PrescriptionState.FAX_NUMBER_MISSING
      PrescriptionStatus.PHARMACY_SELECTED -> PrescriptionState.PHARMACY_SELECTED
      PrescriptionStatus.PATIENT_DECISION_PENDING -> PrescriptionState.PATIENT_DECISION_PENDING
      PrescriptionStatus.CONFIRMED_RECEIVED -> PrescriptionState.CONFIRMED_RECEIVED
      PrescriptionStatus.PHARMACY_SUPPLIER_SELECTED -> PrescriptionState.PHARMACY_SUPPLIER_SELECTED
      PrescriptionStatus.DELIVERY_PENDING -> PrescriptionState.DELIVERY_PENDING
      PrescriptionStatus.PRINTED -> PrescriptionState.PRINTED
      PrescriptionStatus.PRESCRIPTION_CREATED -> PrescriptionState.PRESCRIPTION_CREATED
      PrescriptionStatus.FAILED_CREATING_PRESCRIPTION_PDF -> PrescriptionState.FAILED_CREATING_PRESCRIPTION_PDF
      else -> PrescriptionState.UNKNOWN
    }
  }
}
