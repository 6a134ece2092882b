/*
 * Calls PushTokenCallback.onTokenRefreshed with the request's patient id and relays the outcome to
 * ScheduleFirebaseUnregisterDeviceOutput: onScheduleFirebaseUnregisterDeviceSuccess on completion,
 * or onUnknownError plus an error log on failure.
 */
package com.belvevia.sdk.notification.push.interactor

import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.usecase.Interactor
import com.belvevia.sdk.core.usecase.Output
import com.belvevia.sdk.core.usecase.Request
import com.belvevia.sdk.notification.push.domain.output.ScheduleFirebaseUnregisterDeviceOutput
import com.belvevia.sdk.notification.push.domain.request.ScheduleFirebaseUnregisterDeviceRequest
import com.belvevia.sdk.notification.push.gateway.PushTokenCallback
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject

class ScheduleFirebaseUnregisterDeviceInteractor @Inject constructor(
    private val scheduleJobDispatcher: PushTokenCallback,
    private val babyLog: BabyLog
) : Interactor<Request, Output> {

    override fun execute(request: Request, output: Output): Disposable {
        request as ScheduleFirebaseUnregisterDeviceRequest
        output as ScheduleFirebaseUnregisterDeviceOutput

        val successCallback: () -> Unit = {
            output.onScheduleFirebaseUnregisterDeviceSuccess()
        }
        // No scheduler is applied, so the action runs on the calling thread during subscribe and
        // the output callback fires before execute returns. An exception thrown by
        // onTokenRefreshed goes to UnregisterErrorConsumer instead of escaping.
        return Completable.fromAction(UnregisterAction(request))
            .subscribe(FunctionAction(successCallback), UnregisterErrorConsumer(output))
    }

    private inner class UnregisterAction(private val request: ScheduleFirebaseUnregisterDeviceRequest) : Action {
        override fun run() {
            scheduleJobDispatcher.onTokenRefreshed(request.patientId)
        }
    }

    /**
     * Forwards any error to onUnknownError and then logs it; nothing is retried.
     */
    private inner class UnregisterErrorConsumer(
        private val output: ScheduleFirebaseUnregisterDeviceOutput
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            output.onUnknownError(throwable)
            babyLog.e(throwable)
        }
    }
}
