/*
 * Defines the two marketing notification targets, HEALTHCHECK and UNKNOWN.
 */
package com.belvevia.sdk.notification.inapp.domain.response

enum class MarketingNotificationTarget {
  HEALTHCHECK,
  UNKNOWN
}
