/*
 * In-app destinations that an AppView call to action can point to.
 */
package com.belvevia.sdk.healthrecords.triage.domain.response

enum class AppViewTarget {
    BOOK_CONSULTATION,
    HEALTHCHECK,
    START_CONVERSATION,
    UNKNOWN
}
