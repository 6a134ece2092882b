/*
 * Domain result of a partner login, bundling the patient, their applicant status check and a login
 * status string.
 */
package com.belvevia.sdk.auth.login.partner.domain.response

import com.belvevia.sdk.clinicalrecords.patient.domain.response.Patient
import com.belvevia.sdk.user.idverification.domain.response.ApplicantStatusCheck

data class LoginAsPartnerData(
    val patient: Patient,
    val applicantStatusCheck: ApplicantStatusCheck,
    val loginStatus: String
)
