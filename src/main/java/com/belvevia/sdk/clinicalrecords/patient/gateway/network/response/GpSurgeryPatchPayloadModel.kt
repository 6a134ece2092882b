/*
 * Carries GP and surgery details as nullable fields that Gson writes out under snake_case keys,
 * with a fixed flag marking the body as a GP-details update. Callers supply everything through the
 * constructor. Nothing can change afterwards, because every property is a private val. equals,
 * hashCode and toString cover the seven address fields plus the flag, so equal payloads hash
 * equal.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.google.gson.annotations.SerializedName

internal class GpSurgeryPatchPayloadModel(
    @SerializedName("gp_name") private val gpName: String?,
    @SerializedName("gp_surgery_name") private val gpSurgeryName: String?,
    @SerializedName("gp_surgery_phone_number") private val gpSurgeryPhoneNumber: String?,
    @SerializedName("gp_address_first_line") private val gpAddressFirstLine: String?,
    @SerializedName("gp_address_second_line") private val gpAddressSecondLine: String?,
    @SerializedName("gp_address_third_line") private val gpAddressThirdLine: String?,
    @SerializedName("gp_address_post_code") private val gpAddressPostCode: String?
) {
    /**
     * This is not a constructor parameter, so every instance built through the constructor carries
     * true and serialises "updating_gp_details": true alongside the GP fields.
     */
    @SerializedName("updating_gp_details")
    private val updatingGpDetails: Boolean = true

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else when (other) {
            is GpSurgeryPatchPayloadModel -> {
                // The nullable strings compare with ==, so two payloads that both have the same
                // field null are still equal.
                gpName == other.gpName &&
                    gpSurgeryName == other.gpSurgeryName &&
                    gpSurgeryPhoneNumber == other.gpSurgeryPhoneNumber &&
                    gpAddressFirstLine == other.gpAddressFirstLine &&
                    gpAddressSecondLine == other.gpAddressSecondLine &&
                    gpAddressThirdLine == other.gpAddressThirdLine &&
                    gpAddressPostCode == other.gpAddressPostCode &&
                    updatingGpDetails == other.updatingGpDetails
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // A null field adds 0. With all seven fields null the running value stays 0 until the flag
        // step, which gives 31 * 0 + 1 = 1.
        var result = gpName?.hashCode() ?: 0
        result = 31 * result + (gpSurgeryName?.hashCode() ?: 0)
        result = 31 * result + (gpSurgeryPhoneNumber?.hashCode() ?: 0)
        result = 31 * result + (gpAddressFirstLine?.hashCode() ?: 0)
        result = 31 * result + (gpAddressSecondLine?.hashCode() ?: 0)
        result = 31 * result + (gpAddressThirdLine?.hashCode() ?: 0)
        result = 31 * result + (gpAddressPostCode?.hashCode() ?: 0)
        result = 31 * result + (if (updatingGpDetails) 1 else 0)
        return result
    }

    /**
     * The flag is printed under the label updateGpDetails, which differs from both the property
     * name and its JSON key.
     */
    override fun toString(): String {
        return "GpSurgeryPatchPayloadModel(" +
            "gpName=$gpName, " +
            "gpSurgeryName=$gpSurgeryName, " +
            "gpSurgeryPhoneNumber=$gpSurgeryPhoneNumber, " +
            "gpAddressFirstLine=$gpAddressFirstLine, " +
            "gpAddressSecondLine=$gpAddressSecondLine, " +
            "gpAddressThirdLine=$gpAddressThirdLine, " +
            "gpAddressPostCode=$gpAddressPostCode, " +
            "updateGpDetails=$updatingGpDetails" +
            ")"
    }
}
