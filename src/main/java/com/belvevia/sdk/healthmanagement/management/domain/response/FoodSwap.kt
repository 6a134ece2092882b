package com.belvevia.sdk.healthmanagement.management.domain.response

/**
 * Food swap details
 */
data class FoodSwap(
    /**
     * Unique key for the food swap.
     */
    override val id: String,
    /**
     * Food swap title.
     */
    val title: String,
    /**
     * Brief description of the food swap
     */
    val subtitle: String,
    /**
     * Small image thumbnail that offers the user a preview of the food that is being suggested
     */
    val previewImage: String,
    /**
     * URL to receive details on the suggested foods
     */
    val deeplink: String
) : PlanDataItem
