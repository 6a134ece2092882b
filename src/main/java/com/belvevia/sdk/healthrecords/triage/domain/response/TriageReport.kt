/*
 * Immutable summary of one triage assessment: its date, the patient's gender and age, the
 * resulting Decision, and lists of possible conditions and present and absent symptoms.
 */
package com.belvevia.sdk.healthrecords.triage.domain.response

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import java.util.Date

/**
 * Age is held as text, and the distress text is the only nullable field, so callers must handle
 * its absence.
 */
data class TriageReport(
        val assessmentDate: Date,
        val gender: Gender,
        val age: String,
        val decision: Decision,
        val mightCauseDistressText: String?,
        val possibleConditions: List<Condition>,
        val presentSymptoms: List<String>,
        val absentSymptoms: List<String>
)
