/*
 * Holds the patient details sent inside a Redemption under patient. Names, email and date of birth
 * may be null, while region code and language id are required. Equality compares all six fields,
 * and hashing folds them in declaration order.
 */
package com.belvevia.sdk.payment.promotion.gateway.network.response

import com.google.gson.annotations.SerializedName

class UserData(
    @SerializedName("first_name")
    private val firstName: String?,
    @SerializedName("last_name")
    private val lastName: String?,
    @SerializedName("email")
    private val email: String?,
    @SerializedName("region_code")
    private val regionCode: String,
    @SerializedName("language_id")
    private val languageId: String,
    @SerializedName("date_of_birth")
    private val dateOfBirth: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserData) return false

        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (email != other.email) return false
        if (regionCode != other.regionCode) return false
        if (languageId != other.languageId) return false
        if (dateOfBirth != other.dateOfBirth) return false

        return true
    }

    override fun hashCode(): Int {
        // Each nullable field adds 0 when null, so a user with only regionCode and languageId
        // still gets a hash from those two.
        var result = firstName?.hashCode() ?: 0
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + regionCode.hashCode()
        result = 31 * result + languageId.hashCode()
        result = 31 * result + (dateOfBirth?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // All six values, including email and date of birth, appear verbatim in this text.
        return "UserDataModel(firstName=$firstName, lastName=$lastName, email=$email, " +
            "regionCode=$regionCode, languageId=$languageId, dateOfBirth=$dateOfBirth)"
    }
}
