/*
 * Tests the notification SDK under Robolectric against the stub backend. It schedules device
 * registration and deregistration as android-job jobs and then runs them, decodes push payloads
 * into typed callbacks, and lists, marks and deletes in-app notifications. The calls helper
 * collects the callbacks a call makes as name and argument pairs, waiting for a given count or
 * timeout. runScheduledJob executes the one job pending under JOB_TAG as the job service would,
 * after which the test looks for the resulting HTTP calls in StubBackend's request log. inbox
 * rereads the in-app list, so a test can see what a mark or a delete left behind.
 */
package com.belvevia.sdk.notification

import com.belvevia.cyrus.AppStart
import com.belvevia.sdk.core.calls
import com.belvevia.sdk.core.idleUntil
import com.belvevia.sdk.notification.inapp.domain.output.GetNotificationsOutput
import com.belvevia.sdk.notification.inapp.domain.output.MarkNotificationAsDeletedOutput
import com.belvevia.sdk.notification.inapp.domain.output.MarkNotificationAsReadOutput
import com.belvevia.sdk.notification.inapp.domain.request.MarkNotificationAsDeletedRequest
import com.belvevia.sdk.notification.inapp.domain.request.MarkNotificationAsReadRequest
import com.belvevia.sdk.notification.inapp.domain.response.AppNotification
import com.belvevia.sdk.notification.inapp.domain.response.Notification
import com.belvevia.sdk.notification.push.domain.output.HandlePushNotificationOutput
import com.belvevia.sdk.notification.push.domain.output.ScheduleFirebaseRegisterDeviceOutput
import com.belvevia.sdk.notification.push.domain.output.ScheduleFirebaseUnregisterDeviceOutput
import com.belvevia.sdk.notification.push.domain.request.HandleGenericPushNotificationRequest
import com.belvevia.sdk.notification.push.domain.request.ScheduleFirebaseUnregisterDeviceRequest
import com.belvevia.stubbackend.StubBackend
import com.evernote.android.job.Job
import com.evernote.android.job.JobConfig
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobProxy
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.JobCat
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import retrofit2.HttpException

/** The notification jobs, run as the app runs them against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class NotificationTest {

    /**
     * A getter, so the SDK instance is fetched on each use, after AppStart.signedIn has run.
     */
    private val api get() = NotificationSdk.apiInstance

    @Test
    fun schedulesAndRunsTheDeviceRegistrationJob() {
        val id = AppStart.signedIn("alice")

        // The callback only reports the scheduling; the job stays pending under JOB_TAG until
        // runScheduledJob executes it.
        val (name, _) = calls<ScheduleFirebaseRegisterDeviceOutput> { api.scheduleDeviceRegistrationForPushNotifications(it) }.first()

        assertEquals("onScheduleFirebaseRegisterDeviceSuccess", name)
        // single() fails the test unless exactly one job is pending under the tag. Its extras name
        // the task type, and it requires a connected network.
        val request = JobManager.instance().getAllJobRequestsForTag(JOB_TAG).single()
        assertEquals("TASK_TYPE_REGISTER" to JobRequest.NetworkType.CONNECTED, request.extras.getString("EXTRA_TASK_TYPE", null) to request.requiredNetworkType())
        assertEquals(Job.Result.SUCCESS, runScheduledJob())
        // Running the job sends a PUT for alice's user id, which the stub answers with 200.
        assertTrue("PUT /notifications/v1/users/$id 200" in StubBackend.requestLog())
    }

    @Test
    fun schedulesAndRunsTheDeviceDeregistrationJobForThePatient() {
        val id = AppStart.signedIn("alice")
        // The registration job has to run before deregistration is scheduled; the token read next
        // is the one the DELETE must carry.
        calls<ScheduleFirebaseRegisterDeviceOutput> { api.scheduleDeviceRegistrationForPushNotifications(it) }
        runScheduledJob()
        // Read after registration; the final assertion expects a different token once
        // deregistration has run.
        val token = FirebaseInstanceId.getInstance().instanceId.result!!.token

        val (name, _) = calls<ScheduleFirebaseUnregisterDeviceOutput> {
            api.scheduleDeviceDeRegistrationForPushNotifications(ScheduleFirebaseUnregisterDeviceRequest(id), it)
        }.first()

        assertEquals("onScheduleFirebaseUnregisterDeviceSuccess", name)
        // The deregistration job carries the patient id from the request in its extras, beside the
        // task type.
        val extras = JobManager.instance().getAllJobRequestsForTag(JOB_TAG).single().extras
        assertEquals("TASK_TYPE_UNREGISTER" to id, extras.getString("EXTRA_TASK_TYPE", null) to extras.getString("EXTRA_PATIENT_ID", null))
        assertEquals(Job.Result.SUCCESS, runScheduledJob())
        // The stub only knows the token from the registration's PUT
        assertTrue("DELETE /notifications/v1/users/$id/devices/$token 200" in StubBackend.requestLog())
        assertNotEquals(token, FirebaseInstanceId.getInstance().instanceId.result!!.token)
    }

    @Test
    fun decodesAPushIntoItsTypedCallback() {
        AppStart.signedIn("alice")
        // A standard push payload. notification_id p-1 becomes the Notification id, parent_item_id
        // 9001 becomes the fourth constructor argument of the expected AppointmentStart, and
        // item_id vs-1 the fifth.
        val push = mapOf("notification_id" to "p-1", "notification_types" to "push_notification", "item_type" to "APPOINTMENT_START",
            "item_id" to "vs-1", "parent_item_id" to "9001", "title_for_mobile" to "Your consultation is starting", "user_id" to "1001")

        // Waits for two callbacks: the type-specific one first, then the generic
        // onPushNotificationReceived.
        val got = calls<HandlePushNotificationOutput>(2) { api.handlePushNotification(HandleGenericPushNotificationRequest(push), it) }

        assertEquals(listOf("onAppointmentStartPushNotification", "onPushNotificationReceived"), got.map { it.first })
        assertEquals(Notification.AppointmentStart("p-1", null, "Your consultation is starting", "9001", "vs-1"), got[0].second[0])
    }

    @Test
    fun decodesARepeatPrescriptionReorderNowPushAndInAppNotification() {
        AppStart.signedIn("bob")
        // This payload has no parent_item_id; the expected RepeatPrescriptionReorderNow takes
        // item_id rt-6 and user_id 1002 as its last two arguments.
        val push = mapOf("notification_id" to "p-5", "notification_types" to "push_notification", "item_type" to "REPEAT_MEDICATION_REORDER_NOW",
            "item_id" to "rt-6", "title_for_mobile" to "Re-order your repeat prescription now", "user_id" to "1002")

        val got = calls<HandlePushNotificationOutput>(2) { api.handlePushNotification(HandleGenericPushNotificationRequest(push), it) }

        assertEquals(listOf("onRepeatPrescriptionReorderNow", "onPushNotificationReceived"), got.map { it.first })
        assertEquals(Notification.RepeatPrescriptionReorderNow("p-5", null, "Re-order your repeat prescription now", "rt-6", "1002"), got[0].second[0])
        // Bob's in-app list holds n-6 decoded into the same type, so push decoding and inbox
        // decoding agree.
        assertEquals(Notification.RepeatPrescriptionReorderNow("n-6", null, "Your repeat prescription can be re-ordered now", "rt-6", "1002"),
            inbox().single { it.notification.id == "n-6" }.notification)
    }

    @Test
    fun listsTheInAppNotificationsNewestFirstLeavingOutUnsupportedTypes() {
        AppStart.signedIn("alice")

        // The list arrives as the first argument of onNotificationListLoaded.
        val (name, args) = calls<GetNotificationsOutput> { api.getNotifications(it) }.first()

        assertEquals("onNotificationListLoaded", name)
        @Suppress("UNCHECKED_CAST")
        val list = (args[0] as List<AppNotification<*>>).filter { it.notification.id in setOf("n-1", "n-2", "n-3") }
        assertEquals(listOf("n-1", "n-2"), list.map { it.notification.id })
        // Each kept entry decodes to its own Notification subtype, so the casts fail the test on a
        // wrong type.
        assertEquals("9001", (list[0].notification as Notification.RateAppointment).appointmentId)
        assertEquals("rx-9001", (list[1].notification as Notification.NewPrescriptionAvailable).prescriptionId)
    }

    @Test
    fun marksANotificationReadAndDeletesAnother() {
        AppStart.signedIn("bob")

        // Each success callback carries the marked or deleted id as its only argument.
        val read = calls<MarkNotificationAsReadOutput> { api.markNotificationAsRead(MarkNotificationAsReadRequest("n-4"), it) }.first()
        val deleted = calls<MarkNotificationAsDeletedOutput> { api.markNotificationAsDeleted(MarkNotificationAsDeletedRequest("n-5"), it) }.first()

        assertEquals(("onMarkNotificationAsReadSuccess" to listOf("n-4")), read)
        assertEquals(("onMarkNotificationAsDeletedSuccess" to listOf("n-5")), deleted)
        // Deleting is an HTTP DELETE on bob's notification under user id 1002.
        assertTrue("DELETE /notifications/v1/users/1002/notifications/n-5 200" in StubBackend.requestLog())
        // Afterwards n-4 is still listed and marked read, while n-5 is gone from the inbox.
        assertEquals(listOf("n-4" to true), inbox().filter { it.notification.id in setOf("n-4", "n-5") }.map { it.notification.id to it.isRead })
    }

    // ---- rules and error paths ----

    @Test
    fun registrationAndDeregistrationReplaceEachOthersPendingJob() {
        val id = AppStart.signedIn("bob")

        // Registers and then deregisters without running either job; only the unregister request
        // is expected to remain pending, so scheduling one replaces the other's pending job.
        calls<ScheduleFirebaseRegisterDeviceOutput> { api.scheduleDeviceRegistrationForPushNotifications(it) }
        calls<ScheduleFirebaseUnregisterDeviceOutput> {
            api.scheduleDeviceDeRegistrationForPushNotifications(ScheduleFirebaseUnregisterDeviceRequest(id), it)
        }

        val pending = JobManager.instance().getAllJobRequestsForTag(JOB_TAG)
        assertEquals(listOf("TASK_TYPE_UNREGISTER"), pending.map { it.extras.getString("EXTRA_TASK_TYPE", null) })
    }

    @Test
    fun pushesAreHandledOnceBrazeOnesReadTheirExtrasInAppOnesOnlySignalAndUnknownTypesAreReported() {
        AppStart.signedIn("alice")
        // push is sent twice; the second send, with the same notification_id, is expected to
        // produce no callback.
        val push = mapOf("notification_id" to "p-2", "notification_types" to "push_notification", "item_type" to "NEW_PRESCRIPTION",
            "item_id" to "rx-9001", "title_for_mobile" to "A new prescription", "user_id" to "1001")
        // braze has no notification_types key. Its id and item type sit in the JSON string under
        // extra, and it is expected to decode as a marketing push.
        val braze = mapOf("_ab" to "1", "a" to "Book a health check", "t" to "Offer",
            "extra" to """{"notification_id":"b-1","item_type":"MARKETING","user_id":"1001"}""")
        // In-app pushes carry only an id and a type, and give onInAppNotificationReceived on each
        // send, even for a repeated id.
        val inApp = mapOf("notification_id" to "p-3", "notification_types" to "in_app_notification")
        // The same payload with a new id and an item_type that is expected to be reported through
        // onUnsupportedPushNotificationReceived.
        val unknown = push + mapOf("notification_id" to "p-4", "item_type" to "SOMETHING_NEW")

        val handled = listOf(push, push, braze, inApp, inApp, unknown).map { data ->
            calls<HandlePushNotificationOutput>(timeoutMs = 300) {
                api.handlePushNotification(HandleGenericPushNotificationRequest(data), it)
            }.map { it.first }
        }

        assertEquals(listOf(
            listOf("onNewPrescriptionAvailablePushNotification", "onPushNotificationReceived"),
            emptyList(), // the same id again
            listOf("onMarketingPushNotification", "onPushNotificationReceived"),
            listOf("onInAppNotificationReceived"),
            listOf("onInAppNotificationReceived"), // in-app ones are not recorded
            listOf("onUnsupportedPushNotificationReceived")
        ), handled)
    }

    @Test
    fun aNotificationThatIsNotThereCannotBeMarkedOrDeleted() {
        AppStart.signedIn("alice")

        val read = calls<MarkNotificationAsReadOutput> { api.markNotificationAsRead(MarkNotificationAsReadRequest("n-999"), it) }.first()
        val deleted = calls<MarkNotificationAsDeletedOutput> { api.markNotificationAsDeleted(MarkNotificationAsDeletedRequest("n-999"), it) }.first()

        // Both calls are expected to fail with onUnknownError, carrying an HttpException with the
        // stub's 404.
        for ((name, args) in listOf(read, deleted)) {
            assertEquals("onUnknownError" to 404, name to (args[0] as HttpException).code())
        }
    }

    /** Runs the pending job as android-job's job service does, on its executor; the token task completes on the main looper. */
    private fun runScheduledJob(): Job.Result {
        // Wraps the id of the single pending job, so android-job can run it outside its service.
        val common = JobProxy.Common(RuntimeEnvironment.getApplication(), JobCat("NotificationTest"),
            JobManager.instance().getAllJobRequestsForTag(JOB_TAG).single().jobId)
        // Submitted to android-job's executor rather than run here, so the test thread stays free
        // to idle the main looper until the future is done.
        val result = JobConfig.getExecutorService().submit<Job.Result> { common.executeJobRequest(common.getPendingRequest(true, true)!!, null) }
        idleUntil { result.isDone }
        // get() returns the job's result, or rethrows anything the job threw.
        return result.get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun inbox() = calls<GetNotificationsOutput> { api.getNotifications(it) }.first().second[0] as List<AppNotification<*>>

    private companion object {
        // getAllJobRequestsForTag matches this string exactly, so it must equal the tag the SDK
        // schedules its jobs under.
        const val JOB_TAG = "NotificationSdkFirebaseRegistrationJob"
    }
}
