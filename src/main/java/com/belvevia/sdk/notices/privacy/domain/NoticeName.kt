/*
 * Names the four notices that GetNoticesByNameInteractor uses as map keys.
 */
package com.belvevia.sdk.notices.privacy.domain

enum class NoticeName {
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY,
    HIPAA_AUTHORIZATION,
    INFORMED_CONSENT
}
