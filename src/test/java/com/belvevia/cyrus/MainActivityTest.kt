/*
 * Checks how MainActivity responds to the intents and lifecycle steps that Robolectric drives.
 * This covers the "launch-type" extra it copies into VideoConsultationModule, the ringer and
 * ongoing-call services it starts, window flags for the lock screen and for recents, configuration
 * broadcasts, Branch link handling and the shared activity semaphore. Most tests go through
 * launch(), which locks the keyguard and takes the activity through setup() to the resumed state.
 * Assertions then read the application shadow's queues of started services and activities.
 */
package com.belvevia.cyrus

import android.app.KeyguardManager
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.view.WindowManager.LayoutParams
import com.belvevia.cyrus.videoconsultationmodule.EventEmitter
import com.belvevia.cyrus.videoconsultationmodule.OngoingCallService
import com.belvevia.cyrus.videoconsultationmodule.RingerService
import com.belvevia.cyrus.videoconsultationmodule.RingerServiceResourceManager
import com.belvevia.cyrus.videoconsultationmodule.VideoConsultationModule
import com.facebook.react.ReactApplication
import com.facebook.react.ReactRootView
import io.branch.rnbranch.RNBranchModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherIntentStartsTheReactActivityWithItsLaunchType() {
        // This test builds its intent from the manifest's launcher entry instead of naming a
        // component, and checks that the entry resolves to MainActivity.
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("launch-type", "VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL")
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // An incoming call finds the phone locked: MainActivity asks the keyguard to go away.
        val keyguard = app.getSystemService(android.app.KeyguardManager::class.java)
        org.robolectric.Shadows.shadowOf(keyguard).setKeyguardLocked(true)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        // The launch type from the extra is copied to VideoConsultationModule. The React context
        // the activity creates then reports this activity as its current one.
        assertTrue(activity.reactActivityDelegate.reactRootView is ReactRootView)
        assertEquals("VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL", VideoConsultationModule.launchType)
        val manager = (activity.application as ReactApplication).reactNativeHost.reactInstanceManager
        assertEquals(activity, manager.currentReactContext.currentActivity)
    }

    /**
     * Looked up on each use, so the helpers always reach the application Robolectric created for
     * the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** MainActivity on a locked phone (it asks the keyguard to go away without a callback). */
    private fun launch(launchType: String? = null, data: Uri? = null): ActivityController<MainActivity> {
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        // data is null unless a link is given, and the extra is added only when a launch type is
        // passed, so launch() with no arguments sends an intent without a "launch-type".
        val intent = Intent(app, MainActivity::class.java).setData(data)
        launchType?.let { intent.putExtra("launch-type", it) }
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    private fun launchTypeIntent(launchType: String) =
        Intent(app, MainActivity::class.java).putExtra("launch-type", launchType)

    @Test
    fun acceptedLaunchStopsTheRingerAndStartsTheOngoingCall() {
        launch("VIDEO_CONSULTATIONS.LAUNCH_TYPES.ACCEPTED")

        assertEquals("VIDEO_CONSULTATIONS.LAUNCH_TYPES.ACCEPTED", VideoConsultationModule.launchType)
        // ACCEPTED starts two services: the ringer's STOP first, then the ongoing call's START.
        // nextStartedService removes each intent it returns, so the order of these two asserts
        // matters.
        assertEquals(RingerService.STOP, shadowOf(app).nextStartedService.action)
        assertEquals(OngoingCallService.START, shadowOf(app).nextStartedService.action)
        // The ACCEPTED event is posted to the main looper, so it appears among the emitted events
        // only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        val react = (app as ReactApplication).reactNativeHost.reactInstanceManager
        assertEquals(listOf("VIDEO_CONSULTATIONS.EVENTS.ACCEPTED"), react.emittedEvents.map { it.name })
    }

    @Test
    fun eventsReachJavaScriptOnlyOnceTheActivityStartedReactNative() {
        val react = (app as ReactApplication).reactNativeHost.reactInstanceManager
        // An event emitted before any activity has started React Native is lost. There is still no
        // React context after idling, and the later list holds only "AFTER".
        EventEmitter.emit(app as ReactApplication, "BEFORE")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(react.currentReactContext)

        launch()
        EventEmitter.emit(app as ReactApplication, "AFTER")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("AFTER"), react.emittedEvents.map { it.name })
    }

    @Test
    fun stoppedIntentClosesTheRunningActivity() {
        val activity = launch()

        // The stop intent carries the STOPPED launch type, and a running activity that receives it
        // finishes itself.
        activity.newIntent(MainActivity.createStopIntent(app))

        assertEquals("VIDEO_CONSULTATIONS.LAUNCH_TYPES.STOPPED", VideoConsultationModule.launchType)
        assertTrue(activity.get().isFinishing)
    }

    @Test
    fun otherOrMissingLaunchTypesChangeNothing() {
        val activity = launch("VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL")

        // A launch type without a handler (FINISHED) and an intent with no extra both leave the
        // stored INCOMING_CALL value unchanged.
        activity.newIntent(launchTypeIntent("VIDEO_CONSULTATIONS.LAUNCH_TYPES.FINISHED"))
        activity.newIntent(Intent(app, MainActivity::class.java))

        assertEquals("VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL", VideoConsultationModule.launchType)
        // An empty service queue here also shows that the INCOMING_CALL launch started no service.
        assertEquals(null, shadowOf(app).nextStartedService)
        assertFalse(activity.get().isFinishing)
    }

    @Test
    fun contentIsHiddenFromRecentsOnlyWhilePaused() {
        val activity = launch()

        activity.pause()
        // FLAG_SECURE is checked as a single bit: it is set after pause and cleared to exactly 0
        // after resume.
        assertTrue(activity.get().window.attributes.flags and LayoutParams.FLAG_SECURE != 0)
        activity.resume()
        assertEquals(0, activity.get().window.attributes.flags and LayoutParams.FLAG_SECURE)
    }

    @Test
    fun configurationChangesAreBroadcast() {
        val activity = launch()
        val landscape = Configuration(activity.get().resources.configuration)
            .apply { orientation = Configuration.ORIENTATION_LANDSCAPE }

        // The activity rebroadcasts the new configuration with action "onConfigurationChanged" and
        // puts it in the "newConfig" extra. last() picks that broadcast out of any sent earlier
        // during launch.
        activity.configurationChange(landscape)

        val broadcast = shadowOf(app).broadcastIntents.last()
        assertEquals("onConfigurationChanged", broadcast.action)
        @Suppress("DEPRECATION")
        val sent = broadcast.getParcelableExtra<Configuration>("newConfig")!!
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, sent.orientation)
    }

    @Test
    fun activityShowsOverTheLockScreen() {
        val activity = launch().get()

        // The activity sets both the activity-level show-when-locked and turn-screen-on options
        // and the deprecated window flags.
        assertTrue(shadowOf(activity).showWhenLocked)
        assertTrue(shadowOf(activity).turnScreenOn)
        @Suppress("DEPRECATION")
        val flags = LayoutParams.FLAG_DISMISS_KEYGUARD or LayoutParams.FLAG_SHOW_WHEN_LOCKED or
            LayoutParams.FLAG_TURN_SCREEN_ON or LayoutParams.FLAG_KEEP_SCREEN_ON
        // Masking with the four flags and comparing the result against them requires all four to
        // be set, whatever other flags the window has.
        assertEquals(flags, activity.window.attributes.flags and flags)
    }

    @Test
    fun branchSessionGetsTheLinkAndNewIntents() {
        val link = Uri.parse("https://link.example/consultation")
        val activity = launch(data = link)
        // Launching with link data starts a Branch session with that URI and this activity. A
        // later intent reaches the Branch module as its new intent.
        assertEquals(link, RNBranchModule.getLastSessionUri())
        assertEquals(activity.get(), RNBranchModule.getLastSessionActivity())

        val next = Intent(app, MainActivity::class.java).setData(Uri.parse("https://link.example/next"))
        activity.newIntent(next)
        assertEquals(next, RNBranchModule.getLastNewIntent())
    }

    @Test
    fun destroyFreesTheActivityPermitOnlyWhenNoneIsFree() {
        val semActivity = RingerServiceResourceManager.getInstance().semActivity
        // Draining sets the shared semaphore to 0 permits, so the first destroy must release one.
        semActivity.drainPermits()
        val activity = launch()
        // While the activity is alive, MainActivity.getMainActivity returns it.
        assertEquals(activity.get(), MainActivity.getMainActivity())

        activity.destroy()
        assertEquals(1, semActivity.availablePermits())
        launch().destroy()
        // A second launch and destroy, made while one permit is already free, leaves the count at
        // 1 instead of raising it to 2.
        assertEquals(1, semActivity.availablePermits())
    }
}
