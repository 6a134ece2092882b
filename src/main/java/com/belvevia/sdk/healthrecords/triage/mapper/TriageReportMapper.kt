/*
 * Converts a triage report model into the TriageReport domain object. The public map builds the
 * report and hands each nested icon, view, action and place target to the private extension
 * converters below. Most missing optional parts become an UNKNOWN value, NoAction or an empty
 * list. An unparseable date or gender, or an action type whose required data field is null, makes
 * the !! operators throw NullPointerException.
 */
package com.belvevia.sdk.healthrecords.triage.mapper

import com.belvevia.common.util.date.DateFormatType
import com.belvevia.common.util.date.DateUtils
import com.belvevia.sdk.clinicalrecords.patient.domain.response.Gender
import com.belvevia.sdk.healthrecords.triage.domain.response.AppViewTarget
import com.belvevia.sdk.healthrecords.triage.domain.response.CallToAction
import com.belvevia.sdk.healthrecords.triage.domain.response.Condition
import com.belvevia.sdk.healthrecords.triage.domain.response.ConditionExtra
import com.belvevia.sdk.healthrecords.triage.domain.response.Decision
import com.belvevia.sdk.healthrecords.triage.domain.response.DecisionIcon
import com.belvevia.sdk.healthrecords.triage.domain.response.Probability
import com.belvevia.sdk.healthrecords.triage.domain.response.TriageReport
import com.belvevia.sdk.healthrecords.triage.model.TriageAction
import com.belvevia.sdk.healthrecords.triage.model.TriageActionType
import com.belvevia.sdk.healthrecords.triage.model.TriageIcon
import com.belvevia.sdk.healthrecords.triage.model.TriageReportModel
import com.belvevia.sdk.healthrecords.triage.model.TriageTargetType
import com.belvevia.sdk.healthrecords.triage.model.TriageViewType
import com.belvevia.sdk.maps.place.domain.response.PlaceType
import javax.inject.Inject

@SuppressWarnings("MaxLineLength")
internal class TriageReportMapper @Inject constructor(private val dateUtils: DateUtils) {

    fun map(triageReportModel: TriageReportModel): TriageReport {
        // The "+00:00" suffix is rewritten to "Z" so that a UTC timestamp such as
        // "…T10:00:00+00:00" matches the Zulu pattern passed to parse. A null result from parse or
        // from Gender.parse aborts the whole mapping through !!.
        return TriageReport(
            assessmentDate = dateUtils.parse(triageReportModel.createdAt.replace(
                oldValue = "+00:00",
                newValue = "Z"),
                dateType = DateFormatType.YYYYMMDD_HHMMSS_ZULU)!!,
            gender = Gender.parse(triageReportModel.case.gender)!!,
            age = triageReportModel.case.age,
            decision = triageReportModel.triage?.let {
                // Present triage: its text is kept, and its action and icon go through the
                // converters, which tolerate a null action or icon.
                Decision(
                    text = it.text,
                    callToAction = it.action.toCallToAction(),
                    icon = it.triageIcon.toDecisionIcon())
            } ?: run {
                // Absent triage still yields a Decision, with empty text, NoAction and an UNKNOWN
                // icon, so the report always carries one.
                Decision(
                    text = "",
                    callToAction = CallToAction.NoAction,
                    icon = DecisionIcon.UNKNOWN)
            },
            mightCauseDistressText = triageReportModel.diagnosis?.mightCauseDistressText,
            possibleConditions = triageReportModel.diagnosis?.conditions?.map {
                // A missing diagnosis or a missing condition list gives an empty list, not null.
                // Within a condition, callsToAction stays null when its triage has no action list,
                // while treatmentIcon falls back to UNKNOWN.
                Condition(
                    name = it.laymanName,
                    commonTreatmentDescription = it.commonTreatment.description,
                    overview = it.overview,
                    extras = it.extras.map { extra ->
                        ConditionExtra(title = extra.title, items = extra.items)
                    },
                    probability = Probability(it.probabilityLevel, it.probabilityLaymanLabel),
                    positiveRelatedSymptoms = it.positiveRelatedSymptoms.map { symptom -> symptom.laymanName },
                    leafletUrl = it.leafletUrl,
                    treatmentTitle = it.triage.title,
                    treatmentIcon = it.triage.icon.toDecisionIcon(),
                    id = it.id,
                    callsToAction = it.triage.actions?.map { action -> action.toCallToAction() },
                    isDistressing = it.isDistressing)
            } ?: listOf(),
            presentSymptoms = triageReportModel.presentSymptoms.map { it.laymanName },
            absentSymptoms = triageReportModel.absentSymptoms.map { it.laymanName })
    }

    /**
     * A null receiver gives UNKNOWN. The when needs no else because it covers three view types, so
     * adding a TriageViewType constant fails compilation here until it is mapped.
     */
    private fun TriageViewType?.toAppViewTarget(): AppViewTarget = this?.let {
        when (it) {
            TriageViewType.BOOK_CONSULTATION -> AppViewTarget.BOOK_CONSULTATION
            TriageViewType.HEALTHCHECK -> AppViewTarget.HEALTHCHECK
            TriageViewType.START_CONVERSATION -> AppViewTarget.START_CONVERSATION
        }
    } ?: AppViewTarget.UNKNOWN

    /**
     * A null icon becomes DecisionIcon.UNKNOWN. Each of the five TriageIcon values maps to the
     * DecisionIcon of the same name.
     */
    private fun TriageIcon?.toDecisionIcon(): DecisionIcon = this?.let {
        when (it) {
            TriageIcon.HOME -> DecisionIcon.HOME
            TriageIcon.GP -> DecisionIcon.GP
            TriageIcon.PHARMACY -> DecisionIcon.PHARMACY
            TriageIcon.HOSPITAL -> DecisionIcon.HOSPITAL
            TriageIcon.AMBULANCE -> DecisionIcon.AMBULANCE
        }
    } ?: DecisionIcon.UNKNOWN

    /**
     * A null action, or an action whose type is null, becomes NoAction. PHONE, LOCATION and
     * WEBVIEW throw if their number, target or url is null, while APPVIEW tolerates a null view.
     */
    private fun TriageAction?.toCallToAction(): CallToAction = this?.let {
        when (it.type) {
            TriageActionType.PHONE -> CallToAction.Phone(it.label, it.data.number!!)
            TriageActionType.LOCATION -> CallToAction.Location(it.label, it.data.target!!.toPlaceType())
            TriageActionType.APPVIEW -> CallToAction.AppView(it.label, it.data.view.toAppViewTarget())
            TriageActionType.WEBVIEW -> CallToAction.WebView(it.label, it.data.url!!)
            // ACTIONS ignores the action data and always opens consultation booking.
            TriageActionType.ACTIONS -> CallToAction.AppView(it.label, AppViewTarget.BOOK_CONSULTATION)
            null -> CallToAction.NoAction
        }
    } ?: CallToAction.NoAction

    /**
     * Any target type not listed below falls back to a general hospital, so this mapping never
     * fails.
     */
    private fun TriageTargetType.toPlaceType(): PlaceType =
        when (this) {
            TriageTargetType.EYE_CASUALTY -> PlaceType.EyeHospital
            TriageTargetType.HOSPITAL -> PlaceType.Hospital
            TriageTargetType.PHARMACY -> PlaceType.Pharmacy
            TriageTargetType.URGENT_CARE -> PlaceType.UrgentCare
            TriageTargetType.STD_CLINIC -> PlaceType.SexualHealthClinic
            TriageTargetType.EMERGENCY_ROOM -> PlaceType.EmergencyRoom
            else -> PlaceType.Hospital
        }
}
