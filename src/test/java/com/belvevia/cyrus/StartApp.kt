package com.belvevia.cyrus

import android.app.KeyguardManager
import com.belvevia.cyrus.videoconsultationmodule.PushNotificationInterceptor
import com.belvevia.cyrus.videoconsultationmodule.VideoConsultationModule
import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.stubbackend.StubBackend
import com.facebook.react.ReactApplication
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The app's start command (not part of the test run): starts the stub backend, creates
 * MainApplication from the manifest (which initialises the SDK) and MainActivity from the launcher
 * intent, as a phone does, and prints what happened:
 *
 *     mvn -B test -Dtest=StartApp [-DlaunchType=VIDEO_CONSULTATIONS.LAUNCH_TYPES.INCOMING_CALL]
 *         [-Dpush='{"item_type":"APPOINTMENT_START","item_id":"42"}']
 *
 * `launchType` is the launcher intent's "launch-type" extra; `push` is the data of a push message
 * that Firebase then delivers to the app's messaging service.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartApp {

    @Test
    fun start() {
        val app = AppStart.againstStubBackend()
        println("${app.javaClass.name} created; stub backend at https://localhost, client key ${StubBackend.clientKey()}")
        @Suppress("DEPRECATION")
        val config = runBlocking { BabylonSdk.coreSdkComponent.getSdkConfigUseCase().invoke() }
        println("SDK initialised, its config from the backend: $config")

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("launchType")?.let { launch.putExtra("launch-type", it) }
        // MainActivity asks to dismiss the keyguard without a callback; Robolectric's keyguard
        // stand-in calls that callback when nothing is locked, so the phone starts locked
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        val react = (app as ReactApplication).reactNativeHost.reactInstanceManager
        println("${activity.javaClass.name} ${activity.lifecycle.currentState} from $launch")
        println("React: component ${activity.reactActivityDelegate.mainComponentName}, launch type " +
            "${VideoConsultationModule.launchType}, current activity ${react.currentReactContext?.currentActivity}")

        System.getProperty("push")?.let { json ->
            @Suppress("UNCHECKED_CAST")
            val data = Gson().fromJson(json, Map::class.java) as Map<String, String>
            val service = Robolectric.buildService(PushNotificationInterceptor::class.java).create().get()
            service.onMessageReceived(RemoteMessage.Builder("push@localhost").setData(data).build())
            // A push the library did not take is an incoming call, handled on its own thread, which
            // first waits (up to 2.5 s) for JavaScript's localized strings
            val deadline = System.currentTimeMillis() + 5000
            while (service.receivedMessages.isEmpty() && shadowOf(app).peekNextStartedService() == null &&
                System.currentTimeMillis() < deadline
            ) {
                Thread.sleep(100)
            }
            println("Push $data: handled by the push library ${service.receivedMessages.size} time(s), " +
                "services started: ${generateSequence { shadowOf(app).nextStartedService }.toList()}")
        }
        shadowOf(android.os.Looper.getMainLooper()).idle() // events posted to the main thread
        println("Requests the backend served: ${StubBackend.requestLog()}")
        println("Events sent to JavaScript: ${react.emittedEvents}")
    }
}
