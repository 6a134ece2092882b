package com.belvevia.cyrus

import android.content.Intent
import com.belvevia.cyrus.videoconsultationmodule.VideoConsultationModule
import com.facebook.react.ReactApplication
import com.facebook.react.ReactRootView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherIntentStartsTheReactActivityWithItsLaunchType() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            .putExtra("launch-type", "VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL")
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // An incoming call finds the phone locked: MainActivity asks the keyguard to go away.
        val keyguard = app.getSystemService(android.app.KeyguardManager::class.java)
        org.robolectric.Shadows.shadowOf(keyguard).setKeyguardLocked(true)

        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        assertTrue(activity.reactActivityDelegate.reactRootView is ReactRootView)
        assertEquals("VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL", VideoConsultationModule.launchType)
        val manager = (activity.application as ReactApplication).reactNativeHost.reactInstanceManager
        assertEquals(activity, manager.currentReactContext.currentActivity)
    }
}
