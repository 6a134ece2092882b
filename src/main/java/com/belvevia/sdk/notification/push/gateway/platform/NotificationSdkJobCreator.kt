/*
 * Gives the job library a new NotificationSdkFirebaseRegistrationJob from the provider for its
 * tag, and returns null for any other tag.
 */
package com.belvevia.sdk.notification.push.gateway.platform

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import javax.inject.Inject
import javax.inject.Provider

internal class NotificationSdkJobCreator @Inject constructor(
    private val jobProvider: Provider<NotificationSdkFirebaseRegistrationJob>
) : JobCreator {

    override fun create(tag: String): Job? = when (tag) {
        "NotificationSdkFirebaseRegistrationJob" -> {
            jobProvider.get()
        }
        else -> null
    }
}
