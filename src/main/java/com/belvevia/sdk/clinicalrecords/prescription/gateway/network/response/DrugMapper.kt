/*
 * Turns a network drug model into the domain Drug, passing drug name, quantity, course and notes
 * through unchanged.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.belvevia.sdk.clinicalrecords.prescription.domain.response.Drug
import com.belvevia.sdk.core.Mapper

import javax.inject.Inject

public class DrugMapper @Inject constructor() : Mapper<DrugModel?, Drug?> {
  override fun map(from: DrugModel?): Drug? {
    return DrugMapper.toDrug(from)
  }

  public companion object {
    public fun toDrug(drugModel: DrugModel?): Drug? {
      return drugModel?.run {
        // A null model yields null, but a model whose prescriptionDrugId is null throws
        // NullPointerException here instead of mapping.
        Drug(prescriptionDrugId!!, drugName, quantity, course, notes)
      }
    }
  }
}
