/*
 * Describes a health-category query as three filters: types, category ids and fields, each
 * defaulting to All. Callers either pass the filters to the constructor or go through builder(),
 * whose setters wrap each list in the matching With variant and return the same Builder for
 * chaining. build() then copies the current values into a new request.
 */
package com.belvevia.sdk.healthcheck.domain.request

import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryField
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryFields
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryId
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryIds
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryType
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryTypes

/**
 * Represent a request to get health categories using an [UseCase].
 */
data class GetHealthCategoriesRequest(
        val types: HealthCategoryTypes = HealthCategoryTypes.All,
        val categories: HealthCategoryIds = HealthCategoryIds.All,
        val fields: HealthCategoryFields = HealthCategoryFields.All
) : Request {

    /**
     * Starts from the same All defaults as the constructor, so any filter whose setter is never
     * called stays All in the built request.
     */
    class Builder {
        private var types: HealthCategoryTypes = HealthCategoryTypes.All
        private var categories: HealthCategoryIds = HealthCategoryIds.All
        private var fields: HealthCategoryFields = HealthCategoryFields.All

        /**
         * Builds [GetHealthCategoriesRequest]
         */
        fun build(): GetHealthCategoriesRequest {
            // Each call makes a new request from the current values, so setters called later do
            // not change requests already built.
            return GetHealthCategoriesRequest(
                    types = types,
                    categories = categories,
                    fields = fields
            )
        }

        /**
         * Sets types of categories to request
         */
        fun setTypes(types: List<HealthCategoryType>): Builder {
            // Replaces any earlier value, so of repeated calls only the last list counts; an empty
            // list still becomes With, not All.
            this.types = HealthCategoryTypes.With(types)
            return this
        }

        /**
         * Sets categories ids to request
         */
        fun setCategories(categories: List<HealthCategoryId>): Builder {
            this.categories = HealthCategoryIds.With(categories)
            return this
        }

        /**
         * Sets fields included in the response
         */
        fun setFields(fields: List<HealthCategoryField>): Builder {
            this.fields = HealthCategoryFields.With(fields)
            return this
        }
    }

    companion object {
        /**
         * Lets Java callers write GetHealthCategoriesRequest.builder() instead of going through
         * Companion.
         */
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
