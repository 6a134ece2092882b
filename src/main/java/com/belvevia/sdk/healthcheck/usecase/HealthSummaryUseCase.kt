/*
 * For each summary request, reloads every health category through the repository with an
 * Invalidate command and maps each resource status into a summary status, starting with Loading. A
 * Ready resource is reduced to a HealthSummary built from four independent aggregates: score
 * shares, disease-risk counts, organ status counts and a count of distinct improvement actions.
 * switchMap drops the previous repository stream when a new request arrives, onErrorReturn turns a
 * failure into an Error status, and distinctUntilChanged suppresses consecutive equal statuses.
 */
package com.belvevia.sdk.healthcheck.usecase

import com.belvevia.orbit.domain.datalayer.RepositoryCommand
import com.belvevia.orbit.domain.datalayer.ResourceStatus
import com.belvevia.sdk.core.usecase.AuthenticatedUseCase
import com.belvevia.sdk.healthcheck.domain.request.GetHealthSummaryRequest
import com.belvevia.sdk.healthcheck.domain.response.ActionSummary
import com.belvevia.sdk.healthcheck.domain.response.ActionType
import com.belvevia.sdk.healthcheck.domain.response.DiseaseRisks
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryDataAvailability
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryFields
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryIds
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryStatus
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryType
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryTypes
import com.belvevia.sdk.healthcheck.domain.response.HealthMetricItemStatus
import com.belvevia.sdk.healthcheck.domain.response.HealthSummary
import com.belvevia.sdk.healthcheck.domain.response.OrgansHealth
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthSummaryStatus
import com.belvevia.sdk.healthcheck.gateway.HealthCategoriesRepository
import com.belvevia.sdk.healthcheck.gateway.request.GetHealthCategoriesGatewayRequest
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.collections.eachCount
import javax.inject.Inject

internal class HealthSummaryUseCase @Inject constructor(
    private val healthCheckCategoriesRepository: HealthCategoriesRepository
) : AuthenticatedUseCase<GetHealthSummaryRequest, GetHealthSummaryStatus>() {

    override fun applyUseCase(upstream: Observable<GetHealthSummaryRequest>): Observable<GetHealthSummaryStatus> =
        upstream.switchMap(HealthSummarySwitchMapper())

    private inner class HealthSummarySwitchMapper :
        Function<GetHealthSummaryRequest, Observable<GetHealthSummaryStatus>> {
        override fun apply(request: GetHealthSummaryRequest): Observable<GetHealthSummaryStatus> {
            val gatewayRequest = GetHealthCategoriesGatewayRequest(
                HealthCategoryTypes.All,
                HealthCategoryIds.All,
                HealthCategoryFields.All
            )
            // Errors are caught before distinctUntilChanged, so an Error is emitted once and then
            // ends this inner stream while the outer stream keeps accepting requests.
            return healthCheckCategoriesRepository
                .executeAndSubscribe(gatewayRequest, RepositoryCommand.Invalidate)
                .map(StatusMapper())
                .startWith(GetHealthSummaryStatus.Loading)
                .onErrorReturn(ErrorStatusMapper)
                .distinctUntilChanged()
        }
    }

    private class StatusMapper : Function<ResourceStatus<*>, GetHealthSummaryStatus> {
        override fun apply(status: ResourceStatus<*>): GetHealthSummaryStatus = toStatus(status)
    }

    private object ErrorStatusMapper : Function<Throwable, GetHealthSummaryStatus> {
        override fun apply(error: Throwable) = GetHealthSummaryStatus.Error(error)
    }

    companion object {

        /**
         * Looks only at ORGAN categories: incompleteAssessment is true if any of them has MISSING
         * data, and summary counts them per status, so three organs with statuses X, X, Y give
         * {X=2, Y=1}.
         */
        private fun buildOrgansHealth(categories: List<HealthCategory>): OrgansHealth {
            val incompleteAssessment = categories.asSequence()
                .filter { it.type == HealthCategoryType.ORGAN }
                .any { it.dataAvailability == HealthCategoryDataAvailability.MISSING }

            val summary = categories.asSequence()
                .filter { it.type == HealthCategoryType.ORGAN }
                .groupingBy { it.status }
                .eachCount()

            return OrgansHealth(
                incompleteAssessment = incompleteAssessment,
                summary = summary
            )
        }

        // Share of each known status among all categories whose status is not UNKNOWN
        private fun buildStatusPercentages(categories: List<HealthCategory>): Map<HealthCategoryStatus, Float> {
            val knownCategories = categories.filter { it.status != HealthCategoryStatus.UNKNOWN }
            val numberOfKnownCategories = knownCategories.size
            return knownCategories
                .groupingBy { it.status }
                .eachCount()
                .mapValues {
                    // With four categories of which one is UNKNOWN, a status held by two of the
                    // rest gives 2/3 ≈ 0.67; if all are UNKNOWN the map is empty, so this division
                    // never runs with a zero count.
                    it.value.toFloat().div(numberOfKnownCategories)
                }
        }

        private fun buildActionSummary(categories: List<HealthCategory>): ActionSummary {
            // Duplicates are removed in three passes, so after counting no two IMPROVE actions
            // share a key, a summary or a description; a null actions list contributes nothing.
            val improvementCount = categories
                .flatMap { it.actions.orEmpty() }
                .filter { it.type == ActionType.IMPROVE }.distinctBy { it.key }
                .distinctBy { it.summary }
                .distinctBy { it.description }
                .count()

            return ActionSummary(improvementCount)
        }

        private fun buildDiseaseRisks(categories: List<HealthCategory>): DiseaseRisks {
            // diseaseRisks is a lazy sequence, so each terminal operation below (the incomplete
            // count, any, the active count and the grouping) walks the categories again.
            val diseaseRisks = categories
                .asSequence()
                .mapNotNull { it.healthMetrics?.diseaseRisk?.items }
                .flatten()

            // Counts only INCOMPLETE items without a value; an INCOMPLETE item that has a value
            // still sets incompleteAssessment but is also ranged and counted as active.
            val incompleteDiseases = diseaseRisks
                .filter { it.value == null && it.status == HealthMetricItemStatus.INCOMPLETE }
                .count()

            val incompleteAssessment = diseaseRisks.any { it.status == HealthMetricItemStatus.INCOMPLETE }

            // Only items with a value are counted in numberOfDiseaseRisks and placed in a range.
            val activeRisks = diseaseRisks.filter { it.value != null }
            val rangedStates = activeRisks
                .map {
                    val value = it.value!!.toFloat()
                    // Each valued item goes to the first range whose inclusive bounds contain it,
                    // so value 5 with ranges [0,5] and [5,10] lands in [0,5]; if none matches,
                    // first throws NoSuchElementException, which onErrorReturn turns into an Error
                    // status.
                    it.ranges.first { range -> value >= range.min && value <= range.max }
                }

            return DiseaseRisks(
                incompleteAssessment = incompleteAssessment,
                summary = rangedStates
                    .groupingBy { it.status }
                    .eachCount(),
                numberOfDiseaseRisks = activeRisks.count(),
                incompleteDiseases = incompleteDiseases
            )
        }

        /**
         * Only Ready builds a summary; the four builders each read the same category list
         * independently and do not depend on one another.
         */
        fun toStatus(responseStatus: ResourceStatus<*>) = when (responseStatus) {
            is ResourceStatus.Ready -> {
                val categories = responseStatus.currentData as List<HealthCategory>
                GetHealthSummaryStatus.Ready(
                    HealthSummary(
                        score = buildStatusPercentages(categories),
                        diseaseRisks = buildDiseaseRisks(categories),
                        organsHealth = buildOrgansHealth(categories),
                        actions = buildActionSummary(categories)
                    )
                )
            }
            is ResourceStatus.Loading -> GetHealthSummaryStatus.Loading
            is ResourceStatus.Error -> GetHealthSummaryStatus.Error(responseStatus.error)
        }
    }
}
