/*
 * Describes which health-check categories to fetch by type, id and field, each defaulting to its
 * All variant; Java callers can call the static builder(), chain setters and finish with build().
 */
package com.belvevia.sdk.healthcheck.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryField
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryFields
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryId
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryIds
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryType
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryTypes

data class GetHealthCheckCategoriesRequest(
    val types: HealthCategoryTypes = HealthCategoryTypes.All,
    val categories: HealthCategoryIds = HealthCategoryIds.All,
    val fields: HealthCategoryFields = HealthCategoryFields.All
) : UseCaseRequest {

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }

    /**
     * Fields start at the constructor's All defaults, so a setter that is never called leaves that
     * default in the built request.
     */
    class Builder {
        private var types: HealthCategoryTypes = HealthCategoryTypes.All
        private var categories: HealthCategoryIds = HealthCategoryIds.All
        private var fields: HealthCategoryFields = HealthCategoryFields.All

        fun build() = GetHealthCheckCategoriesRequest(
            types = types,
            categories = categories,
            fields = fields
        )

        /**
         * Wraps the list in With even when it is empty, so an empty list never restores All; a
         * later call replaces this value, and apply returns the builder for chaining.
         */
        fun setCategories(categories: List<HealthCategoryId>) = apply {
            this.categories = HealthCategoryIds.With(categories)
        }

        fun setFields(fields: List<HealthCategoryField>) = apply {
            this.fields = HealthCategoryFields.With(fields)
        }

        fun setTypes(types: List<HealthCategoryType>) = apply {
            this.types = HealthCategoryTypes.With(types)
        }
    }
}
