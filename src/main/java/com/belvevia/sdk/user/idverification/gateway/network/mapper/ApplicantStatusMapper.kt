/*
 * Converts a network applicant status into the domain verification status, passing null through
 * unchanged; the conversion matches enum constants by name.
 */
package com.belvevia.sdk.user.idverification.gateway.network.mapper

import com.belvevia.sdk.core.Mapper
import com.belvevia.sdk.user.idverification.domain.response.IdentityVerificationStatus
import com.belvevia.sdk.user.idverification.gateway.network.response.ApplicantStatusModel

import javax.inject.Inject

internal class ApplicantStatusMapper @Inject constructor() : Mapper<ApplicantStatusModel?, IdentityVerificationStatus?> {

    override fun map(t: ApplicantStatusModel?): IdentityVerificationStatus? {
        return if (t != null) {
            toIdentityVerificationStatus(t)
        } else null
    }

    companion object {
        // The network and domain status enums share their constant names.
        @JvmStatic
        fun toIdentityVerificationStatus(t: ApplicantStatusModel?): IdentityVerificationStatus? {
            return if (t != null) {
                // valueOf throws IllegalArgumentException when the domain enum has no constant
                // with this name, so renaming a constant on either side breaks the mapping.
                IdentityVerificationStatus.valueOf(t.status.name)
            } else null
        }
    }
}
