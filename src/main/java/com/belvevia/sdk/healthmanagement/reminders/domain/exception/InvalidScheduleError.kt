/*
 * Singleton exception for a rejected schedule, so every throw reuses one instance.
 */
package com.belvevia.sdk.healthmanagement.reminders.domain.exception

object InvalidScheduleError : RuntimeException()
