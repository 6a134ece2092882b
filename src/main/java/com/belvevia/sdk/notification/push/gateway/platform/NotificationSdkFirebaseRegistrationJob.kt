/*
 * Runs a background job that fetches the Firebase instance ID and then uses the task type stored
 * in the job extras to choose an action: register the device token for the logged-in user, or
 * unregister it for a patient. The companion builds the two request kinds, and onRunJob reads the
 * same extra keys back. onRunJob bridges the Firebase Task into an Rx Single and maps each outcome
 * to an Int status code. It then turns that status into a job Result and blocks until the Result
 * is known.
 */
package com.belvevia.sdk.notification.push.gateway.platform

import androidx.annotation.Keep
import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.core.rx.RxJava2Schedulers
import com.belvevia.sdk.notification.push.gateway.PushDevicesGateway
import com.belvevia.sdk.notification.push.gateway.device.DevicesAttributeRequest
import com.evernote.android.job.Job
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import io.reactivex.Single
import java.io.IOException
import javax.inject.Inject

/**
 * NotificationSdkJobCreator builds this class through a Provider, so each run gets a new instance
 * with the injected gateways.
 */
@Keep
internal class NotificationSdkFirebaseRegistrationJob @Inject constructor(
    private val pushNotificationGateway: PushDevicesGateway,
    private val userAccountsGateway: UserAccountsGateway,
    private val firebaseInstanceId: FirebaseInstanceId,
    private val babyLog: BabyLog,
    private val schedulers: RxJava2Schedulers
) : Job() {

    override fun onRunJob(params: Params): Result {
        val extras = params.extras
        // A missing task type falls back to TASK_TYPE_NONE, which matches no branch below, so the
        // job ends with SUCCESS without any network call.
        val taskType = extras.getString(EXTRA_TASK_TYPE, TASK_TYPE_NONE)

        // The listener emits the Task whether or not it succeeded, so failure is checked inside
        // flatMap. observeOn moves that work off the callback thread, any stream error becomes
        // FAILURE, and blockingGet holds the job thread until a Result exists.
        return Single.create<Task<InstanceIdResult>> { emitter ->
            firebaseInstanceId.instanceId.addOnCompleteListener { emitter.onSuccess(it) }
        }.observeOn(schedulers.io())
            .flatMap { task ->

                val instanceIdResult = task.result
                when {
                    // For a failed Task, the exception is logged if there is one, and the job ends
                    // as FAILURE rather than RESCHEDULE.
                    task.isSuccessful.not() -> {
                        task.exception.apply {
                            if (this != null) {
                                babyLog.w("Firebase exception. Unable to run %s.", taskType)
                                babyLog.w(this)
                            }
                        }
                        Single.just(Result.FAILURE)
                    }

                    instanceIdResult == null -> {
                        babyLog.w("Firebase token is null. Unable to run %s.", taskType)
                        Single.just(Result.FAILURE)
                    }

                    TASK_TYPE_REGISTER == taskType -> {
                        // A user who is not logged in yields status 2, which mapToJobResult turns
                        // into FAILURE.
                        registerIfLoggedIn(instanceIdResult.token)
                            .map { mapToJobResult(it) }
                    }

                    TASK_TYPE_UNREGISTER == taskType -> {
                        // The instance ID is deleted before unregistering, but the token is read
                        // from the result fetched earlier, so the old token is sent. An
                        // IOException from the delete is only logged and does not stop the
                        // unregister call.
                        deleteFirebaseInstanceId()
                        // This is an empty string if the request carried no patient ID, and it is
                        // passed on unchanged.
                        val patientId: String = extras.getString(EXTRA_PATIENT_ID, "")
                        val token = instanceIdResult.token
                        unregisterDeviceToken(patientId, token).map { mapToJobResult(it) }
                    }
                    else -> Single.just(Result.SUCCESS)
                }
            }
            .onErrorReturnItem(Result.FAILURE)
            .blockingGet()
    }

    /**
     * Any emission from getLoggedInUser maps to USER_LOGGED_IN and any error maps to
     * USER_NOT_LOGGED_IN, so this step never fails; the status then goes to registerDevice.
     */
    private fun registerIfLoggedIn(token: String): Single<Int> {
        return userAccountsGateway.getLoggedInUser()
            .map { PrivateIntDef.USER_LOGGED_IN }
            .onErrorReturnItem(PrivateIntDef.USER_NOT_LOGGED_IN)
            .flatMap {
                registerDevice(token, it)
            }
    }

    private fun deleteFirebaseInstanceId() {
        try {
            firebaseInstanceId.deleteInstanceId()
        } catch (e: IOException) {
            babyLog.w(e, "Deleting Firebase token threw an IOException")
        }
    }

    /**
     * Example: NO_ERROR 0 gives SUCCESS, NETWORK_ERROR 1 gives RESCHEDULE, and USER_NOT_LOGGED_IN
     * 2 falls to else, which logs the warning and gives FAILURE.
     */
    private fun mapToJobResult(errorCode: Int): Result {
        return when (errorCode) {
            PrivateIntDef.NO_ERROR -> Result.SUCCESS
            PrivateIntDef.NETWORK_ERROR -> Result.RESCHEDULE
            else -> {
                babyLog.w("GCM task failure!")
                Result.FAILURE
            }
        }
    }

    /**
     * Any error from the gateway, whatever its cause, becomes NETWORK_ERROR, so the job is
     * rescheduled.
     */
    private fun unregisterDeviceToken(patientId: String, deviceToken: String): Single<Int> {
        return pushNotificationGateway.unregisterDevice(patientId, deviceToken)
            .andThen(Single.just(PrivateIntDef.NO_ERROR))
            .onErrorReturn { PrivateIntDef.NETWORK_ERROR }
    }

    /**
     * Only USER_NOT_LOGGED_IN skips the call. Every other status, USER_LOGGED_IN included,
     * registers a one-element list tagged "android", and any error becomes NETWORK_ERROR.
     */
    private fun registerDevice(deviceToken: String, error: Int): Single<Int> {
        return when (error) {
            PrivateIntDef.USER_NOT_LOGGED_IN -> {
                Single.just(error)
            }
            else -> {
                Single.just(listOf(DevicesAttributeRequest(deviceToken, "android")))
                    .flatMapCompletable { pushNotificationGateway.registerDevices(it) }
                    .andThen(Single.just(PrivateIntDef.NO_ERROR))
                    .onErrorReturn { PrivateIntDef.NETWORK_ERROR }
            }
        }
    }

    companion object {
        private const val EXTRA_TASK_TYPE = "EXTRA_TASK_TYPE"
        private const val EXTRA_PATIENT_ID = "EXTRA_PATIENT_ID"

        private const val TASK_TYPE_NONE = ""
        private const val TASK_TYPE_REGISTER = "TASK_TYPE_REGISTER"
        private const val TASK_TYPE_UNREGISTER = "TASK_TYPE_UNREGISTER"

        fun createRegistrationJobRequest(): JobRequest {
            val persistableBundle = PersistableBundleCompat()
            persistableBundle.putString(EXTRA_TASK_TYPE, TASK_TYPE_REGISTER)
            return buildJobRequestWithExtras(persistableBundle)
        }

        fun createUnregistrationJobRequest(patientId: String): JobRequest {
            val persistableBundle = PersistableBundleCompat()
            persistableBundle.putString(EXTRA_TASK_TYPE, TASK_TYPE_UNREGISTER)
            persistableBundle.putString(EXTRA_PATIENT_ID, patientId)
            return buildJobRequestWithExtras(persistableBundle)
        }

        /**
         * The tag must equal the string NotificationSdkJobCreator matches, or no job is created.
         * The job waits for a connected network and runs within 1 to 1000 ms. setUpdateCurrent
         * makes a later request replace a pending one with this tag.
         */
        private fun buildJobRequestWithExtras(persistableBundle: PersistableBundleCompat) =
            JobRequest.Builder("NotificationSdkFirebaseRegistrationJob")
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setExecutionWindow(1, 1000)
                .setExtras(persistableBundle)
                .setUpdateCurrent(true)
                .build()
    }

    /**
     * These are Int statuses passed between the private helpers. mapToJobResult compares them
     * exactly, so NO_ERROR, NETWORK_ERROR and USER_NOT_LOGGED_IN must stay distinct.
     */
    private object PrivateIntDef {
        // Status used while the user is logged in and the device still has to be registered
        internal const val USER_LOGGED_IN = -1
        internal const val USER_NOT_LOGGED_IN = 2
        internal const val NETWORK_ERROR = 1
        internal const val NO_ERROR = 0
    }
}
