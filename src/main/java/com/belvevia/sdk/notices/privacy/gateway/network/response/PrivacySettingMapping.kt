/*
 * Turns a list of privacy setting models into domain settings, one per element, in order.
 */
package com.belvevia.sdk.notices.privacy.gateway.network.response

import com.belvevia.sdk.notices.privacy.domain.response.PrivacySetting

internal fun List<PrivacySettingModel>.toDomainEntity(): List<PrivacySetting> {
    return map { it.toDomainEntity() }
}
