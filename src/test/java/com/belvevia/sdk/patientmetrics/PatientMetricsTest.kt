/*
 * Tests the patient metrics SDK under Robolectric against the stub backend through three entry
 * points: the callback API, the rx API, and a v2 API whose calls run synchronously with execute().
 * Tests seed data points with add, which asserts that the rx add returns Ready. They then read the
 * points back by metric and time window, either with data or through the call under test, and
 * check values, windows, sums, averages and unit options. point builds a data point at a single
 * instant, and at turns an ISO-8601 string into a Date, so every time is an exact UTC instant.
 */
package com.belvevia.sdk.patientmetrics

import com.belvevia.cyrus.AppStart
import com.belvevia.sdk.core.callback
import com.belvevia.sdk.core.first
import com.belvevia.sdk.healthmanagement.management.domain.response.Grouping as DetailGrouping
import com.belvevia.sdk.patientmetrics.domain.output.AddPatientMetricDataPointsOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetPatientMetricDataPointsOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetPatientMetricOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetPatientMetricsAggregationsOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetPatientMetricsOutput
import com.belvevia.sdk.patientmetrics.domain.output.GetValidicRegistrationsOutput
import com.belvevia.sdk.patientmetrics.domain.request.AddPatientMetricDataPointsRequest
import com.belvevia.sdk.patientmetrics.domain.request.DeletePatientMetricDataPointRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetDetailViewRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricDataPointsRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricsAggregationsRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetPatientMetricsRequest
import com.belvevia.sdk.patientmetrics.domain.request.GetValidicRegistrationsRequest
import com.belvevia.sdk.patientmetrics.domain.response.AggregationType
import com.belvevia.sdk.patientmetrics.domain.response.Grouping
import com.belvevia.sdk.patientmetrics.domain.response.MoodTriggerDataPoint
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetric
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPoint
import com.belvevia.sdk.patientmetrics.domain.response.PatientMetricDataPointAggregate
import com.belvevia.sdk.patientmetrics.domain.response.ValidicRegistration
import com.belvevia.sdk.patientmetrics.experimental.status.AddPatientMetricDataPointsStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricDataPointsStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricsAggregationsStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetPatientMetricsStatus
import com.belvevia.sdk.patientmetrics.experimental.status.GetValidicRegistrationsStatus
import java.time.Instant
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The patient metrics jobs, run as the app runs them against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Suppress("UNCHECKED_CAST")
class PatientMetricsTest {

    /**
     * Getters, so each use fetches the SDK instance after the test has signed in.
     */
    private val api get() = PatientMetricsSdk.apiInstance
    private val rx get() = PatientMetricsSdk.rxApiInstance
    private val v2 get() = PatientMetricsSdk.v2ApiInstance

    @Test
    fun listsTheMetricsAndReadsOne() {
        AppStart.signedIn("alice")

        val (_, all) = callback<GetPatientMetricsOutput> { api.getPatientMetrics(it) }
        // first, from sdk.core, runs one request through the rx call and returns one status; the
        // cast to Ready fails the test on any other status.
        val weight = rx.getPatientMetric().first(GetPatientMetricRequest("weight")) as GetPatientMetricStatus.Ready

        // All five metrics are expected in this order.
        assertEquals(listOf("blood_pressure_systolic", "blood_pressure_diastolic", "weight", "steps", "mood"),
            (all[0] as List<PatientMetric>).map { it.id })
        assertEquals("Weight" to "kg", weight.patientMetric.let { it.name to it.unitIsoCode })
    }

    @Test
    fun readsTheDataPointsOfAWindow() {
        AppStart.signedIn("alice")
        // Three weekly weight points; the first falls before the window start of 5 March.
        add(point("weight", 71f, "kg", "2024-03-01T08:00:00Z"), point("weight", 70.5f, "kg", "2024-03-08T08:00:00Z"),
            point("weight", 70f, "kg", "2024-03-15T08:00:00Z"))

        val (_, args) = callback<GetPatientMetricDataPointsOutput> {
            // The window runs from 5 to 31 March. The 1 March point lies outside it, leaving 70.5
            // and then 70, oldest first.
            api.getPatientMetricDataPoints(GetPatientMetricDataPointsRequest("weight", at("2024-03-05T00:00:00Z"), at("2024-03-31T00:00:00Z")), it)
        }

        val points = args[0] as List<PatientMetricDataPoint>
        assertEquals(listOf(70.5f, 70f), points.map { it.value })
        // endTime comes back as the same instant that point() set.
        assertEquals(at("2024-03-08T08:00:00Z"), points.first().endTime)
    }

    @Test
    fun aggregatesByDay() {
        AppStart.signedIn("alice")
        // Two step counts on 1 April and one on 2 April.
        add(point("steps", 3000f, "{steps}", "2024-04-01T09:00:00Z"), point("steps", 4500f, "{steps}", "2024-04-01T18:00:00Z"),
            point("steps", 8000f, "{steps}", "2024-04-02T12:00:00Z"))

        val (_, args) = callback<GetPatientMetricsAggregationsOutput> {
            // SUM grouped DAILY: 3000 + 4500 = 7500 for 1 April and 8000 for 2 April, each
            // aggregate starting at midnight UTC of its day.
            api.getPatientMetricsAggregations(GetPatientMetricsAggregationsRequest("steps", AggregationType.SUM, Grouping.DAILY,
                at("2024-04-01T00:00:00Z"), at("2024-04-03T00:00:00Z")), it)
        }
        // LATEST with no grouping given yields only the value of the most recent point, 8000 from
        // 2 April at 12:00.
        val latest = rx.getPatientMetricsAggregations().first(GetPatientMetricsAggregationsRequest("steps", AggregationType.LATEST,
            start = at("2024-04-01T00:00:00Z"), end = at("2024-04-03T00:00:00Z"))) as GetPatientMetricsAggregationsStatus.Ready

        val days = args[0] as List<PatientMetricDataPointAggregate>
        assertEquals(listOf(at("2024-04-01T00:00:00Z") to 7500f, at("2024-04-02T00:00:00Z") to 8000f), days.map { it.startTime to it.value })
        assertEquals(listOf(8000f), latest.patientMetricDataPoints.map { it.value })
    }

    @Test
    fun recordsDataPoints() {
        AppStart.signedIn("bob")

        val (name, _) = callback<AddPatientMetricDataPointsOutput> {
            // Two metrics in one request; the mood point also carries a trigger and a note, added
            // with the data class copy.
            api.addPatientMetricDataPoints(AddPatientMetricDataPointsRequest(listOf(
                point("mood", 4f, "{score}", "2024-05-02T20:00:00Z").copy(triggers = listOf(MoodTriggerDataPoint("work")), note = "Busy"),
                point("blood_pressure_systolic", 128f, "mm[Hg]", "2024-05-02T08:00:00Z"))), it)
        }

        assertEquals("onPatientMetricDataPointsAdded", name)
        // single() fails unless exactly one mood point lies in the 1 to 3 May window.
        val mood = data("mood", "2024-05-01T00:00:00Z", "2024-05-03T00:00:00Z").single()
        // The trigger comes back under its key, with the value and the note intact.
        assertEquals(Triple(4f, listOf("work"), "Busy"), Triple(mood.value, mood.triggers.map { it.key }, mood.note))
        assertEquals(listOf(128f), data("blood_pressure_systolic", "2024-05-01T00:00:00Z", "2024-05-03T00:00:00Z").map { it.value })
    }

    @Test
    fun deletesADataPoint() {
        AppStart.signedIn("alice")
        val kept = point("weight", 69f, "kg", "2024-06-01T08:00:00Z")
        // kept and removed differ only in value and day. The test relies on their eventId values
        // differing, which point() leaves to the PatientMetricDataPoint default.
        val removed = point("weight", 96f, "kg", "2024-06-02T08:00:00Z")
        add(kept, removed)

        // Deletion goes through v2 by metric and eventId, and execute() completes it before the
        // read below.
        v2.deletePatientMetricDataPoint(DeletePatientMetricDataPointRequest("weight", removed.eventId)).execute()

        // Only kept remains in the June window.
        assertEquals(listOf(kept.eventId), data("weight", "2024-06-01T00:00:00Z", "2024-06-30T00:00:00Z").map { it.eventId })
    }

    @Test
    fun listsTheConnectedDevices() {
        AppStart.signedIn("alice")

        val (_, args) = callback<GetValidicRegistrationsOutput> { api.getValidicRegistrations(it) }
        // GetValidicRegistrationsRequest takes no arguments; both listed registrations are
        // expected to be disconnected.
        val rxDevices = rx.getValidicRegistrations().first(GetValidicRegistrationsRequest()) as GetValidicRegistrationsStatus.Ready

        assertEquals(listOf("Fitbit", "Omron"), (args[0] as List<ValidicRegistration>).map { it.name })
        assertEquals(listOf(false, false), rxDevices.validicRegistrations.map { it.connected })
    }

    @Test
    fun detailViewAndUnitSections() {
        AppStart.signedIn("alice")
        // Two readings on 1 July and one on 2 July.
        add(point("blood_pressure_systolic", 130f, "mm[Hg]", "2024-07-01T08:00:00Z"),
            point("blood_pressure_systolic", 140f, "mm[Hg]", "2024-07-01T20:00:00Z"),
            point("blood_pressure_systolic", 124f, "mm[Hg]", "2024-07-02T08:00:00Z"))

        // DetailGrouping is the health management Grouping, a different type from the request
        // Grouping used by the aggregation calls.
        val detail = v2.getDetailView(GetDetailViewRequest("blood_pressure_systolic", at("2024-07-01T00:00:00Z"),
            at("2024-07-07T00:00:00Z"), DetailGrouping.DAILY)).execute()
        val sections = v2.getMetricUnitsSections().execute()

        // All raw points are returned, while the graph groups them by day.
        assertEquals(3, detail.patientMetricDataPoints.size)
        val line = detail.graph.graphLines.single()
        assertEquals("Systolic blood pressure", line.label)
        // Daily graph points: (130 + 140) / 2 = 135 on 1 July and 124 on 2 July.
        assertEquals(listOf(at("2024-07-01T00:00:00Z") to 135f, at("2024-07-02T00:00:00Z") to 124f), line.graphPoints.map { it.instant to it.value })
        // yRange spans the graph points, 124 to 135, not the raw points, whose maximum is 140.
        assertEquals(124f to 135f, detail.graph.yRange.let { it.min to it.max })
        // first fails the test if no item in the section is titled Weight.
        val weight = sections.single().items.first { it.title == "Weight" }
        // Kilograms are the locale default; the second option maps the weight metric to [lb_av].
        assertEquals(listOf("weight-kg" to true, "weight-lb" to false), weight.options.map { it.id to it.isLocaleDefault })
        assertEquals(mapOf("weight" to "[lb_av]"), weight.options[1].units)
    }

    @Test
    fun aGroupingTheServiceLacksIsSentAsNoGrouping() {
        AppStart.signedIn("bob")
        // Points on 2, 4 and 10 September fall in two different weeks, so a real weekly grouping
        // would give two aggregates.
        add(point("steps", 1000f, "{steps}", "2024-09-02T09:00:00Z"), point("steps", 2000f, "{steps}", "2024-09-04T09:00:00Z"),
            point("steps", 500f, "{steps}", "2024-09-10T09:00:00Z"))

        // AVERAGE over all three points: (1000 + 2000 + 500) / 3 = 1166.67, which is 1166.6666 as
        // a Float. The sixth argument passes the unit {steps}.
        val weekly = rx.getPatientMetricsAggregations().first(GetPatientMetricsAggregationsRequest("steps", AggregationType.AVERAGE,
            Grouping.WEEKLY, at("2024-09-01T00:00:00Z"), at("2024-09-30T00:00:00Z"), "{steps}")) as GetPatientMetricsAggregationsStatus.Ready

        // one aggregate over the whole window, from its first point to its last
        assertEquals(listOf(Triple(at("2024-09-02T09:00:00Z"), at("2024-09-10T09:00:00Z"), 1166.6666f)),
            weekly.patientMetricDataPoints.map { Triple(it.startTime, it.endTime, it.value) })
    }

    @Test
    fun invalidDataIsReportedAsSuchAndOtherFailuresAsErrors() {
        AppStart.signedIn("alice")

        // A weight in [lb_av] is expected to be rejected with onInvalidData, while the other tests
        // store weight in kg.
        val (wrongUnit, _) = callback<AddPatientMetricDataPointsOutput> {
            api.addPatientMetricDataPoints(AddPatientMetricDataPointsRequest(listOf(point("weight", 150f, "[lb_av]", "2024-08-01T08:00:00Z"))), it)
        }
        // glucose is not among the listed metrics, and the rx add is expected to end in Error.
        val unknownMetric = rx.addPatientMetricDataPoints().first(AddPatientMetricDataPointsRequest(listOf(point("glucose", 5f, "mmol/L",
            "2024-08-01T08:00:00Z"))))
        val (missing, _) = callback<GetPatientMetricOutput> { api.getPatientMetric(GetPatientMetricRequest("glucose"), it) }
        // runCatching turns the exception that execute() throws for an unknown eventId into a
        // failed Result.
        val deleteUnknown = runCatching { v2.deletePatientMetricDataPoint(DeletePatientMetricDataPointRequest("weight", "none")).execute() }

        assertEquals("onInvalidData", wrongUnit)
        assertTrue(unknownMetric is AddPatientMetricDataPointsStatus.Error)
        assertEquals("onUnknownError", missing)
        assertTrue(deleteUnknown.isFailure)
        // The rejected weight point from 1 August was not stored.
        assertEquals(emptyList<PatientMetricDataPoint>(), data("weight", "2024-08-01T00:00:00Z", "2024-08-02T00:00:00Z"))
    }

    /**
     * Instant.parse needs a full ISO-8601 instant with a zone, such as 2024-03-01T08:00:00Z, and
     * throws on anything else.
     */
    private fun at(iso: String) = Date.from(Instant.parse(iso))

    /**
     * Start and end are the same instant, so each point is a reading at a single moment.
     */
    private fun point(metric: String, value: Float, unit: String, end: String) =
        PatientMetricDataPoint(metricId = metric, value = value, unitIsoCode = unit, startTime = at(end), endTime = at(end))

    /**
     * Seeds points through the rx API and fails the test unless the add returns Ready.
     */
    private fun add(vararg points: PatientMetricDataPoint) {
        assertEquals(AddPatientMetricDataPointsStatus.Ready,
            rx.addPatientMetricDataPoints().first(AddPatientMetricDataPointsRequest(points.toList())))
    }

    /**
     * Reads a metric's points in the window from from to to through rx; the cast fails the test on
     * any status other than Ready.
     */
    private fun data(metric: String, from: String, to: String): List<PatientMetricDataPoint> =
        (rx.getPatientMetricDataPoints().first(GetPatientMetricDataPointsRequest(metric, at(from), at(to)))
            as GetPatientMetricDataPointsStatus.Ready).patientMetricDataPoints
}
