/*
 * Two-valued tag that sorts each Action into the maintain or improve kind.
 */
package com.belvevia.sdk.healthcheck.domain.response

enum class ActionType {
    MAINTAIN,
    IMPROVE,
}
