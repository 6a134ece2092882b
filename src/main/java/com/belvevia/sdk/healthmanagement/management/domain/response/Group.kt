package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Links one category to its data types and referenced items.
 */
data class Group(
    /**
     * Category that this group represents.
     */
    val category: GroupCategory,
    /**
     * Data types associated with the group.
     */
    val types: List<DataType>,
    /**
     * Group referenced data.
     */
    val items: List<DataReference>
)
