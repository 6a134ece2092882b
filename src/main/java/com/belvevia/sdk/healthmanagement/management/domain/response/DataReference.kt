/*
 * Points at a data item by its DataType category and id string.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

data class DataReference(
    val type: DataType,
    val id: String
)
