/*
 * Wraps a list of medication entries so that Gson serialises them under the medications_attributes
 * key.
 */
package com.belvevia.sdk.clinicalrecords.medication.gateway.network.request

import com.google.gson.annotations.SerializedName

class MedicationsRequest(@SerializedName("medications_attributes") private val medications: List<MedicationRequestModel>)
