/*
 * Runs HealthManagementSdk's callback, Rx and v2 APIs against the stub backend as a signed-in
 * user, covering onboarding, plans, conditions, articles, guidance, metrics, mood, reminders,
 * ratings, programmes and the dashboard. Each test signs in first; the user with no plan is the
 * one used for the conditions and empty-dashboard cases. Metric readings go in through
 * PatientMetricsSdk via record(), so guidance, metrics and the dashboard can show them. Callback
 * results are destructured as callback name and arguments, and Rx results are cast to their Ready
 * or Error status.
 */
package com.belvevia.sdk.healthmanagement

import com.belvevia.cyrus.AppStart
import com.belvevia.sdk.core.callback
import com.belvevia.sdk.core.first
import com.belvevia.sdk.healthmanagement.dashboard.domain.request.DashboardRequest
import com.belvevia.sdk.healthmanagement.dashboard.domain.response.DashboardResponse
import com.belvevia.sdk.healthmanagement.experimental.status.AssociateWithPlanStatus
import com.belvevia.sdk.healthmanagement.experimental.status.CreateReminderStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetBodyMetricsStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetConditionsStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetGuidanceContentStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetLaunchpadArticlesStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetOnboardingQuestionsStatus
import com.belvevia.sdk.healthmanagement.experimental.status.GetRemindersStatus
import com.belvevia.sdk.healthmanagement.experimental.status.UpdateReminderStatus
import com.belvevia.sdk.healthmanagement.management.domain.output.AssociateWithPlanOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetArticleOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetBodyMetricsOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetConditionsOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetGuidanceContentOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetLaunchpadArticlesOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.GetOnboardingOutput
import com.belvevia.sdk.healthmanagement.management.domain.output.HealthManagementRatingOutput
import com.belvevia.sdk.healthmanagement.management.domain.request.AssociateWithPlanRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetArticleRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetBodyMetricsRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetConditionsRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetGuidanceContentRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetLaunchpadArticlesRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetOnboardingQuestionsRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.GetOnboardingRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.HealthManagementRatingRequest
import com.belvevia.sdk.healthmanagement.management.domain.request.RatingPromptType
import com.belvevia.sdk.healthmanagement.management.domain.response.Article
import com.belvevia.sdk.healthmanagement.management.domain.response.ArticlePreview
import com.belvevia.sdk.healthmanagement.management.domain.response.Conditions
import com.belvevia.sdk.healthmanagement.management.domain.response.Content
import com.belvevia.sdk.healthmanagement.management.domain.response.Metric
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingPage
import com.belvevia.sdk.healthmanagement.management.domain.response.OnboardingQuestionAnswer
import com.belvevia.sdk.healthmanagement.management.domain.response.RichText
import com.belvevia.sdk.healthmanagement.mood.domain.output.GetMoodSchemaOutput
import com.belvevia.sdk.healthmanagement.mood.domain.request.MoodTriggersRequest
import com.belvevia.sdk.healthmanagement.mood.domain.response.MoodSchema
import com.belvevia.sdk.healthmanagement.programmes.domain.request.DisableProgrammeRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.request.EnableProgrammeRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.request.ProgrammeDisclaimerRequest
import com.belvevia.sdk.healthmanagement.programmes.domain.response.ProgrammeStatus
import com.belvevia.sdk.healthmanagement.reminders.domain.output.CreateReminderOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.output.DeleteReminderOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.output.GetRemindersOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.output.UpdateReminderOutput
import com.belvevia.sdk.healthmanagement.reminders.domain.request.CreateReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.DeleteReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.GetRemindersRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.request.UpdateReminderRequest
import com.belvevia.sdk.healthmanagement.reminders.domain.response.Reminder
import com.belvevia.sdk.healthmanagement.reminders.domain.response.ReminderType
import com.belvevia.sdk.patientmetrics.PatientMetricsSdk
import com.belvevia.sdk.patientmetrics.domain.request.AddPatientMetricDataPointsRequest
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPoint
import com.belvevia.stubbackend.StubBackend
import io.reactivex.Observable
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import retrofit2.HttpException

/** The health management jobs, run as the app runs them against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Suppress("UNCHECKED_CAST")
class HealthManagementTest {

    /**
     * Getters, so each use reads whichever instance the current sign-in set up.
     */
    private val api get() = HealthManagementSdk.apiInstance
    private val rx get() = HealthManagementSdk.rxApiInstance
    private val v2 get() = HealthManagementSdk.v2ApiInstance

    @Test
    fun onboardingPagesAndQuestions() {
        AppStart.signedIn("alice")

        // Only the arguments are kept; pages[0] is the list of onboarding pages.
        val (_, pages) = callback<GetOnboardingOutput> { api.getOnboarding(GetOnboardingRequest("hypertension"), it) }
        val questions = rx.getOnboardingQuestions().first(GetOnboardingQuestionsRequest("hypertension"))

        // The three pages come back in this order, and each one is cast to its own type below.
        val (intro, disclaimer, start) = pages[0] as List<OnboardingPage>
        assertEquals("Hi Alice" to "Welcome to your high blood pressure plan",
            (intro as OnboardingPage.Introduction).let { it.messageTitle to it.title })
        assertTrue(text((disclaimer as OnboardingPage.Disclaimer).body).startsWith("This plan does not replace"))
        assertEquals(listOf("Track your readings", "Build habits"), (start as OnboardingPage.GetStarted).items.map { it.title })
        // The first question allows one answer and the second several, which is why the request
        // further down that gives bp-q1 two answers is refused.
        assertEquals(listOf("bp-q1" to false, "bp-q2" to true),
            (questions as GetOnboardingQuestionsStatus.Ready).onboardingQuestions.map { it.id to it.isMultipleSelection })
    }

    @Test
    fun joinsAHealthPlan() {
        AppStart.signedIn("alice")

        // The callback's first argument is the id of the plan joined.
        val (name, args) = callback<AssociateWithPlanOutput> { api.associateWithPlan(hypertensionAnswers(), it) }
        val again = rx.associateWithPlan().first(hypertensionAnswers()) as AssociateWithPlanStatus.Ready

        assertEquals("onAssociatedWithPlan", name)
        assertEquals(args[0], again.planId) // answering again updates the same plan
    }

    @Test
    fun listsTheConditions() {
        AppStart.signedIn("bob")

        val (_, args) = callback<GetConditionsOutput> { api.getConditions(it) }

        val conditions = args[0] as Conditions
        // Conditions are split into available and unavailable; for this user there is one of each.
        assertEquals(listOf("High blood pressure"), conditions.available.map { it.name })
        assertEquals(listOf("Type 2 diabetes"), conditions.unavailable.map { it.name })
    }

    @Test
    fun readsGuidanceAndArticles() {
        AppStart.signedIn("alice")
        joinPlan()
        // A reading recorded today, which the guidance text must quote along with its unit and
        // date.
        record("blood_pressure_systolic", 132f, "mm[Hg]")

        val (_, launchpad) = callback<GetLaunchpadArticlesOutput> { api.getLaunchpadArticles(it) }
        val (_, article) = callback<GetArticleOutput> { api.getArticle(GetArticleRequest("bp-salt"), it) }
        val (_, guidance) = callback<GetGuidanceContentOutput> {
            api.getGuidanceContent(GetGuidanceContentRequest("blood_pressure_systolic"), it)
        }

        assertEquals(listOf("bp-basics", "bp-salt", "sleep-well"), (launchpad[0] as List<ArticlePreview>).map { it.id })
        assertEquals("Cutting down on salt: Adults should eat no more than 6 g of salt a day.",
            (article[0] as Article).let { it.title + ": " + text(it.body) })
        // The full text is the failure message, so a mismatch shows what was actually produced.
        assertTrue(text(guidance[0] as Content), text(guidance[0] as Content).endsWith("Your latest reading is 132 mm[Hg] (${today()})."))
    }

    @Test
    fun bodyMetricsInThePreferredUnits() {
        AppStart.signedIn("alice")
        record("weight", 80f, "kg")
        record("steps", 4200f, "{steps}")

        // Weight is asked for in pounds, while the other metrics keep their own units.
        val (_, args) = callback<GetBodyMetricsOutput> { api.getBodyMetrics(GetBodyMetricsRequest(mapOf("weight" to "[lb_av]")), it) }

        val metrics = (args[0] as List<Metric>).associateBy { it.id }
        // 80 kg is about 176.37 lb, which comes back as 176.4.
        assertEquals(Triple(176.4f, "[lb_av]", "Weight"), metrics.getValue("weight").let { Triple(it.aggregate, it.unit, it.displayHints.name) })
        // Steps are not converted, and they carry a reference goal of 10000.
        assertEquals(4200f to 10000f, metrics.getValue("steps").let { it.aggregate to it.referenceValues.goal })
        // A metric not named in the unit map keeps its own unit.
        assertEquals("mm[Hg]", metrics.getValue("blood_pressure_systolic").unit)
    }

    @Test
    fun moodSchemaAndSuggestedTriggers() {
        AppStart.signedIn("alice")

        val (_, args) = callback<GetMoodSchemaOutput> { api.getMoodSchema(it) }
        val suggested = v2.getSuggestedMoodTriggers(MoodTriggersRequest("Tired after a long day at work")).execute()

        val schema = args[0] as MoodSchema
        assertEquals(listOf("5", "4", "3", "2", "1"), schema.moodWheel.rings.single().segments.map { it.moodId })
        assertEquals("Great", schema.moods.last().label)
        assertEquals(listOf("work", "sleep"), suggested.suggestions.map { it.key })
        assertEquals(5, suggested.triggers.size)
    }

    @Test
    fun remindersListCreateUpdateDelete() {
        AppStart.signedIn("alice")

        val (_, created) = callback<CreateReminderOutput> {
            // The schedule is a five-field cron-style string, here 09:00 every day.
            api.createReminder(CreateReminderRequest("Take ramipril", "0 9 * * *", true, 0, ReminderType.MEDICATION), it)
        }
        // A second reminder, created through Rx, which is deleted further down.
        val second = (rx.createReminder().first(CreateReminderRequest("GP review", "30 8 1 * *", true, 60, ReminderType.APPOINTMENT))
            as CreateReminderStatus.Ready).reminder
        val id = (created[0] as Reminder).id
        val (updated, _) = callback<UpdateReminderOutput> {
            // Changes the title, moves the time to 21:00 and disables the reminder.
            api.updateReminder(UpdateReminderRequest(id, "Take ramipril 5 mg", "0 21 * * *", false, 0, ReminderType.MEDICATION), it)
        }
        val (deleted, _) = callback<DeleteReminderOutput> { api.deleteReminder(DeleteReminderRequest(second.id), it) }
        val (_, listed) = callback<GetRemindersOutput> { api.getReminders(it) }

        assertEquals(listOf("onReminderUpdated", "onReminderDeleted"), listOf(updated, deleted))
        // Filtered to the two ids so other reminders in the list do not matter; only the updated
        // one is left.
        assertEquals(listOf(Triple("Take ramipril 5 mg", "0 21 * * *", false)),
            (listed[0] as List<Reminder>).filter { it.id == id || it.id == second.id }.map { Triple(it.title, it.schedule, it.enabled) })
    }

    @Test
    fun ratesThePlan() {
        AppStart.signedIn("alice")
        val planId = joinPlan()

        val (name, _) = callback<HealthManagementRatingOutput> {
            api.rateHealthManagement(HealthManagementRatingRequest(4, "Helpful", RatingPromptType.IN_APP, planId), it)
        }
        val (outOfRange, _) = callback<HealthManagementRatingOutput> {
            // A rating of 9 is outside the accepted range and ends in onUnknownError.
            api.rateHealthManagement(HealthManagementRatingRequest(9, "", RatingPromptType.PUSH, planId), it)
        }

        assertEquals("onHealthManagementRatingComplete", name)
        assertEquals("onUnknownError", outOfRange)
    }

    @Test
    fun programmesDisclaimerEnableDisable() {
        AppStart.signedIn("alice")

        val disclaimer = v2.getProgrammeDisclaimer(ProgrammeDisclaimerRequest("sleep")).execute()
        v2.enableProgramme(EnableProgrammeRequest("sleep")).execute()
        val enabled = v2.getProgrammes().execute()
        v2.disableProgramme(DisableProgrammeRequest("sleep")).execute()
        val disabled = v2.getProgrammes().execute()

        assertEquals("This programme does not replace advice from your doctor.", text(disclaimer.body))
        // After enabling, the only available programme is sleep, with status ENABLED.
        assertEquals(listOf("sleep" to ProgrammeStatus.ENABLED), enabled.availableProgrammes.map { it.programmeId to it.status })
        assertEquals(ProgrammeStatus.DISABLED, disabled.availableProgrammes.single().status)
        assertEquals(listOf("Healthy weight"), disabled.unavailableProgrammes.map { it.content.title })
        // the server refuses an unavailable programme, and the caller is told so
        assertThrows(HttpException::class.java) { v2.enableProgramme(EnableProgrammeRequest("weight")).execute() }
        assertThrows(HttpException::class.java) { v2.disableProgramme(DisableProgrammeRequest("weight")).execute() }
    }

    @Test
    fun dashboardOfThePlan() {
        AppStart.signedIn("alice")
        val planId = joinPlan()
        record("weight", 70f, "kg")
        // Gives the plan a reminder to show on the dashboard.
        rx.createReminder().first(CreateReminderRequest("Take ramipril", "0 9 * * *", true, 0, ReminderType.MEDICATION))

        val dashboard = v2.getDashboardContent(DashboardRequest(mapOf("weight" to "[lb_av]"))).execute() as DashboardResponse.Data

        val plan = dashboard.memberPlan.plan
        assertEquals(planId to "hypertension", plan.id to plan.conditionId)
        // 70 kg is about 154.32 lb, shown as 154.3.
        assertEquals(154.3f, plan.metrics.getValue("weight").aggregate)
        val reminders = (rx.getReminders().first(GetRemindersRequest) as GetRemindersStatus.Ready).reminders
        assertTrue(plan.reminders.values.any { it.title == "Take ramipril" })
        // The plan's reminders are keyed by id and match every reminder the user has.
        assertEquals(reminders.map { it.id }.toSet(), plan.reminders.keys)
        assertEquals(listOf("bp-basics", "bp-salt"), plan.articles.keys.toList())
        // The three groups hold 3 items, one per reminder and 2 items.
        assertEquals(listOf(3, reminders.size, 2), plan.groups.map { it.items.size })
    }

    @Test
    fun anInvalidScheduleIsReportedAsSuchOnCreateAndUpdate() {
        AppStart.signedIn("alice")
        val reminder = (rx.createReminder().first(CreateReminderRequest("Walk", "0 18 * * *", true, 0, ReminderType.MEDICATION))
            as CreateReminderStatus.Ready).reminder

        val (created, _) = callback<CreateReminderOutput> {
            api.createReminder(CreateReminderRequest("Walk", "every evening", true, 0, ReminderType.MEDICATION), it)
        }
        // Only four fields, so the schedule is invalid and the stored reminder keeps "0 18 * * *".
        val updated = rx.updateReminder().first(UpdateReminderRequest(reminder.id, "Walk", "0 18 * *", true, 0, ReminderType.MEDICATION))
        // No reminder has id "404", so this update ends in Error rather than InvalidSchedule.
        val notFound = rx.updateReminder().first(UpdateReminderRequest("404", "Walk", "0 18 * * *", true, 0, ReminderType.MEDICATION))

        assertEquals("onInvalidSchedule", created)
        assertEquals(UpdateReminderStatus.InvalidSchedule, updated)
        assertTrue(notFound is UpdateReminderStatus.Error)
        // Neither failed update changed the stored schedule.
        assertEquals("0 18 * * *", (rx.getReminders().first(GetRemindersRequest) as GetRemindersStatus.Ready).reminders
            .single { it.id == reminder.id }.schedule)
    }

    @Test
    fun conditionsAreServedFromTheCacheWhileOnboardingQuestionsAreFetchedEachTime() {
        AppStart.signedIn("alice")
        // Log entries from before this point are dropped below, so only this test's requests are
        // counted.
        val before = StubBackend.requestLog().size

        // Two calls but one GET, so the second is served from the cache; the cast fails the test
        // if either is not Ready.
        repeat(2) { rx.getConditions().first(GetConditionsRequest) as GetConditionsStatus.Ready }
        repeat(2) { rx.getOnboardingQuestions().first(GetOnboardingQuestionsRequest("hypertension")) }
        // Onboarding questions for an unavailable condition end in Error.
        val unavailable = rx.getOnboardingQuestions().first(GetOnboardingQuestionsRequest("diabetes"))

        val log = StubBackend.requestLog().drop(before)
        assertEquals(1, log.count { it.startsWith("GET /cm-bff/v1/conditions ") })
        // Both hypertension fetches reach the backend, so they are not cached.
        assertEquals(2, log.count { it == "GET /cm-bff/v1/onboarding_questions?condition_id=hypertension 200" })
        assertTrue(unavailable is GetOnboardingQuestionsStatus.Error)
    }

    @Test
    fun withoutAPlanTheDashboardIsEmptyAndUnknownContentIsAnError() {
        AppStart.signedIn("bob")

        // This user has no plan, so the dashboard is Empty.
        val dashboard = v2.getDashboardContent(DashboardRequest(emptyMap())).execute()
        val launchpad = rx.getLaunchpadArticles().first(GetLaunchpadArticlesRequest) as GetLaunchpadArticlesStatus.Ready
        // "stone" is not accepted as a unit, so the metrics call ends in Error.
        val badUnit = rx.getBodyMetrics().first(GetBodyMetricsRequest(mapOf("weight" to "stone")))
        val guidance = rx.getGuidanceContent().first(GetGuidanceContentRequest("mood"))
        // A blank note makes the v2 call fail instead of returning suggestions.
        val blankNote = runCatching { v2.getSuggestedMoodTriggers(MoodTriggersRequest(" ")).execute() }
        // bp-q1 takes a single answer, so giving it two makes the association fail.
        val twoAnswersToOne = rx.associateWithPlan().first(AssociateWithPlanRequest("hypertension",
            listOf(OnboardingQuestionAnswer("bp-q1", listOf("yes", "no")), OnboardingQuestionAnswer("bp-q2", listOf("diet")))))

        assertEquals(DashboardResponse.Empty, dashboard)
        assertEquals(listOf("sleep-well"), launchpad.articles.map { it.id }) // only the general articles
        assertTrue(badUnit is GetBodyMetricsStatus.Error)
        assertTrue(guidance is GetGuidanceContentStatus.Error)
        assertTrue(blankNote.isFailure)
        assertTrue(twoAnswersToOne is AssociateWithPlanStatus.Error)
    }

    private fun hypertensionAnswers() = AssociateWithPlanRequest(
        "hypertension",
        listOf(OnboardingQuestionAnswer("bp-q1", listOf("yes")), OnboardingQuestionAnswer("bp-q2", listOf("diet", "stress")))
    )

    /**
     * Fails the calling test with a cast error unless joining returns Ready.
     */
    private fun joinPlan(): String = (rx.associateWithPlan().first(hypertensionAnswers()) as AssociateWithPlanStatus.Ready).planId

    private fun record(metricId: String, value: Float, unit: String) {
        // Sends one data point stamped now through the patient-metrics Rx transformer and blocks
        // for the first status whose class is not named Loading. The result is not checked.
        Observable.just(AddPatientMetricDataPointsRequest(listOf(PatientMetricDataPoint(metricId = metricId, value = value,
            unitIsoCode = unit, endTime = Date()))))
            .compose(PatientMetricsSdk.rxApiInstance.addPatientMetricDataPoints())
            .filter { !it.javaClass.simpleName.equals("Loading") }.blockingFirst()
    }

    /**
     * Today's date in UTC, as the guidance text quotes it.
     */
    private fun today() = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString()

    /** The texts of a rich text body, paragraph by paragraph. */
    private fun text(content: Content): String = content.richText.document.content.joinToString(" ") { text(it) }

    /**
     * Text nodes give their value, Group and Style nodes join their children with nothing in
     * between, and any other node adds nothing; paragraphs are joined with a space.
     */
    private fun text(node: RichText.Node): String = when (node) {
        is RichText.Node.Text -> node.value
        is RichText.Node.Group<*> -> node.content.joinToString("") { text(it) }
        is RichText.Node.Style -> node.content.joinToString("") { text(it) }
        else -> ""
    }
}
