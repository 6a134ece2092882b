/*
 * Notice categories, with UNKNOWN as a third value beside APPOINTMENT and MEDICATION.
 */
package com.belvevia.sdk.healthmanagement.management.domain.response

enum class NoticeType {
    APPOINTMENT,
    MEDICATION,
    UNKNOWN
}
