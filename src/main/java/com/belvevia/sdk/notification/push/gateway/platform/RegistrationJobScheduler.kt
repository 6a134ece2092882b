/*
 * Turns push token callbacks and explicit requests into registration job requests queued through
 * the dispatcher.
 */
package com.belvevia.sdk.notification.push.gateway.platform

import com.belvevia.sdk.core.job.JobDispatcher
import com.belvevia.sdk.notification.push.gateway.FirebaseJobScheduler
import com.belvevia.sdk.notification.push.gateway.PushTokenCallback
import javax.inject.Inject

internal class RegistrationJobScheduler @Inject constructor(
    private val jobDispatcher: JobDispatcher
) : PushTokenCallback, FirebaseJobScheduler {

    /**
     * A refreshed token queues an unregistration for this patient, not a new registration.
     */
    override fun onTokenRefreshed(patientId: String) {
        jobDispatcher.schedule(NotificationSdkFirebaseRegistrationJob.createUnregistrationJobRequest(patientId))
    }

    /**
     * Queues a register request. All requests share one tag with update-current set, so this
     * replaces any pending unregistration.
     */
    override fun onTokenError() {
        jobDispatcher.schedule(NotificationSdkFirebaseRegistrationJob.createRegistrationJobRequest())
    }

    /**
     * Schedules the same registration request as a token error does.
     */
    override fun scheduleRegistrationJob() = onTokenError()
}
