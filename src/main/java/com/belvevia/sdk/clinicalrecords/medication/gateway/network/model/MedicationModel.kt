/*
 * Gson-bound shape of one medication in the server response, with value equality over id and info.
 */
package com.belvevia.sdk.clinicalrecords.medication.gateway.network.model

import com.google.gson.annotations.SerializedName

class MedicationModel {

    @SerializedName("info")
    lateinit var info: String

    @SerializedName("id")
    lateinit var id: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MedicationModel) return false

        if (id != other.id) return false
        if (info != other.info) return false

        return true
    }

    /**
     * Consistent with equals: objects with equal id and info always produce the same hash.
     */
    override fun hashCode(): Int {
        return 31 * id.hashCode() + (info.hashCode())
    }

    override fun toString(): String {
        return "MedicationModel(id=$id, info=$info)"
    }

}
