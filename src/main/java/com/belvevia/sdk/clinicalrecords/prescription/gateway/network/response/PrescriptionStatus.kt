/*
 * Enumerates the prescription statuses that Gson reads from JSON, from fax and print progress
 * through pharmacy and delivery choices to confirmed receipt or PDF failure. The class-level
 * @JsonAdapter makes Gson use EnumDefaultValueDeserializer for this type instead of its built-in
 * enum handling. UNKNOWN is the single constant marked @EnumDefaultValue.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.belvevia.sdk.core.json.EnumDefaultValue
import com.belvevia.sdk.core.json.EnumDefaultValueDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(EnumDefaultValueDeserializer::class)
enum class PrescriptionStatus(@Suppress("UnusedPrivateMember") private val jsonName: String) {

    @SerializedName("FAX_FAILED_WILL_RETRY")
    FAX_FAILED_WILL_RETRY("FAX_FAILED_WILL_RETRY"),

    @SerializedName("FAX_PERMANENTLY_FAILED")
    FAX_PERMANENTLY_FAILED("FAX_PERMANENTLY_FAILED"),

    @SerializedName("FAX_SENDING")
    FAX_SENDING("FAX_SENDING"),

    @SerializedName("FAXED")
    FAXED("FAXED"),

    @SerializedName("FAX_NUMBER_MISSING")
    FAX_NUMBER_MISSING("FAX_NUMBER_MISSING"),

    @SerializedName("PHARMACY_SUPPLIER_SELECTED")
    PHARMACY_SUPPLIER_SELECTED("PHARMACY_SUPPLIER_SELECTED"),

    @SerializedName("DELIVERY_PENDING")
    DELIVERY_PENDING("DELIVERY_PENDING"),

    @SerializedName("PHARMACY_SELECTED")
    PHARMACY_SELECTED("PHARMACY_SELECTED"),

    @SerializedName("PATIENT_DECISION_PENDING")
    PATIENT_DECISION_PENDING("PATIENT_DECISION_PENDING"),

    @SerializedName("CONFIRMED_RECEIVED")
    CONFIRMED_RECEIVED("CONFIRMED_RECEIVED"),

    @SerializedName("PRINTED")
    PRINTED("PRINTED"),

    @SerializedName("PRESCRIPTION_CREATED")
    PRESCRIPTION_CREATED("PRESCRIPTION_CREATED"),

    @SerializedName("FAILED_CREATING_PRESCRIPTION_PDF")
    FAILED_CREATING_PRESCRIPTION_PDF("FAILED_CREATING_PRESCRIPTION_PDF"),

    @EnumDefaultValue
    UNKNOWN("UNKNOWN")
}
