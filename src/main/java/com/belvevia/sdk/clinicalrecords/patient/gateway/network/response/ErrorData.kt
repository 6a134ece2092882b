/*
 * Carries the current and new preferred consumer network ids that Gson reads from one error_data
 * entry. Instances are compared and hashed by both values.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.google.gson.annotations.SerializedName

internal class ErrorData {
    @SerializedName("current_preferred_consumer_network_id")
    val currentPreferredConsumerNetworkId: String? = null

    @SerializedName("new_preferred_consumer_network_id")
    val newPreferredConsumerNetworkId: String? = null

    override fun equals(other: Any?) =
        this === other || (other is ErrorData &&
            currentPreferredConsumerNetworkId == other.currentPreferredConsumerNetworkId &&
            newPreferredConsumerNetworkId == other.newPreferredConsumerNetworkId
            )

    /**
     * A null id hashes to 0, so two missing ids give 0. Otherwise the first id's hash is
     * multiplied by 31 before the second id's hash is added.
     */
    override fun hashCode() =
        currentPreferredConsumerNetworkId.hashCode() * 31 +
            newPreferredConsumerNetworkId.hashCode()

    override fun toString() =
        "ErrorData(" +
            "currentPreferredConsumerNetworkId=$currentPreferredConsumerNetworkId, " +
            "newPreferredConsumerNetworkId=$newPreferredConsumerNetworkId" +
            ")"
}
