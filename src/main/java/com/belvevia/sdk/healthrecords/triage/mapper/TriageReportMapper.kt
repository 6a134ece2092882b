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
class TriageReportMapper @Inject constructor(private val dateUtils: DateUtils) {

    /**
     * createdAt is rewritten from "+00:00" to "Z" so it matches the Zulu format, e.g.
     * "...T10:00:00+00:00" becomes "...T10:00:00Z". Other offsets are left as they are. If parsing
     * returns null, or the gender is not recognised, the !! throws and no report is built.
     */
    fun toTriageReport(triageReportModel: TriageReportModel): TriageReport {
        return TriageReport(
            date = dateUtils.parse(triageReportModel.createdAt.replace(
                oldValue = "+00:00",
                newValue = "Z"),
                dateFormats = DateFormatType.YYYYMMDD_HHMMSS_ZULU)!!,
            gender = Gender.parse(triageReportModel.clinicalCase.gender)!!,
            age = triageReportModel.clinicalCase.age,
            decision = triageReportModel.triage?.let {
                Decision(
                    text = it.softTriageText,
                    action = it.action.toCallToAction(),
                    icon = it.icon.toDecisionIcon())
            } ?: run {
                // When there is no triage, the decision has empty text, no action and the UNKNOWN
                // icon, so the report always carries a decision.
                Decision(
                    text = "",
                    action = CallToAction.NoAction,
                    icon = DecisionIcon.UNKNOWN)
            },
            distressMessage = triageReportModel.diagnosis?.mightCauseDistressText,
            conditions = triageReportModel.diagnosis?.conditions?.map {
                // When diagnosis or its conditions are missing, the conditions list is empty. A
                // condition's actions stay null when its triage has no actions list.
                Condition(
                    name = it.laymanName,
                    recommendedTreatment = it.commonTreatment.description,
                    shortOverview = it.shortOverview,
                    extraOverview = it.extraOverview.map { extra ->
                        ConditionExtra(title = extra.title, items = extra.items)
                    },
                    probability = Probability(it.probabilityLevel, it.probabilityLaymanLabel),
                    positiveRelatedSymptoms = it.positiveRelatedSymptoms.map { symptom -> symptom.laymanName },
                    nhsUrl = it.leafletLink,
                    decision = it.triage.softTriageText,
                    icon = it.triage.icon.toDecisionIcon(),
                    id = it.id,
                    actions = it.triage.actions?.map { action -> action.toCallToAction() },
                    isCausingDistress = it.isMightCauseDistress)
            } ?: listOf(),
            presentSymptoms = triageReportModel.positiveSymptoms.map { it.laymanName },
            absentSymptoms = triageReportModel.nonpositiveSymptoms.map { it.laymanName })
    }

    /**
     * A null view maps to UNKNOWN instead of failing.
     */
    private fun TriageViewType?.toAppViewTarget(): AppViewTarget = this?.let {
        when (it) {
            TriageViewType.BOOK_CONSULTATION -> AppViewTarget.BOOK_CONSULTATION
            TriageViewType.HEALTHCHECK -> AppViewTarget.HEALTHCHECK
            TriageViewType.START_CONVERSATION -> AppViewTarget.START_CONVERSATION
        }
    } ?: AppViewTarget.UNKNOWN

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
     * A null action or a null type both map to NoAction. PHONE, LOCATION and WEBVIEW require
     * number, placeType and url respectively, and throw if that field is null. ACTIONS always
     * opens the book-consultation view.
     */
    private fun TriageAction?.toCallToAction(): CallToAction = this?.let {
        when (it.type) {
            TriageActionType.PHONE -> CallToAction.Phone(it.label, it.data.number!!)
            TriageActionType.LOCATION -> CallToAction.Location(it.label, it.data.placeType!!.toPlaceType())
            TriageActionType.APPVIEW -> CallToAction.AppView(it.label, it.data.view.toAppViewTarget())
            TriageActionType.WEBVIEW -> CallToAction.WebView(it.label, it.data.url!!)
            TriageActionType.ACTIONS -> CallToAction.AppView(it.label, AppViewTarget.BOOK_CONSULTATION)
            null -> CallToAction.NoAction
        }
    } ?: CallToAction.NoAction

    /**
     * Target types not listed here fall back to Hospital.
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
