/*
 * Holds a registration id, its code and the consumer network it belongs to, all filled by Gson
 * through lateinit fields.
 */
package com.belvevia.sdk.clinicalrecords.patient.gateway.network.response

import com.belvevia.sdk.user.consumernetwork.gateway.network.response.ConsumerNetworkModel
import com.google.gson.annotations.SerializedName

internal class RegistrationCodeModel {
    @SerializedName("id")
    lateinit var registrationId: String

    @SerializedName("code")
    lateinit var registrationCode: String

    @SerializedName("consumer_network")
    lateinit var consumerNetwork: ConsumerNetworkModel

    /**
     * All three lateinit fields are read here, so comparing, hashing or printing an instance whose
     * field Gson never set throws UninitializedPropertyAccessException.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is RegistrationCodeModel &&
            registrationId == other.registrationId &&
            registrationCode == other.registrationCode &&
            consumerNetwork == other.consumerNetwork)

    /**
     * Combines the hashes as (id*31 + code)*31 + network, so the order of the fields affects the
     * result.
     */
    override fun hashCode(): Int =
        (registrationId.hashCode() * 31 + registrationCode.hashCode()) * 31 + consumerNetwork.hashCode()

    override fun toString(): String =
        "RegistrationCodeModel(" +
            "id=$registrationId, " +
            "code=$registrationCode, " +
            "consumerNetworkModel=$consumerNetwork" +
            ")"
}
