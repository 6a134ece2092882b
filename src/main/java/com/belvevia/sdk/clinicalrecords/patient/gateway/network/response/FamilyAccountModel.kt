/*
 * Holds one family account read from a JSON response through Gson field names. It exposes id,
 * firstName, subscription and promotion for reading, and keeps lastName, minor and email private.
 * equals, hashCode and toString all walk the same seven fields, so a field added here must be
 * added to all three to keep equal objects hashing equal.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.belvevia.sdk.payment.promotion.gateway.network.response.PromotionModel
import com.belvevia.sdk.payment.subscription.gateway.network.response.SubscriptionModel
import com.google.gson.annotations.SerializedName

internal class FamilyAccountModel {
    /**
     * The lateinit fields are set only when the JSON is read. If a response omits id, first_name,
     * last_name or email, equals, hashCode and toString throw UninitializedPropertyAccessException
     * when they reach that field.
     */
    @SerializedName("id")
    lateinit var id: String
        private set
    @SerializedName("first_name")
    lateinit var firstName: String
        private set

    @SerializedName("last_name")
    private lateinit var lastName: String

    @SerializedName("minor")
    private var minor = false

    @SerializedName("email")
    private lateinit var email: String

    @SerializedName("subscription")
    var subscription: SubscriptionModel? = null
        private set

    @SerializedName("promotion")
    var promotion: PromotionModel? = null
        private set

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else when (other) {
            is FamilyAccountModel -> {
                id == other.id &&
                    firstName == other.firstName &&
                    lastName == other.lastName &&
                    minor == other.minor &&
                    email == other.email &&
                    subscription == other.subscription &&
                    promotion == other.promotion
            }
            else -> false
        }
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next field, so the field
        // order changes the result. A null subscription or promotion adds 0.
        var result = id.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        // A true minor adds 1 and a false one adds 0; toString prints this field under the label
        // isMinor.
        result = 31 * result + (if (minor) 1 else 0)
        result = 31 * result + email.hashCode()
        result = 31 * result + (subscription?.hashCode() ?: 0)
        result = 31 * result + (promotion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FamilyAccountModel(" +
            "id=$id, " +
            "firstName=$firstName, " +
            "lastName=$lastName, " +
            "isMinor=$minor, " +
            "email=$email, " +
            "subscription=$subscription, " +
            "promotion=$promotion" +
            ")"
    }
}
