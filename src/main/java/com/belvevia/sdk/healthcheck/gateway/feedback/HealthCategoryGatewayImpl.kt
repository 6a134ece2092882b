/*
 * Implements HealthCheckGateway by turning domain requests into the plain strings and request
 * models HealthCheckService expects, then mapping each reply back into domain objects. Filters for
 * types, category ids and fields go out as comma-joined server names, or as "ALL" when the request
 * asks for every value. No state is kept between calls. Each method returns the service's Rx
 * stream with a conversion applied, or hands back the service's Completable as is.
 */
package com.belvevia.sdk.healthcheck.gateway.feedback

import com.belvevia.sdk.healthcheck.domain.response.ActionType
import com.belvevia.sdk.healthcheck.domain.response.ActionsFeedback
import com.belvevia.sdk.healthcheck.domain.response.Condition
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryFields
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryIds
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryType
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryTypes
import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlow
import com.belvevia.sdk.healthcheck.gateway.HealthCheckGateway
import com.belvevia.sdk.healthcheck.gateway.model.ActionTypeModel
import com.belvevia.sdk.healthcheck.gateway.model.ActionsFeedbackRequestModel
import com.belvevia.sdk.healthcheck.gateway.model.FeedbackRequestModel
import com.belvevia.sdk.healthcheck.gateway.model.HealthFocusType
import com.belvevia.sdk.healthcheck.gateway.model.PostActionsFeedbackRequestModel
import com.belvevia.sdk.healthcheck.gateway.model.toGatewayModel
import com.belvevia.sdk.healthcheck.gateway.request.GetActionsFeedbackGatewayRequest
import com.belvevia.sdk.healthcheck.gateway.request.GetHealthCategoriesGatewayRequest
import com.belvevia.sdk.healthcheck.gateway.request.GetHealthCategoryGatewayRequest
import com.belvevia.sdk.healthcheck.gateway.request.PostActionsFeedbackGatewayRequest

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

internal class HealthCategoryGatewayImpl @Inject constructor(
        private val healthCheckService: HealthCheckService
) : HealthCheckGateway {

    /**
     * Both category lookups use this for the fields query: All becomes "ALL", and With joins each
     * field's gateway serverName with commas and no spaces. So two fields give "a,b", and an empty
     * With list gives an empty string.
     */
    private fun HealthCategoryFields.toQuery() = when (this) {
        is HealthCategoryFields.All -> "ALL"
        is HealthCategoryFields.With -> fields.joinToString(",") { it.toGatewayModel().serverName }
    }

    override fun getHealthCategories(request: GetHealthCategoriesGatewayRequest): Single<List<HealthCategory>> {
        val types = when (val req = request.types) {
            is HealthCategoryTypes.All -> "ALL"
            is HealthCategoryTypes.With -> req.types.joinToString(",") { category ->
                when (category) {
                    // The when is exhaustive and used as a value, so a new HealthCategoryType will
                    // not compile until it is mapped to a HealthFocusType here.
                    HealthCategoryType.ORGAN -> HealthFocusType.ORGAN
                    HealthCategoryType.BEHAVIOUR -> HealthFocusType.BEHAVIOUR
                    HealthCategoryType.MENTAL_HEALTH -> HealthFocusType.MENTAL_HEALTH
                }.serverName
            }
        }
        val categories = when (val req = request.categories) {
            is HealthCategoryIds.All -> "ALL"
            is HealthCategoryIds.With -> req.categories.joinToString(",") { it.toGatewayModel().serverName }
        }

        // The reply is a map keyed by category id. Entries whose key came back null are dropped,
        // and each remaining value is converted with its own key, in the map's iteration order.
        return healthCheckService.fetchCategories(types, categories, request.fields.toQuery())
                .map { it.filterKeys { key -> key != null }.map { value -> value.value.toHealthCategory(value.key) } }
    }

    override fun getHealthCategory(request: GetHealthCategoryGatewayRequest): Single<HealthCategory> {
        // The same converted id serves as the path segment and is also handed to toHealthCategory
        // to build the result.
        val id = request.categoryId.toGatewayModel()
        return healthCheckService.fetchCategory(id, request.fields.toQuery())
                .map { it.toHealthCategory(id) }
    }

    override fun getFlows(): Single<List<HealthCheckFlow>> {
        return healthCheckService.fetchFlows().map { it.map { flowModel -> flowModel.toHealthCheckFlow() } }
    }

    override fun getCondition(conditionId: String): Single<Condition> {
        return healthCheckService.fetchCondition(conditionId).map { it.toCondition() }
    }

    override fun getActionsFeedback(request: GetActionsFeedbackGatewayRequest): Single<ActionsFeedback> {
        // The category is sent as its toString() in lower case, so a toString() of "ORGAN" goes
        // out as "organ"; the action ids pass through unchanged.
        val category = request.category.toString().lowercase()
        val ids = request.actionIds
        return healthCheckService.fetchActionsStatus(ActionsFeedbackRequestModel(category, ids))
                .map { it.toActionsFeedback() }
    }

    override fun submitRating(request: PostActionsFeedbackGatewayRequest): Completable {
        val category = request.category.toString().lowercase()
        // Each feedback item keeps its action id, rating and comment, and its ActionType maps
        // one-to-one onto ActionTypeModel. This exhaustive when must grow with the enum.
        val feedback = request.feedback.map {
            FeedbackRequestModel(it.actionId, when (it.actionType) {
                ActionType.IMPROVE -> ActionTypeModel.IMPROVE
                ActionType.MAINTAIN -> ActionTypeModel.MAINTAIN
            }, it.rating, it.comment)
        }
        return healthCheckService.submitFeedbackActions(PostActionsFeedbackRequestModel(category, feedback))
    }

}
