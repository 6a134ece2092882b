/*
 * Converts a Gson-parsed data reference into the domain DataReference.
 */
package com.belvevia.sdk.healthmanagement.management.gateway.network.model

import com.belvevia.sdk.healthmanagement.management.domain.response.DataReference
import com.google.gson.annotations.SerializedName

internal data class DataReferenceModel(
    @SerializedName("type") val type: DataTypeModel?,
    @SerializedName("id") val id: String
) {
    /**
     * Returns null when type is null, which lets GroupModel's mapNotNull drop that reference
     * instead of failing.
     */
    fun toDataReference() = type?.let {
        DataReference(
            it.toDataType(),
            id
        )
    }
}
