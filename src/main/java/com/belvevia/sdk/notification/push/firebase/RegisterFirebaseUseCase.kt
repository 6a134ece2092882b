/*
 * Turns each incoming registration request into a scheduled Firebase registration job followed by
 * a Ready status. The request value itself is ignored. Every emission schedules the job again, so
 * duplicate requests each trigger a separate scheduling call.
 */
package com.belvevia.sdk.notification.push.firebase

import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.notification.experimental.request.RegisterFirebaseRequest
import com.belvevia.sdk.notification.experimental.status.RegisterFirebaseStatus
import com.belvevia.sdk.notification.push.gateway.FirebaseJobScheduler
import io.reactivex.Observable
import javax.inject.Inject

class RegisterFirebaseUseCase @Inject constructor(
    private val firebaseJobScheduler: FirebaseJobScheduler
) : UseCase<RegisterFirebaseRequest, RegisterFirebaseStatus> {
    override fun apply(upstream: Observable<RegisterFirebaseRequest>): Observable<RegisterFirebaseStatus> {
        // switchMap drops a previous inner stream when a new request arrives; because the inner
        // work here runs synchronously, each request still finishes first.
        return upstream.switchMap {
            Observable.just(RegisterFirebaseRequest)
                .map { scheduleAndGetReady() }
                .cast(RegisterFirebaseStatus::class.java)
        }
    }

    /**
     * Runs inside map, so the job is scheduled at emission time, and an exception from the
     * scheduler reaches subscribers as onError instead of Ready.
     */
    private fun scheduleAndGetReady(): RegisterFirebaseStatus {
        firebaseJobScheduler.scheduleRegistrationJob()
        return RegisterFirebaseStatus.Ready
    }
}
