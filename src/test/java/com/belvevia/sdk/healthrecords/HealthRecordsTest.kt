/*
 * Robolectric tests that fetch a triage report from the stub backend and check how its fields
 * arrive as domain types. One test uses the callback API and one uses the Rx API. Each test signs
 * in through AppStart before calling the SDK, so every call runs under that session.
 */
package com.belvevia.sdk.healthrecords

import com.belvevia.cyrus.AppStart
import com.belvevia.sdk.core.callback
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.core.first
import com.belvevia.sdk.healthrecords.triage.domain.output.GetTriageReportOutput
import com.belvevia.sdk.healthrecords.triage.domain.request.GetTriageReportRequest
import com.belvevia.sdk.healthrecords.triage.domain.response.AppViewTarget
import com.belvevia.sdk.healthrecords.triage.domain.response.CallToAction
import com.belvevia.sdk.healthrecords.triage.domain.response.DecisionIcon
import com.belvevia.sdk.healthrecords.triage.domain.response.TriageReport
import com.belvevia.sdk.healthrecords.triage.experimental.status.GetTriageReportStatus
import com.belvevia.sdk.maps.place.domain.response.PlaceType
import java.time.Instant
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The health records job (the triage report), run as the app runs it against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HealthRecordsTest {

    @Test
    fun readsTheTriageReport() {
        AppStart.signedIn("alice")

        // callback returns the name of the callback method that was invoked and its argument
        // array; the name is discarded here, and the report is args[0].
        val (_, args) = callback<GetTriageReportOutput> {
            HealthRecordsSdk.apiInstance.getTriageReport(GetTriageReportRequest("outcome-headache"), it)
        }

        val report = args[0] as TriageReport
        // The expected instant keeps a fraction of .250 seconds, so a date that lost its
        // milliseconds would fail this assertion.
        assertEquals(Date.from(Instant.parse("2024-05-01T09:30:00.250Z")), report.assessmentDate)
        // Age is a string and is paired with gender so that one assertion checks both.
        assertEquals(Gender.FEMALE to "39", report.gender to report.age)
        assertEquals(CallToAction.Location("Find a pharmacy", PlaceType.Pharmacy), report.decision.callToAction)
        assertEquals(DecisionIcon.PHARMACY, report.decision.icon)
        // The two conditions are compared as ordered name and label pairs, so their order in the
        // output matters.
        assertEquals(listOf("Migraine" to "Very likely", "Tension headache" to "Likely"),
            report.possibleConditions.map { it.name to it.probability.label })
        val migraine = report.possibleConditions.first()
        assertEquals(listOf(CallToAction.AppView("Book a consultation", AppViewTarget.BOOK_CONSULTATION)), migraine.callsToAction)
        // The second condition's callsToAction must be null, not an empty list.
        assertEquals(DecisionIcon.GP to null, migraine.treatmentIcon to report.possibleConditions[1].callsToAction)
        assertEquals(listOf("Headache", "Sensitivity to light") to listOf("Fever", "Stiff neck"), report.presentSymptoms to report.absentSymptoms)
    }

    @Test
    fun anUrgentOutcomeWithoutDiagnosisAndAnUnknownOutcome() {
        AppStart.signedIn("bob")

        // first feeds one request into the Rx getTriageReport transformer and yields a status,
        // which is cast to Ready below.
        val urgent = HealthRecordsSdk.rxApiInstance.getTriageReport().first(GetTriageReportRequest("outcome-chest-pain"))
        val (unknown, _) = callback<GetTriageReportOutput> {
            HealthRecordsSdk.apiInstance.getTriageReport(GetTriageReportRequest("outcome-none"), it)
        }

        // The cast fails the test if the urgent outcome produced any status other than Ready.
        val report = (urgent as GetTriageReportStatus.Ready).report
        assertEquals(CallToAction.Phone("Call 999", "999") to DecisionIcon.AMBULANCE, report.decision.callToAction to report.decision.icon)
        assertEquals(Gender.MALE, report.gender)
        assertTrue(report.possibleConditions.isEmpty())
        // An unknown outcome reaches the callback output as onUnknownError rather than as an
        // exception.
        assertEquals("onUnknownError", unknown)
    }
}
