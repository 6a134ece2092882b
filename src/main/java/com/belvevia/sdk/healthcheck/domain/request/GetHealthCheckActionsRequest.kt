/*
 * Holds the filters for fetching health check actions: category types, category ids and response
 * fields, all defaulting to All. The request can be built directly with named arguments or step by
 * step through builder(). Each setter turns its list into a With value and returns the builder for
 * chaining, and build() snapshots the three current values into an immutable request.
 */
package com.belvevia.sdk.healthcheck.domain.request

import com.belvevia.sdk.core.usecase.UseCaseRequest
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryField
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryFields
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryId
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryIds
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryType
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryTypes

/**
 * Represent a request to get your health check actions.
 */
data class GetHealthCheckActionsRequest(
        val types: HealthCategoryTypes = HealthCategoryTypes.All,
        val categories: HealthCategoryIds = HealthCategoryIds.All,
        val fields: HealthCategoryFields = HealthCategoryFields.All
) : UseCaseRequest {

    /**
     * Mutable and reusable: fields begin at All and keep whatever the last setter call assigned,
     * even across several build() calls.
     */
    class Builder {
        private var types: HealthCategoryTypes = HealthCategoryTypes.All
        private var categories: HealthCategoryIds = HealthCategoryIds.All
        private var fields: HealthCategoryFields = HealthCategoryFields.All

        /**
         * Builds [GetHealthCheckActionsRequest]
         */
        fun build(): GetHealthCheckActionsRequest {
            // Because the builder's fields are reassigned rather than mutated, a request returned
            // here keeps its values when the builder changes later.
            return GetHealthCheckActionsRequest(
                    types = types,
                    categories = categories,
                    fields = fields
            )
        }

        /**
         * Sets types of categories to request
         */
        fun setTypes(types: List<HealthCategoryType>): Builder {
            this.types = HealthCategoryTypes.With(types)
            return this
        }

        /**
         * Sets categories ids to request
         */
        fun setCategories(categories: List<HealthCategoryId>): Builder {
            // Calling it with an empty list yields With of that empty list, which differs from
            // leaving the default All.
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
         * Exposes builder() as a static method on GetHealthCheckActionsRequest for Java callers.
         */
        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }
    }
}
