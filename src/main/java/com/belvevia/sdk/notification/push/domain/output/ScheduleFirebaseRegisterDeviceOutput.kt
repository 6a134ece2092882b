/*
 * Callback that reports successful scheduling of Firebase device registration; it defines no
 * failure method.
 */
package com.belvevia.sdk.notification.push.domain.output

import com.belvevia.sdk.core.usecase.Output

interface ScheduleFirebaseRegisterDeviceOutput : Output {
    fun onScheduleFirebaseRegisterDeviceSuccess()
}
