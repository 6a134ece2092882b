/*
 * Exercises the video-consultation flow end to end under Robolectric. Push messages go into
 * PushNotificationInterceptor, RingerService and OngoingCallService are built from the intents the
 * app starts, and VideoConsultationModule methods are invoked through the React instance as
 * JavaScript would invoke them. Call state lives in static fields and in the
 * RingerServiceResourceManager semaphores, so every test resets them and starts React Native in
 * the background before it runs. An incoming-call push is handled off the main thread, so the
 * helpers poll against real-time deadlines, idling the main looper to deliver JavaScript events
 * and collecting started service intents until the wanted one appears. Notifications are looked up
 * under the push's item_id.
 */
package com.belvevia.cyrus

import android.app.Application
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.os.Vibrator
import com.belvevia.cyrus.videoconsultationmodule.OngoingCallService
import com.belvevia.cyrus.videoconsultationmodule.PushNotificationInterceptor
import com.belvevia.cyrus.videoconsultationmodule.RingerService
import com.belvevia.cyrus.videoconsultationmodule.RingerServiceResourceManager
import com.belvevia.cyrus.videoconsultationmodule.VideoConsultationModule
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/** The video-consultation feature, driven as Firebase, Android and JavaScript drive it. */
@RunWith(RobolectricTestRunner::class)
class VideoConsultationTest {
    /**
     * Both are read on each use, so they always reach the current test's application and React
     * instance.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val react get() = (app as ReactApplication).reactNativeHost.reactInstanceManager
    /**
     * Holds service intents already drained from the shadow but not yet asked for. A later
     * awaitService can still find an intent that was started during an earlier wait.
     */
    private val started = mutableListOf<Intent>()

    /**
     * The incoming-call push. item_id 42 becomes the ringer's notification id, and
     * consultant_name, nested as a JSON string in additional_context, becomes the notification
     * text.
     */
    private val call = mapOf(
        "item_type" to "APPOINTMENT_START", "item_id" to "42",
        "additional_context" to """{"consultant_name":"Dr Ada Byron"}"""
    )

    @Before
    fun noCallYet() {
        // The call state lives in statics and a process-wide singleton, which outlive one test.
        VideoConsultationModule.launchType = null
        VideoConsultationModule.parsedRemoteMessage = null
        VideoConsultationModule.localizedStrings = null
        val manager = RingerServiceResourceManager.getInstance()
        // Draining and then releasing once leaves each semaphore at exactly one permit, whatever
        // an earlier test left behind.
        listOf(manager.semService, manager.semActivity).forEach { it.drainPermits(); it.release() }
        // JavaScript runs: React Native is started (in the background, with no activity)
        react.createReactContextInBackground()
    }

    private fun push(data: Map<String, String>): PushNotificationInterceptor =
        Robolectric.buildService(PushNotificationInterceptor::class.java).create().get().also {
            // Each push gets a newly created service. Its receivedMessages lists what it passed on
            // to the push library.
            it.onMessageReceived(RemoteMessage.Builder("push@localhost").setData(data).build())
        }

    /** Runs the main looper (JavaScript's events) until a service intent with [action] is started;
     *  JavaScript answers the strings request with [strings] if given. */
    private fun awaitService(action: String, strings: ReadableMap? = null): Intent {
        // Polls for up to 6 s of real time because the call is handled on another thread. Each
        // round idles the main looper so that pending JavaScript events are emitted.
        val deadline = System.currentTimeMillis() + 6000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Answers the strings request only after it has been emitted, and only once. Once the
            // strings are registered, the call thread can continue with them instead of repeating
            // the request and then falling back to English.
            if (strings != null && VideoConsultationModule.localizedStrings == null &&
                events().contains("VIDEO_CONSULTATIONS.EVENTS.LOCALIZED_STRING_REQUEST")
            ) {
                react.invokeNativeMethod("VideoConsultation", "registerLocalizedStrings", strings)
            }
            // Drains every newly started service before matching, so intents with other actions
            // are kept in started for later waits rather than lost.
            generateSequence { shadowOf(app).nextStartedService }.forEach { started.add(it) }
            // The matched intent is removed so the same intent is never returned twice.
            started.firstOrNull { it.action == action }?.let { started.remove(it); return it }
            Thread.sleep(20)
        }
        throw AssertionError("no $action started; started: $started")
    }

    /**
     * Polls only the started-activity queue, for up to 3 s.
     */
    private fun awaitActivity(): Intent {
        val deadline = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no activity started")
    }

    /**
     * Idles first so events posted to the main thread are included. The result lists every event
     * emitted so far, not just those since the previous call.
     */
    private fun events(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return react.emittedEvents.map { it.name }
    }

    /**
     * Builds a RingerService from a start intent and runs one start command with startId 1. Tests
     * that send the same controller a second intent use startId 2.
     */
    private fun ring(start: Intent): ServiceController<RingerService> =
        Robolectric.buildService(RingerService::class.java, start).create().startCommand(0, 1)

    /**
     * Starts ringing straight from a message. This skips the interceptor and its wait for
     * localized strings.
     */
    private fun ringing(data: Map<String, String> = call) =
        ring(RingerService.createStartIntent(app, RemoteMessage.Builder("push@localhost").setData(data).build()))

    /**
     * Null when no notification with that id is showing, for example after the service has
     * cancelled it.
     */
    private fun notification(id: Int): Notification? =
        shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    private fun Notification.text(key: String) = extras.getCharSequence(key)?.toString()

    private fun strings(vararg pairs: Pair<String, String>) =
        JavaOnlyMap().apply { pairs.forEach { putString(it.first, it.second) } }

    private val vibrator get() = shadowOf(app.getSystemService(Vibrator::class.java))

    @Test
    fun appointmentStartPushRingsWithTheConsultantName() {
        push(call)
        // No strings are answered here, so the START appears only after the call thread has given
        // up waiting, and the English labels are expected.
        val ringer = ring(awaitService(RingerService.START)).get()

        val n = notification(42)!!
        // The ringer's foreground notification is the same one posted under id 42, on the ringer's
        // own channel.
        assertEquals(n, shadowOf(ringer).lastForegroundNotification)
        assertEquals("Incoming video call", n.text(Notification.EXTRA_TITLE))
        assertEquals("Dr Ada Byron", n.text(Notification.EXTRA_TEXT))
        assertEquals(RingerService.NOTIFICATION_CHANNEL_ID, n.channelId)
        assertEquals(listOf("Answer", "Decline"), n.actions.map { it.title.toString() })
        // Answer opens the app with the ACCEPTED launch type, and Decline sends the ringer its
        // STOP action.
        assertEquals(
            "VIDEO_CONSULTATIONS.LAUNCH_TYPES.ACCEPTED",
            shadowOf(n.actions[0].actionIntent).savedIntent.getStringExtra("launch-type")
        )
        assertEquals(RingerService.STOP, shadowOf(n.actions[1].actionIntent).savedIntent.action)
        val overlay = shadowOf(n.fullScreenIntent).savedIntent
        // The full-screen intent opens MainActivity as an INCOMING_CALL.
        assertEquals("VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL", overlay.getStringExtra("launch-type"))
        assertEquals(MainActivity::class.java.name, overlay.component!!.className)
        assertTrue(vibrator.isVibrating)
        // The pattern starts at once and then alternates 1000 ms on and 1000 ms off. A repeat
        // index of 0 loops the whole pattern until it is cancelled.
        assertEquals(listOf(0L, 1000L, 1000L), vibrator.pattern.toList())
        assertEquals(0, vibrator.repeat)
        assertTrue(events().contains("VIDEO_CONSULTATIONS.EVENTS.INCOMING_CALL"))
    }

    @Test
    fun stopSilencesTheRingerAndRemovesItsNotification() {
        val ringer = ringing()
        val decline = shadowOf(notification(42)!!.actions[1].actionIntent).savedIntent

        // The Decline action's intent is delivered to the same running ringer as its second start
        // command.
        ringer.withIntent(decline).startCommand(0, 2)

        assertTrue(vibrator.isCancelled)
        assertNull(notification(42))
        assertTrue(shadowOf(ringer.get()).isStoppedBySelf)
        ringer.destroy()
        // After destroy the service semaphore is back to one permit.
        assertEquals(1, RingerServiceResourceManager.getInstance().semService.availablePermits())
    }

    @Test
    fun acceptFromJavaScriptStopsTheRingerAndEmitsAccepted() {
        // No ringer is running, yet accept still sends the ringer a STOP and emits ACCEPTED.
        react.invokeNativeMethod("VideoConsultation", "accept")

        assertEquals(RingerService.STOP, shadowOf(app).nextStartedService.action)
        assertEquals(listOf("VIDEO_CONSULTATIONS.EVENTS.ACCEPTED"), events())
    }

    @Test
    fun declineFromJavaScriptStopsTheRingerAndClosesTheActivity() {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // Built without an intent, so it starts with no launch type. Robolectric only records the
        // STOPPED activity intent that decline sends, so the test delivers it to the activity by
        // hand.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()

        react.invokeNativeMethod("VideoConsultation", "decline")

        assertEquals(RingerService.STOP, shadowOf(app).nextStartedService.action)
        val stop = shadowOf(app).nextStartedActivity
        assertEquals("VIDEO_CONSULTATIONS.LAUNCH_TYPES.STOPPED", stop.getStringExtra("launch-type"))
        activity.newIntent(stop)
        assertTrue(activity.get().isFinishing)
        assertTrue(events().contains("VIDEO_CONSULTATIONS.EVENTS.DECLINED"))
    }

    @Test
    fun localizedStringsFromJavaScriptLabelTheNotifications() {
        push(call)
        val labels = strings(
            "incomingVideoCall" to "Videollamada entrante", "accept" to "Contestar",
            "decline" to "Rechazar", "ongoingVideoCall" to "Videollamada en curso"
        )
        // The labels answer the strings request, so both the ringing notification and the ongoing
        // notification started after it use the Spanish texts.
        ring(awaitService(RingerService.START, labels))
        Robolectric.buildService(OngoingCallService::class.java, OngoingCallService.createStartIntent(app))
            .create().startCommand(0, 1)

        val n = notification(42)!!
        assertEquals("Videollamada entrante", n.text(Notification.EXTRA_TITLE))
        assertEquals(listOf("Contestar", "Rechazar"), n.actions.map { it.title.toString() })
        assertEquals("Videollamada en curso", notification(OngoingCallService.NOTIFICATION_ID)!!.text(Notification.EXTRA_TITLE))
    }

    @Test
    fun startAndEndCallSetTheLaunchTypeAndTheOngoingService() {
        // startCall and endCall each set the launch type and start the ongoing service with START
        // or STOP. Their events are emitted in call order.
        react.invokeNativeMethod("VideoConsultation", "startCall")
        assertEquals("VIDEO_CONSULTATIONS.LAUNCH_TYPES.STARTED", VideoConsultationModule.launchType)
        assertEquals(OngoingCallService.START, shadowOf(app).nextStartedService.action)

        react.invokeNativeMethod("VideoConsultation", "endCall")
        assertEquals("VIDEO_CONSULTATIONS.LAUNCH_TYPES.FINISHED", VideoConsultationModule.launchType)
        assertEquals(OngoingCallService.STOP, shadowOf(app).nextStartedService.action)
        assertEquals(listOf("VIDEO_CONSULTATIONS.EVENTS.STARTED", "VIDEO_CONSULTATIONS.EVENTS.FINISHED"), events())
    }

    @Test
    fun ongoingNotificationShowsTheConsultantUntilStopped() {
        ringing()
        react.invokeNativeMethod("VideoConsultation", "startOngoing")
        // startOngoing only starts the service intent, and the test builds OngoingCallService from
        // it. The notification takes the consultant name from the push that ringing() stored.
        val ongoing = Robolectric.buildService(OngoingCallService::class.java, shadowOf(app).nextStartedService)
            .create().startCommand(0, 1)

        val n = notification(OngoingCallService.NOTIFICATION_ID)!!
        assertEquals("Ongoing video call", n.text(Notification.EXTRA_TITLE))
        assertEquals("Dr Ada Byron", n.text(Notification.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)

        react.invokeNativeMethod("VideoConsultation", "stopOngoing")
        // stopOngoing's STOP intent is delivered as the running service's second command, which
        // cancels the notification and stops the service.
        ongoing.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        assertNull(notification(OngoingCallService.NOTIFICATION_ID))
        assertTrue(shadowOf(ongoing.get()).isStoppedBySelf)
    }

    @Test
    fun javaScriptReadsTheCallState() {
        VideoConsultationModule.setLaunchType("VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL")
        // With only restricted input mode set and the keyguard not locked, isDeviceLocked answers
        // true.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setInRestrictedInputMode(true)
        val answers = mutableMapOf<String, Any?>()
        for (method in listOf("getLaunchType", "getRemoteMessageJson", "isDeviceLocked", "debug")) {
            // Each method answers through a callback with one argument, which is stored under the
            // method's name.
            react.invokeNativeMethod("VideoConsultation", method, Callback { answers[method] = it.single() })
        }

        assertEquals("VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL", answers["getLaunchType"])
        // With no ringing message, the answer is the string "null", not a null value.
        assertEquals("null", answers["getRemoteMessageJson"])
        assertEquals(true, answers["isDeviceLocked"])
        val debug = answers["debug"] as ReadableMap
        assertEquals("VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL", debug.getString("launchType"))
        assertEquals("null", debug.getString("remoteMessageJson"))
        // debug reports both semaphores' permits, one each after noCallYet.
        assertEquals(listOf(1, 1), listOf(debug.getInt("semService"), debug.getInt("semActivity")))
    }

    @Test
    fun javaScriptReadsTheRingingCallsMessageAsJson() {
        // Ringing stores the message. Its JSON holds the data map and the message id, and debug
        // reports the same string.
        ring(RingerService.createStartIntent(app, RemoteMessage.Builder("push@localhost").setMessageId("m-1").setData(call).build()))
        val answers = mutableMapOf<String, Any?>()
        for (method in listOf("getRemoteMessageJson", "debug")) {
            react.invokeNativeMethod("VideoConsultation", method, Callback { answers[method] = it.single() })
        }

        val json = answers["getRemoteMessageJson"] as String
        // Gson parses the JSON into nested maps. Because every data value is a string, the data
        // map compares equal to call.
        assertEquals(mapOf("data" to call, "messageId" to "m-1"), Gson().fromJson(json, Map::class.java))
        assertEquals(json, (answers["debug"] as ReadableMap).getString("remoteMessageJson"))
    }

    @Test
    fun aNewCallStopsTheRingingOneAndClosesALockedActivity() {
        val labels = strings("accept" to "Contestar")
        push(call)
        val first = ring(awaitService(RingerService.START, labels))
        // The first call rings under id 42 and is then marked ACCEPTED. The new call below must
        // clear that state.
        VideoConsultationModule.setLaunchType("VIDEO_CONSULTATIONS.LAUNCH_TYPES.ACCEPTED")

        // The second call finds the first still ringing: it stops it and waits for its end.
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java))
        keyguard.setInRestrictedInputMode(true)
        push(call + ("item_id" to "43"))
        // Delivering the STOP and then destroying the first ringer ends it, and the new call waits
        // for that before its START appears.
        first.withIntent(awaitService(RingerService.STOP, labels)).startCommand(0, 2).destroy()
        val second = ring(awaitService(RingerService.START, labels))
        // The new call cleared the ACCEPTED launch type and rings under its own id, 43.
        assertNull(VideoConsultationModule.launchType)
        assertTrue(notification(43) != null)

        // On a locked phone the third call also closes the activity the second one opened.
        keyguard.setKeyguardLocked(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        push(call + ("item_id" to "44"))
        second.withIntent(awaitService(RingerService.STOP, labels)).startCommand(0, 2).destroy()
        // With the keyguard locked, the third call also starts MainActivity with STOPPED.
        // Delivering that intent closes the activity, and only then does the third ringer start.
        val close = awaitActivity()
        assertEquals("VIDEO_CONSULTATIONS.LAUNCH_TYPES.STOPPED", close.getStringExtra("launch-type"))
        activity.newIntent(close).destroy()
        ring(awaitService(RingerService.START, labels))
        assertTrue(notification(44) != null)
    }

    @Test
    fun otherPushesGoToThePushLibraryUnchanged() {
        val chat = push(mapOf("item_type" to "CHAT_MESSAGE", "item_id" to "7"))
        val plain = push(mapOf("message" to "hello"))
        // Gives any background handling time to act. Afterwards no service, event or call state
        // may have followed.
        Thread.sleep(300)

        // Pushes whose item_type is not APPOINTMENT_START, including one with no item_type, are
        // each passed once to the push library with their data intact.
        assertEquals("CHAT_MESSAGE", chat.receivedMessages.single().data["item_type"])
        assertEquals("hello", plain.receivedMessages.single().data["message"])
        assertNull(shadowOf(app).nextStartedService)
        assertTrue(events().isEmpty())
    }

    @Test
    fun missingStringsFallBackToEnglish() {
        // JavaScript never answers: the request is repeated ten times, then English is used.
        push(call)
        ring(awaitService(RingerService.START))
        // With no answer, the strings request is emitted exactly ten times before the English
        // labels are used.
        assertEquals(10, events().count { it == "VIDEO_CONSULTATIONS.EVENTS.LOCALIZED_STRING_REQUEST" })
        assertEquals("Incoming video call", notification(42)!!.text(Notification.EXTRA_TITLE))

        // JavaScript answers some keys: each missing one keeps its English label.
        VideoConsultationModule.setLocalizedStrings(strings("accept" to "Contestar"))
        // Strings registered earlier are merged key by key with the English defaults when this
        // ringer builds its notification.
        ringing(call + ("item_id" to "43"))
        val n = notification(43)!!
        assertEquals("Incoming video call", n.text(Notification.EXTRA_TITLE))
        assertEquals(listOf("Contestar", "Decline"), n.actions.map { it.title.toString() })
        Robolectric.buildService(OngoingCallService::class.java, OngoingCallService.createStartIntent(app))
            .create().startCommand(0, 1)
        assertEquals("Ongoing video call", notification(OngoingCallService.NOTIFICATION_ID)!!.text(Notification.EXTRA_TITLE))
    }

    @Test
    fun aPushWithoutItemIdRingsUnderIdMinusOne() {
        // Without item_id, the parsed message has a null itemId and the ringer uses -1 as the
        // notification id, so notification(-1) finds it.
        val ringer = ringing(call - "item_id")

        assertEquals(-1, shadowOf(ringer.get()).lastForegroundNotificationId)
        assertEquals("Dr Ada Byron", notification(-1)!!.text(Notification.EXTRA_TEXT))
        assertNull(VideoConsultationModule.parsedRemoteMessage.itemId)
    }
}
