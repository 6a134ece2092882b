/*
 * Defines the RxJava contract for health-check data: reads are Singles that emit one value or an
 * error, and rating submission is a Completable that signals only completion or failure.
 * HealthCategoriesRepository and HealthCategoryRepository use getHealthCategories and
 * getHealthCategory as their fetchers.
 */
package com.belvevia.sdk.healthcheck.gateway

import com.belvevia.sdk.healthcheck.domain.response.ActionsFeedback
import com.belvevia.sdk.healthcheck.domain.response.Condition
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlow
import com.belvevia.sdk.healthcheck.gateway.request.GetActionsFeedbackGatewayRequest
import com.belvevia.sdk.healthcheck.gateway.request.GetHealthCategoriesGatewayRequest
import com.belvevia.sdk.healthcheck.gateway.request.GetHealthCategoryGatewayRequest
import com.belvevia.sdk.healthcheck.gateway.request.PostActionsFeedbackGatewayRequest
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Turns off a static-analysis check on how many functions one interface declares.
 */
@Suppress("TooManyFunctions")
internal interface HealthCheckGateway {

    /**
     * The caller learns only whether the submission completed or failed, since no response value
     * is emitted.
     */
    fun submitRating(request: PostActionsFeedbackGatewayRequest): Completable

    fun getHealthCategories(
        getHealthCategoriesGatewayRequest: GetHealthCategoriesGatewayRequest
    ): Single<List<HealthCategory>>

    fun getHealthCategory(
        getHealthCategoryGatewayRequest: GetHealthCategoryGatewayRequest
    ): Single<HealthCategory>

    fun getActionsFeedback(
        getActionsFeedbackGatewayRequest: GetActionsFeedbackGatewayRequest
    ): Single<ActionsFeedback>

    fun getCondition(conditionUuid: String): Single<Condition>

    fun getFlows(): Single<List<HealthCheckFlow>>
}
