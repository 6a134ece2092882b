package com.belvevia.sdk.appointment.referral.gateway.network.mapper

import com.belvevia.sdk.appointment.booking.gateway.network.mapper.DoctorTypeMapper
import com.belvevia.sdk.appointment.referral.domain.response.Referral
import com.belvevia.sdk.appointment.referral.gateway.network.model.ReferralModel
import javax.inject.Inject

/**
 * Flattens a referral response into the domain Referral. Missing entry lists become empty lists,
 * a missing plan leaves partnerId null and a missing hasPathologyTests counts as false.
 */
internal class ReferralMapper @Inject constructor() {

    fun toReferral(from: ReferralModel): Referral = with(from) {
        Referral(
            id = id,
            historyNotes = appointment.historyNotes,
            examinationNotes = appointment.examinationNotes,
            specialism = specialism.name,
            patientName = patient.name,
            patientBirthDate = patient.birthDate,
            medicalHistory = patient.medicalHistory?.text,
            conditions = patient.conditions.orEmpty().map { it.text },
            medications = patient.medications.orEmpty().map { it.text },
            allergies = patient.allergies.orEmpty().map { it.text },
            consultantName = consultant.name,
            // The role title is matched like a profession; an unknown title becomes OTHER.
            consultantRole = DoctorTypeMapper.toDoctorType(consultant.role, consultant.role)!!,
            consultantMedicalIdentifier = consultant.medicalIdentifier,
            consultantSignature = consultant.signature,
            partnerId = plan?.partnerId,
            placeType = specialism.placeType,
            hasPathologyTests = hasPathologyTests ?: false
        )
    }
}
