/*
 * Drives HealthCheckSdk's callback, v2 and Rx APIs against the stub backend, with one fresh
 * signed-in user per test, and checks the flows, statuses, categories, summaries, conditions,
 * actions and energy data built from that user's answers. The answers are given through real
 * ChatSdk conversations. answer() waits for each single-option prompt, picks the option whose name
 * matches the label and waits for the reply. callback returns the name of the callback that fired
 * and its arguments, so .first is a callback name and .second[0] its first argument. freshStatus
 * asks the Rx API for an uncached conversation status.
 */
package com.belvevia.sdk.healthcheck

import com.belvevia.cyrus.AppStart
import com.belvevia.sdk.chat.ChatSdk
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputCallback
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputData
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputSender
import com.belvevia.sdk.chat.domain.output.ActionsCallback
import com.belvevia.sdk.chat.domain.response.ChatPlaceType
import com.belvevia.sdk.chat.domain.response.ChatStatus
import com.belvevia.sdk.chat.domain.response.InputWidgetType
import com.belvevia.sdk.chat.domain.response.message.TypingChatMessage
import com.belvevia.sdk.core.callback
import com.belvevia.sdk.core.idleUntil
import com.belvevia.sdk.healthcheck.domain.request.FlowVariant
import com.belvevia.sdk.healthcheck.domain.request.GetActionsFeedbackRequest
import com.belvevia.sdk.healthcheck.domain.request.GetConditionDetailsRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCategoriesRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCategoryRequest
import com.belvevia.sdk.healthcheck.domain.request.GetHealthCheckConversationStatusRequest
import com.belvevia.sdk.healthcheck.domain.request.GetInitialHealthcheckFlowsRequest
import com.belvevia.sdk.healthcheck.domain.request.HealthCheckRatingRequest
import com.belvevia.sdk.healthcheck.domain.request.PostActionsFeedbackRequest
import com.belvevia.sdk.healthcheck.domain.output.GetActionsFeedbackOutput
import com.belvevia.sdk.healthcheck.domain.output.GetConditionDetailsOutput
import com.belvevia.sdk.healthcheck.domain.output.GetHealthCategoriesOutput
import com.belvevia.sdk.healthcheck.domain.output.GetHealthCheckConversationStatusOutput
import com.belvevia.sdk.healthcheck.domain.output.GetHealthSummaryOutput
import com.belvevia.sdk.healthcheck.domain.output.GetHealthcheckActionsOutput
import com.belvevia.sdk.healthcheck.domain.output.GetInitialHealthCheckFlowsOutput
import com.belvevia.sdk.healthcheck.domain.output.HealthCheckRatingOutput
import com.belvevia.sdk.healthcheck.domain.output.PostActionsFeedbackOutput
import com.belvevia.sdk.healthcheck.domain.response.Action
import com.belvevia.sdk.healthcheck.domain.response.ActionType
import com.belvevia.sdk.healthcheck.domain.response.ActionsFeedback
import com.belvevia.sdk.healthcheck.domain.response.Condition
import com.belvevia.sdk.healthcheck.domain.response.EnergyCurtainToggle
import com.belvevia.sdk.healthcheck.domain.response.FeedbackRequest
import com.belvevia.sdk.healthcheck.domain.response.FeedbackStatus
import com.belvevia.sdk.healthcheck.domain.response.FlowDataPoint
import com.belvevia.sdk.healthcheck.domain.response.HealthCategory
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryDataAvailability
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryField
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryFields
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryId
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryStatus
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryType
import com.belvevia.sdk.healthcheck.domain.response.HealthCategoryTypes
import com.belvevia.sdk.healthcheck.domain.response.HealthCheckFlow
import com.belvevia.sdk.healthcheck.domain.response.HealthSummary
import com.belvevia.sdk.healthcheck.domain.response.IncompleteHealthCheckFlow
import com.belvevia.sdk.healthcheck.domain.response.RangeStatus
import com.belvevia.sdk.healthcheck.domain.response.Risk
import com.belvevia.sdk.healthcheck.domain.response.RiskInfluence
import com.belvevia.sdk.healthcheck.domain.response.RiskInfluenceType
import com.belvevia.sdk.healthcheck.domain.response.Status
import com.belvevia.sdk.healthcheck.experimental.status.GetHealthCheckConversationStatus
import com.belvevia.sdk.healthmanagement.management.domain.request.RatingPromptType
import com.belvevia.stubbackend.StubBackend
import io.reactivex.Observable
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import retrofit2.HttpException

/**
 * The health check jobs through HealthCheckSdk, against the stub backend, which works the
 * results out from the answers given in health-check chat conversations.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HealthCheckTest {

    @Before
    fun freshBackend() {
        // Stopping the backend before signing in is what the tests rely on to start with no
        // answers from an earlier test.
        StubBackend.stop()
        AppStart.signedIn("alice")
    }

    /**
     * A getter, so each use reads the instance that the current AppStart set up.
     */
    private val v2 get() = HealthCheckSdk.v2ApiInstance

    @Test
    @Suppress("DEPRECATION")
    fun theFlowsOnOfferAreThoseWithQuestionsLeft() {
        // Once the mood flow is answered it has no questions left, so the expected flows below do
        // not include it.
        answer("mood_onboarding", "Good")

        val flows = v2.getInitialHealthCheckFlows().execute()
        val variantB = v2.getExperimentalInitialHealthCheckFlows(GetInitialHealthcheckFlowsRequest(FlowVariant.B)).execute()
        // The legacy callback API; its first argument must equal the v2 result.
        val legacy = callback<GetInitialHealthCheckFlowsOutput> { HealthCheckSdk.apiInstance.getInitialHealthCheckFlows(it) }

        assertEquals(listOf(HealthCheckFlow("Full health assessment", "initial_superflow", 8, FlowDataPoint.COMPLETE),
            HealthCheckFlow("Activity", "activity_onboarding", 2, FlowDataPoint.ACTIVITY)), flows)
        // Variant B offers the default flows with nutrition appended at the end.
        assertEquals(flows + HealthCheckFlow("Nutrition", "nutrition_onboarding", 2, FlowDataPoint.NUTRITION), variantB)
        assertEquals(flows, legacy.second[0])
    }

    @Test
    fun anUnfinishedFlowIsTheOneToResume() {
        // Only two answers, so the full assessment stays unfinished and is the flow to resume.
        answer("initial_superflow", "No", "2 to 4 days")

        assertEquals(IncompleteHealthCheckFlow("Full health assessment", "initial_superflow"),
            v2.getIncompleteHealthCheckFlow().execute())
    }

    @Test
    fun theConversationStatusFollowsTheLatestHealthCheck() {
        // Asked before any conversation exists.
        val before = callback<GetHealthCheckConversationStatusOutput> {
            HealthCheckSdk.apiInstance.getHealthCheckConversationStatus(it)
        }
        val id = answer("activity_onboarding")
        // Uncached, so it sees the activity conversation that was just started.
        val started = freshStatus()
        answer("mood_onboarding", "Low")
        val finished = freshStatus()

        // With no health check yet, onNotStarted fires with a single null argument.
        assertEquals("onNotStarted" to listOf(null), before)
        assertEquals(Status.IN_PROGRESS to id, started.status to started.conversationId)
        assertEquals(Status.COMPLETED, finished.status)
        // The mood flow runs in a new conversation, so the latest status carries a different id.
        assertNotEquals(id, finished.conversationId)
    }

    @Test
    fun resultsAreGivenByCategory() {
        answerEverything()

        val organs = callback<GetHealthCategoriesOutput> {
            // Only organ categories are asked for, and of the optional fields only actions.
            HealthCheckSdk.apiInstance.getHealthCategories(GetHealthCategoriesRequest(
                types = HealthCategoryTypes.With(listOf(HealthCategoryType.ORGAN)),
                fields = HealthCategoryFields.With(listOf(HealthCategoryField.ACTIONS))), it)
        }
        val heart = v2.getHealthCategory(GetHealthCategoryRequest(HealthCategoryId.HEART,
            HealthCategoryFields.With(listOf(HealthCategoryField.WHATIF, HealthCategoryField.MEDICAL_HISTORY)))).execute()

        @Suppress("UNCHECKED_CAST")
        val categories = organs.second[0] as List<HealthCategory>
        // The three organs come back in this order, each with its value: heart 6, lungs 5, brain
        // 6.
        assertEquals(listOf(HealthCategoryId.HEART to 6f, HealthCategoryId.LUNGS to 5f, HealthCategoryId.BRAIN to 6f),
            categories.map { it.id to it.value })
        // Description and what-if were not asked for, so both stay null even though the data
        // exists.
        assertTrue(categories.all { it.status == HealthCategoryStatus.ALERT && it.description == null && it.whatIf == null })
        assertEquals(listOf("Move more", "Stop smoking"), categories[0].actions!!.map { it.summary })
        assertEquals(listOf("Smoking: Yes", "Physical activity: 0 to 1 days", "Diet: 3 or 4"), heart.medicalHistory)
        val whatIf = heart.whatIf!!
        // The first combination has every toggle off; each of the others turns exactly one toggle
        // on.
        assertEquals(listOf(mapOf("smoker" to false, "exercise" to false), mapOf("smoker" to true, "exercise" to false),
            mapOf("smoker" to false, "exercise" to true)), whatIf.combinations.map { it.toggles })
        // Stopping smoking or exercising alone takes the heart from 6 down to 3.
        assertEquals(listOf(6f, 3f, 3f), whatIf.combinations.map { it.metrics.getValue("heart").value })
        assertEquals("Stop smoking", whatIf.actions.getValue("smoker").summary)
        // The improvement is (6 - 3) / 6 = 50 percent for the smoker toggle.
        assertEquals(50, whatIf.combinations[1].metrics.getValue("heart").improvement!!.percentage)
    }

    @Test
    fun theSummaryCountsStatusesRisksAndActions() {
        answerEverything()

        val summary = callback<GetHealthSummaryOutput> { HealthCheckSdk.apiInstance.getHealthSummary(it) }

        val result = summary.second[0] as HealthSummary
        // The score gives the share of categories in each status: 3 alert of 6 is 0.5, 1 critical
        // is 1/6 and 2 moderate is 2/6, which adds up to 1.
        assertEquals(mapOf(HealthCategoryStatus.ALERT to 0.5f, HealthCategoryStatus.CRITICAL to 1 / 6f,
            HealthCategoryStatus.MODERATE to 2 / 6f), result.score)
        assertEquals(mapOf(HealthCategoryStatus.ALERT to 3), result.organsHealth.summary)
        assertEquals(mapOf(RangeStatus.MEDIUM to 2), result.diseaseRisks.summary)
        assertEquals(2, result.diseaseRisks.numberOfDiseaseRisks)
        // Five improve actions, the same five keys that getHealthcheckActions lists below.
        assertEquals(5, result.actions.numberOfImproveActions)
    }

    @Test
    @Suppress("DEPRECATION")
    fun conditionDetailsComeFromTheAnswersBehindThem() {
        answerEverything()

        // The v2 call by condition id; the legacy call below wraps the id in a request.
        val heartDisease = v2.getConditionDetails("cvd").execute()
        val copd = callback<GetConditionDetailsOutput> {
            HealthCheckSdk.apiInstance.getConditionDetails(GetConditionDetailsRequest("copd"), it)
        }

        // The risk text, range and value come from the answers behind the condition, here 17% for
        // heart disease.
        assertEquals(Risk("Your risk is medium", "10-20%", "17%"), heartDisease.risk)
        assertEquals(listOf(RiskInfluence("Smoking", RiskInfluenceType.INCREASED),
            RiskInfluence("Physical activity", RiskInfluenceType.INCREASED)), heartDisease.riskInfluence)
        // The action value is the 17 from the risk, with a goal of 5.
        assertEquals(17f to 5f, heartDisease.actions!!.let { it.value to it.goal })
        assertEquals("14%", (copd.second[0] as Condition).risk!!.value)
    }

    @Test
    fun actionsAreSuggestedAndRated() {
        answerEverything()

        val actions = callback<GetHealthcheckActionsOutput> { HealthCheckSdk.apiInstance.getHealthcheckActions(it) }
        val ids = listOf("heart_move", "stop_smoking")
        val saved = callback<PostActionsFeedbackOutput> {
            // Saves a rating of 4 with a note for one of the two heart actions.
            HealthCheckSdk.apiInstance.saveHealthcheckActionsFeedback(PostActionsFeedbackRequest(HealthCategoryId.HEART,
                listOf(FeedbackRequest("heart_move", ActionType.IMPROVE, 4, "walking more"))), it)
        }
        val feedback = callback<GetActionsFeedbackOutput> {
            HealthCheckSdk.apiInstance.getHealthcheckActionsFeedback(GetActionsFeedbackRequest(HealthCategoryId.HEART, ids), it)
        }

        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("heart_move", "stop_smoking", "sleep_more", "mood_talk", "five_a_day"),
            (actions.second[0] as List<Action>).map { it.key })
        assertEquals("onActionsFeedbackSaved", saved.first)
        // The saved action comes back rated 4 and true, while the unsaved one has no rating and
        // false.
        assertEquals(ActionsFeedback(HealthCategoryId.HEART, listOf(FeedbackStatus("heart_move", ActionType.IMPROVE, 4, true),
            FeedbackStatus("stop_smoking", ActionType.IMPROVE, null, false))), feedback.second[0])
    }

    @Test
    fun theHealthCheckIsRated() {
        val rated = callback<HealthCheckRatingOutput> {
            HealthCheckSdk.apiInstance.rateHealthCheck(HealthCheckRatingRequest(5, "clear questions", RatingPromptType.IN_APP), it)
        }

        assertEquals("onHealthCheckRatingComplete", rated.first)
        // Log entries read "METHOD path status", so this checks that the rating was created with
        // 201.
        assertTrue(StubBackend.requestLog().contains("POST /user-ratings/v1/ratings 201"))
    }

    @Test
    fun energyInsightsFollowTheSleepAnswerAndTheReportLinksTheConfiguredHost() {
        // The third answer, "Less than 6" for sleep, is what the energy insights and simulation
        // are built from.
        answer("initial_superflow", "No", "5 to 7 days", "Less than 6")

        val insights = v2.getEnergyInsights().execute()
        val simulation = v2.getEnergySimulation().execute()
        val urls = v2.getHealthcheckWebReportUrls().execute()

        assertEquals(listOf(EnergyCurtainToggle.OPEN, EnergyCurtainToggle.CLOSED), insights.combinations.map { it.curtainToggle })
        // One step per hour (3600 seconds), so 24 forecast entries cover a day.
        assertEquals(3600f, insights.timeStepInSeconds)
        assertEquals(24, insights.combinations[0].forecast.size)
        val open = simulation.energyToggles[0].energyCombinations
        assertEquals(listOf("06:00", "07:00", "08:00"), open.map { it.wakeTime })
        assertEquals("01:30" to "12:00", open[1].sleepTime to open[1].peakAlertness)
        // The closed-curtain toggle puts peak alertness an hour later than the open one for the
        // same wake time.
        assertEquals("13:00", simulation.energyToggles[1].energyCombinations[1].peakAlertness)
        // asleep from 01:30 to 07:00
        assertEquals(listOf(0.06f, 0f, 0f, 0f, 0f, 0f, 0.49f), open[1].alertnessLevel.subList(1, 8))
        assertEquals(listOf(0.33f, 0.66f), simulation.alertnessThresholds)
        // Both report links use the configured healthcheck host.
        assertEquals("https://healthcheck.primaryvendor.example/welcome" to "https://healthcheck.primaryvendor.example/report",
            urls.welcomeUrl.url to urls.reportUrl.url)
    }

    @Test
    fun withoutAnswersResultsAreMissingAndWhatNeedsThemIsNotFound() {
        val categories = callback<GetHealthCategoriesOutput> {
            HealthCheckSdk.apiInstance.getHealthCategories(GetHealthCategoriesRequest(), it)
        }
        val summary = callback<GetHealthSummaryOutput> { HealthCheckSdk.apiInstance.getHealthSummary(it) }
        // runCatching keeps each failure so that all three can be checked together.
        val missing = listOf(
            runCatching { v2.getIncompleteHealthCheckFlow().execute() },
            runCatching { v2.getEnergyInsights().execute() },
            runCatching { v2.getConditionDetails("flu").execute() })

        @Suppress("UNCHECKED_CAST")
        assertTrue((categories.second[0] as List<HealthCategory>).all {
            it.status == HealthCategoryStatus.UNKNOWN && it.dataAvailability == HealthCategoryDataAvailability.MISSING
        })
        val result = summary.second[0] as HealthSummary
        assertTrue(result.score.isEmpty())
        assertTrue(result.organsHealth.incompleteAssessment && result.diseaseRisks.incompleteAssessment)
        // With no answers, two diseases are counted as incomplete and none as a risk.
        assertEquals(2 to 0, result.diseaseRisks.incompleteDiseases to result.diseaseRisks.numberOfDiseaseRisks)
        // Each failure must be a retrofit HttpException with code 404; anything else fails the
        // cast.
        assertEquals(listOf(404, 404, 404), missing.map { (it.exceptionOrNull() as HttpException).code() })
    }

    @Test
    fun theConversationStatusIsCachedUntilAskedFresh() {
        answer("activity_onboarding")
        val first = callback<GetHealthCheckConversationStatusOutput> {
            HealthCheckSdk.apiInstance.getHealthCheckConversationStatus(it)
        }
        answer("mood_onboarding", "Good")

        val cached = callback<GetHealthCheckConversationStatusOutput> {
            HealthCheckSdk.apiInstance.getHealthCheckConversationStatus(it)
        }
        val fresh = freshStatus()

        assertEquals("onProgress", first.first)
        // The cached call returns the stale progress status even though the mood flow has since
        // completed.
        assertEquals(first, cached)
        assertEquals(Status.COMPLETED, fresh.status)
        // Only the first call and freshStatus reach the backend; the cached call makes no request.
        assertEquals(2, StubBackend.requestLog().count { it == "GET /healthcheck/v2/flows/status 200" })
    }

    @Test
    fun feedbackAndRatingsOutsideTheRulesAreRefused() {
        answerEverything()

        val badRating = callback<PostActionsFeedbackOutput> {
            HealthCheckSdk.apiInstance.saveHealthcheckActionsFeedback(PostActionsFeedbackRequest(HealthCategoryId.HEART,
                listOf(FeedbackRequest("heart_move", ActionType.IMPROVE, 6, null))), it)
        }
        val otherCategory = callback<GetActionsFeedbackOutput> {
            HealthCheckSdk.apiInstance.getHealthcheckActionsFeedback(GetActionsFeedbackRequest(HealthCategoryId.MOOD,
                listOf("heart_move")), it)
        }
        val noStars = callback<HealthCheckRatingOutput> {
            HealthCheckSdk.apiInstance.rateHealthCheck(HealthCheckRatingRequest(0, "", RatingPromptType.PUSH), it)
        }

        // A rating of 6, feedback for an action outside its category and a zero-star rating are
        // each refused with 422, which reaches the callback as an HttpException.
        listOf(badRating, otherCategory, noStars).forEach { assertEquals(422, (it.second[0] as HttpException).code()) }
        // The last three log entries must be those three refusals, in order.
        assertEquals(listOf("POST /healthcheck/v2/feedback/actions 422", "POST /healthcheck/v2/feedback/actions/status 422",
            "POST /user-ratings/v1/ratings 422"), StubBackend.requestLog().takeLast(3))
    }

    // ---- helpers ---------------------------------------------------------------------------------------

    /** Answers [labels] in order in a new conversation of the health-check flow; returns its id. */
    private fun answer(flowId: String, vararg labels: String): String {
        // The actions callback does nothing, since no test follows a chat action.
        val manager = ChatSdk.apiInstance.startConversation("healthcheck", flowId, false, NoActions)
        // Statuses arrive from the observable while idleUntil reads them on the test thread, so
        // the list must allow both at once.
        val statuses = CopyOnWriteArrayList<ChatStatus>()
        val subscription = manager.chatStatusObservable.subscribe { statuses += it }
        // True once the latest status shows no typing message and holds 1 + 2 × count messages.
        // After two answers that is 5.
        fun answered(count: Int) = statuses.lastOrNull()?.chatMessageList
            ?.let { list -> list.none { it is TypingChatMessage } && list.size == 1 + 2 * count } == true
        labels.forEachIndexed { index, label ->
            idleUntil { answered(index) && statuses.last().inputWidgetType == InputWidgetType.SINGLE_OPTION_INPUT }
            manager.inputBinder.bindSingleOptionInput(object : SingleOptionInputCallback {
                override fun bind(singleOptionInputData: SingleOptionInputData, singleOptionInputSender: SingleOptionInputSender) =
                    singleOptionInputSender.sendMessage(singleOptionInputData.optionDataList.first { it.name == label })
            })
        }
        // Waits for the reply to the last answer, so the backend holds every answer before the
        // method returns.
        idleUntil { answered(labels.size) }
        // Disposed so the conversation no longer feeds the list once the answers are in.
        subscription.dispose()
        return manager.conversationId!!
    }

    private fun answerEverything() =
        answer("initial_superflow", "Yes", "0 to 1 days", "Less than 6", "Up and down", "3 or 4")

    /**
     * Sends an uncached request through the Rx transformer, skips Loading and blocks for the first
     * other status. Anything but Ready fails the cast.
     */
    private fun freshStatus() = (Observable.just(GetHealthCheckConversationStatusRequest(cached = false))
        .compose(HealthCheckSdk.rxApiInstance.getHealthCheckConversationStatus())
        .filter { it !is GetHealthCheckConversationStatus.Loading }
        .blockingFirst() as GetHealthCheckConversationStatus.Ready).status

    /**
     * Ignores every chat action.
     */
    private object NoActions : ActionsCallback {
        override fun openPlaces(chatPlaceType: ChatPlaceType) = Unit
        override fun bookConsultation() = Unit
        override fun createNewConversation() = Unit
        override fun composeEmail(email: String) = Unit
        override fun onDialNumber(phoneNumber: String) = Unit
    }
}
