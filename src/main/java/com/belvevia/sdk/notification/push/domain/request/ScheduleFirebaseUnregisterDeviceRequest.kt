/*
 * Unregister request carrying a patient id; as a data class, two requests with the same id are
 * equal.
 */
package com.belvevia.sdk.notification.push.domain.request

import com.belvevia.sdk.core.usecase.Request

data class ScheduleFirebaseUnregisterDeviceRequest(val patientId: String) : Request
