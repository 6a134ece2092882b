package com.belvevia.sdk.healthmanagement

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.healthmanagement.experimental.status.AssociateWithPlanStatus
import com.belvevia.sdk.healthmanagement.experimental.status.CreateReminderStatus
import com.belvevia.sdk.healthmanagement.experimental.status.DeleteReminderStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetArticleStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetBodyMetricsStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetConditionsStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetGuidanceContentStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetLaunchpadArticlesStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetMoodSchemaStatus
import com.belvevia.sdk.healthmanagement.management.domain.output.AssociateWithPlanOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetArticleOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetConditionsOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetGuidanceContentOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.output.DeleteReminderOutput
import io.reactivex.functions.Predicate

internal class LegacyHealthManagementApi {
    // Maps each status to the action that reports it to the output.
    internal inner class GetConditionsStatusHandler(
        private val output: GetConditionsOutput
    ) : (GetConditionsStatus) -> () -> Unit {
        /**
         * Returns the action without running it, so nothing reaches the output until the caller
         * invokes it. The when has no else branch, so a new status subtype will not compile until
         * it gets a branch here.
         */
        override fun invoke(status: GetConditionsStatus): () -> Unit =
            when (status) {
                is GetConditionsStatus.Ready -> GetConditionsReadyAction(output, status)
                is GetConditionsStatus.Loading -> GetConditionsLoadingAction()
                is GetConditionsStatus.Error -> GetConditionsErrorAction(output, status)
            }

        private inner class GetConditionsLoadingAction : () -> Unit {
            override fun invoke() {
                // Throws when the action runs, not when the status is mapped, so a Loading status
                // that gets past the filter fails only once its action is invoked.
                throw loadingStateError
            }
        }

        /**
         * Takes the output as a parameter. The handler passes its own output, so this is the same
         * object the other actions use.
         */
        private inner class GetConditionsReadyAction(
            private val output: GetConditionsOutput,
            private val status: GetConditionsStatus.Ready
        ) : () -> Unit {
            override fun invoke() {
                output.onConditionsReceived(status.conditions)
            }
        }

        private inner class GetConditionsErrorAction(
            private val output: GetConditionsOutput,
            private val status: GetConditionsStatus.Error
        ) : () -> Unit {
            override fun invoke() {
                // The error reaches the output only through errorDispatcher. This action never
                // calls the output's methods directly.
                errorDispatcher.dispatch(status.throwable, output)
            }
        }
    }

    /**
     * Rejects only this use case's Loading status, so only Ready and Error statuses get through,
     * and the handler's Loading action never runs for them.
     */
    internal class GetConditionsNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            /**
             * test keeps no state, so this one shared instance serves every caller.
             */
            internal val instance = GetConditionsNotLoadingPredicate()
        }

        /**
         * Any status that is not a GetConditions Loading passes, including Loading statuses of
         * other use cases.
         */
        override fun test(it: UseCaseStatus): Boolean = it !is GetConditionsStatus.Loading
    }

    internal class AssociateWithPlanNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = AssociateWithPlanNotLoadingPredicate()
        }

        /**
         * Passes every status except AssociateWithPlan Loading, including other use cases'
         * statuses.
         */
        override fun test(it: UseCaseStatus): Boolean = it !is AssociateWithPlanStatus.Loading
    }

    internal inner class AssociateWithPlanStatusHandler(
        private val output: AssociateWithPlanOutput
    ) : (AssociateWithPlanStatus) -> () -> Unit {
        override fun invoke(status: AssociateWithPlanStatus): () -> Unit =
            when (status) {
                is AssociateWithPlanStatus.Ready -> AssociateWithPlanReadyAction(status)
                is AssociateWithPlanStatus.Loading -> AssociateWithPlanLoadingAction()
                is AssociateWithPlanStatus.Error -> AssociateWithPlanErrorAction(status)
            }

        private inner class AssociateWithPlanLoadingAction : () -> Unit {
            override fun invoke() {
                throw loadingStateError
            }
        }

        private inner class AssociateWithPlanReadyAction(
            private val status: AssociateWithPlanStatus.Ready
        ) : () -> Unit {
            override fun invoke() {
                // Reports only the plan id from the Ready status.
                output.onAssociatedWithPlan(status.planId)
            }
        }

        private inner class AssociateWithPlanErrorAction(
            private val status: AssociateWithPlanStatus.Error
        ) : () -> Unit {
            override fun invoke() {
                errorDispatcher.dispatch(status.throwable, output)
            }
        }
    }

    internal inner class GetArticleStatusHandler(
        private val output: GetArticleOutput
    ) : (GetArticleStatus) -> () -> Unit {
        override fun invoke(status: GetArticleStatus): () -> Unit =
            when (status) {
                is GetArticleStatus.Ready -> GetArticleReadyAction(status)
                is GetArticleStatus.Loading -> GetArticleLoadingAction()
                is GetArticleStatus.Error -> GetArticleErrorAction(status)
            }

        private inner class GetArticleLoadingAction : () -> Unit {
            override fun invoke() {
                throw loadingStateError
            }
        }

        private inner class GetArticleReadyAction(
            private val status: GetArticleStatus.Ready
        ) : () -> Unit {
            override fun invoke() {
                output.onArticleReceived(status.article)
            }
        }

        private inner class GetArticleErrorAction(
            private val status: GetArticleStatus.Error
        ) : () -> Unit {
            override fun invoke() {
                errorDispatcher.dispatch(status.throwable, output)
            }
        }
    }

    internal class GetArticleNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = GetArticleNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is GetArticleStatus.Loading
    }

    internal class GetGuidanceContentNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = GetGuidanceContentNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is GetGuidanceContentStatus.Loading
    }

    internal inner class GetGuidanceContentStatusHandler(
        private val output: GetGuidanceContentOutput
    ) : (GetGuidanceContentStatus) -> () -> Unit {
        override fun invoke(status: GetGuidanceContentStatus): () -> Unit =
            when (status) {
                is GetGuidanceContentStatus.Ready -> GetGuidanceContentReadyAction(status)
                is GetGuidanceContentStatus.Loading -> GetGuidanceContentLoadingAction()
                is GetGuidanceContentStatus.Error -> GetGuidanceContentErrorAction(status)
            }

        private inner class GetGuidanceContentLoadingAction : () -> Unit {
            override fun invoke() {
                throw loadingStateError
            }
        }

        private inner class GetGuidanceContentReadyAction(
            private val status: GetGuidanceContentStatus.Ready
        ) : () -> Unit {
            override fun invoke() {
                output.onContentsFetched(status.content)
            }
        }

        private inner class GetGuidanceContentErrorAction(
            private val status: GetGuidanceContentStatus.Error
        ) : () -> Unit {
            override fun invoke() {
                errorDispatcher.dispatch(status.throwable, output)
            }
        }
    }

    internal class GetLaunchpadArticlesNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = GetLaunchpadArticlesNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is GetLaunchpadArticlesStatus.Loading
    }

    internal class GetMoodSchemaNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = GetMoodSchemaNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is GetMoodSchemaStatus.Loading
    }

    internal class CreateReminderNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = CreateReminderNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is CreateReminderStatus.Loading
    }

    internal class DeleteReminderNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = DeleteReminderNotLoadingPredicate()
        }

        override fun test(it: UseCaseStatus): Boolean = it !is DeleteReminderStatus.Loading
    }

    internal inner class DeleteReminderStatusHandler(
        private val output: DeleteReminderOutput
    ) : (DeleteReminderStatus) -> () -> Unit {
        /**
         * Ready is mapped without the status because the action reads nothing from it. Error keeps
         * the status so that its throwable can be dispatched.
         */
        override fun invoke(status: DeleteReminderStatus): () -> Unit =
            when (status) {
                is DeleteReminderStatus.Ready -> DeleteReminderReadyAction()
                is DeleteReminderStatus.Loading -> DeleteReminderLoadingAction()
                is DeleteReminderStatus.Error -> DeleteReminderErrorAction(status)
            }

        private inner class DeleteReminderLoadingAction : () -> Unit {
            override fun invoke() {
                throw loadingStateError
            }
        }

        /**
         * Ready carries no data here, so deletion is reported only as a signal with no payload.
         */
        private inner class DeleteReminderReadyAction : () -> Unit {
            override fun invoke() {
                output.onReminderDeleted()
            }
        }

        private inner class DeleteReminderErrorAction(
            private val status: DeleteReminderStatus.Error
        ) : () -> Unit {
            override fun invoke() {
                errorDispatcher.dispatch(status.throwable, output)
            }
        }
    }

    internal class GetBodyMetricsNotLoadingPredicate : Predicate<UseCaseStatus> {
        companion object {
            internal val instance = GetBodyMetricsNotLoadingPredicate()
        }

        /**
         * Only GetBodyMetrics Loading is rejected. Every other status, from any use case, passes.
         */
        override fun test(it: UseCaseStatus): Boolean = it !is GetBodyMetricsStatus.Loading
    }
}
