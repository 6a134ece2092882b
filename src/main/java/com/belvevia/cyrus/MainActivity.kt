/*
 * Hosts the React Native screen named "Cyrus" and reacts to video-consultation launch intents.
 * Each intent that reaches onCreate or onNewIntent passes its "launch-type" extra to
 * setLaunchType. For an accepted call, setLaunchType records the type, stops the ringer, starts
 * the ongoing-call service and emits an event to JavaScript. For a stopped call, it finishes the
 * current React activity. The companion keeps the live instance for getMainActivity and builds the
 * stop intent, while the window is shown over the lock screen and marked secure while paused.
 */
package com.belvevia.cyrus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.app.KeyguardManager
import android.view.WindowManager

import com.belvevia.cyrus.videoconsultationmodule.EventEmitter
import com.belvevia.cyrus.videoconsultationmodule.OngoingCallService
import com.belvevia.cyrus.videoconsultationmodule.RingerService
import com.belvevia.cyrus.videoconsultationmodule.RingerServiceResourceManager
import com.belvevia.cyrus.videoconsultationmodule.VideoConsultationModule
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.ReactApplication
import com.facebook.react.ReactRootView
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView
import com.zoontek.rnbootsplash.RNBootSplash

import io.branch.rnbranch.RNBranchModule

import timber.log.Timber

class MainActivity : ReactActivity() {
    /**
     * Missing or unrecognised launch types match no branch, so the module's launch type stays
     * unchanged; a null extra is logged as the text null.
     */
    private fun setLaunchType(intent: Intent) {
        val launchType = intent.getStringExtra("launch-type")
        Timber.d("setLaunchType.launchType: %s", launchType ?: "null")

        when (launchType) {
            "VIDEO_CONSULTATIONS.LAUNCH_TYPES.ACCEPTED" -> {
                VideoConsultationModule.setLaunchType("VIDEO_CONSULTATIONS.LAUNCH_TYPES.ACCEPTED")
                // The ringer is sent its stop intent before the ongoing-call service is started,
                // and JavaScript hears of acceptance only after both requests are made.
                startService(RingerService.createStopIntent(this))
                startService(OngoingCallService.createStartIntent(this))
                EventEmitter.emit(
                        application as ReactApplication,
                        "VIDEO_CONSULTATIONS.EVENTS.ACCEPTED"
                )
            }
            "VIDEO_CONSULTATIONS.LAUNCH_TYPES.STOPPED" -> {
                VideoConsultationModule.setLaunchType("VIDEO_CONSULTATIONS.LAUNCH_TYPES.STOPPED")
                // Both calls go through the React context's current activity, so they do nothing
                // when there is no React context or activity; finishAffinity also ends activities
                // below it in the task that share its affinity.
                reactInstanceManager.currentReactContext?.currentActivity?.finish()
                reactInstanceManager.currentReactContext?.currentActivity?.finishAffinity()
            }
            "VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL" -> {
                VideoConsultationModule.setLaunchType("VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL")
            }
        }
    }

    private fun showOverKeyguard() {
        // API 27 and later use the activity methods, but the deprecated window flags below are
        // still added on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // No callback is passed, so whether the keyguard was actually dismissed or the request
            // was cancelled is not observed.
            keyguardManager.requestDismissKeyguard(this, null)
        }
        // FLAG_KEEP_SCREEN_ON keeps the display on while this window is visible and is not cleared
        // anywhere in this class.
        @Suppress("DEPRECATION") window.addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    /**
     * Returns the name of the main component registered from JavaScript. This is used to schedule
     * rendering of the component.
     */
    override fun getMainComponentName(): String? {
        return "Cyrus"
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {
        // The root view becomes RNGestureHandlerEnabledRootView instead of the default
        // ReactRootView.
        return object : ReactActivityDelegate(this, mainComponentName) {
            override fun createRootView(): ReactRootView? {
                return RNGestureHandlerEnabledRootView(this@MainActivity)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Each change goes out as an implicit broadcast with action onConfigurationChanged and the
        // Configuration in the newConfig extra, for any receiver registered for that action.
        sendBroadcast(Intent("onConfigurationChanged").apply {
            putExtra("newConfig", newConfig)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState means the superclass restores no saved state
        // when the activity is recreated.
        super.onCreate(null)

        showOverKeyguard()

        // Set before the launch intent is handled; getMainActivity throws NullPointerException
        // until the first onCreate has run and again once this activity is destroyed.
        currentActivity = this
        val intent = getIntent()
        setLaunchType(intent)

        // The splash drawable is found by name at run time; getIdentifier returns 0 if no such
        // drawable exists.
        @Suppress("DEPRECATION")
        RNBootSplash.init(resources.getIdentifier("@drawable/bootsplash_us", "drawable", packageName), this)

        window.setFormat(PixelFormat.RGBX_8888)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The identity check stops an older instance, destroyed late, from clearing a newer
        // instance that its own onCreate already stored.
        if (currentActivity === this) {
            currentActivity = null
        }
        val resourceManager = RingerServiceResourceManager.getInstance()
        // When the activity semaphore has no free permit, exactly one is released; when a permit
        // is already free, nothing changes.
        if (resourceManager.getSemActivity().availablePermits() < 1) {
            resourceManager.getSemActivity().release(1)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Branch sees the new intent before setLaunchType reads the same intent's launch type.
        RNBranchModule.onNewIntent(intent)
        setLaunchType(intent)
    }

    override fun onPause() {
        // Hides Preview areas while the app is not in focus.
        // So once the user leave the app it cannot be screenshot from the recents tab
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onPause()
    }

    /**
     * Removes hides feature to allow the app to be screenshot when it is in focus
     */
    override fun onResume() {
        super.onResume()
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onStart() {
        super.onStart()
        // getIntent still returns the intent that created the activity, because onNewIntent never
        // calls setIntent, so the session uses that first intent's data.
        RNBranchModule.initSession(getIntent().getData(), this)
    }

    companion object {
        @JvmStatic
        fun createStopIntent(context: Context): Intent {
            val intent = Intent(context, MainActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets callers that are not activities, such as services, start
            // it; the extra selects the STOPPED branch of setLaunchType.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(
                    "launch-type",
                    "VIDEO_CONSULTATIONS.LAUNCH_TYPES.STOPPED"
            )
            return intent
        }

        /**
         * Holds a strong reference to the latest created instance, set in onCreate and cleared in
         * onDestroy.
         */
        private var currentActivity: Activity? = null

        fun getMainActivity(): Activity {
            return currentActivity!!
        }
    }
}
