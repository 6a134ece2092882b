/*
 * Drives the DigitalTwinBridge view manager through the React instance the way JavaScript does,
 * and checks what reaches the shared Unity player, rebuilt by commands() into readable strings.
 * Each test starts the app against the stub backend, destroys any Unity player left by an earlier
 * test, and builds MainActivity on a locked keyguard before it creates views. The sent-message log
 * is cleared between steps, so each assertion sees only the commands of one step. Props and layer
 * selections reach Unity only after the player has called arDataRequest(1).
 */
package com.belvevia.cyrus

import android.app.KeyguardManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.belvevia.sdk.digitaltwin.DigitalTwinSdk
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.ralmetix.babylonapp.CustomUnityPlayer
import com.unity3d.player.UnityPlayer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The 3-D body view as JavaScript uses it through the DigitalTwinBridge, in MainActivity. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DigitalTwinBridgeTest {

    private lateinit var react: ReactInstanceManager
    private lateinit var activity: AppCompatActivity

    @Before
    fun startTheApp() {
        val app = AppStart.againstStubBackend()
        // One Unity player is shared per process: start each test without one
        DigitalTwinSdk.apiInstance.destroy()
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        react = (app as ReactApplication).reactNativeHost.reactInstanceManager
        // Drops the messages sent while the activity came up, so a test's first commands() call
        // sees only what its own steps sent.
        UnityPlayer.clearSentMessages()
    }

    @Test
    fun theViewHostsUnityAndItsPropsReachItOnceStarted() {
        // Creating the view puts the process-wide CustomUnityPlayer into the view's
        // digital_twin_container and binds it to the current activity.
        val view = react.createView("DigitalTwinBridge") as FrameLayout
        val player = CustomUnityPlayer.instance
        assertSame(view.findViewById<FrameLayout>(R.id.digital_twin_container), player.parent)
        assertSame(activity, player.activity)
        // Creating the view alone sends these two commands.
        assertEquals(listOf("113:0.16505441;0.78494555", "112"), commands())
        UnityPlayer.clearSentMessages()

        react.setViewProp("DigitalTwinBridge", view, "avatarGender", "female")
        react.setViewProp("DigitalTwinBridge", view, "highlightedOrgans",
            organs("heart" to "Alert", "prostate" to "ok"))
        // Props set before the player's data request send nothing yet. They are held and sent once
        // arDataRequest(1) runs below.
        assertEquals(listOf<String>(), commands())
        player.arDataRequest(1)
        // After the request, the held props go out in one batch, and the status "Alert" arrives
        // lower-cased as "alert".
        assertEquals(listOf("111:0", "115:2:alert", "122:2:1", "114:1"), commands())
        val loading = view.findViewById<FrameLayout>(R.id.loading_container)
        assertEquals(View.VISIBLE, loading.visibility)
        // The loading overlay is visible right after the data request and is hidden by a task that
        // runs within 300 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.GONE, loading.visibility)

        UnityPlayer.clearSentMessages()
        // Changing only the gender after the start resends the layer and organ commands too. Only
        // the last command's parameter changes, from 1 to 0.
        react.setViewProp("DigitalTwinBridge", view, "avatarGender", "male")
        assertEquals(listOf("111:0", "115:2:alert", "122:2:1", "114:0"), commands())
    }

    @Test
    fun javaScriptSelectsALayer() {
        react.createView("DigitalTwinBridge")
        // A layer selection is forwarded only after the player has requested data, so the request
        // comes first and its commands are then cleared.
        CustomUnityPlayer.instance.arDataRequest(1)
        UnityPlayer.clearSentMessages()
        react.invokeNativeMethod("DigitalTwinBridge", "selectLayer", "skeletal")
        // "skeletal" is sent as parameter 1 of the first command, followed by the same trailing
        // command that a prop change sends.
        assertEquals(listOf("111:1", "114:0"), commands())
    }

    @Test
    fun tapsOnTheBodyReachJavaScript() {
        react.createView("DigitalTwinBridge")
        UnityPlayer.clearSentMessages()
        // These requests travel from Unity to JavaScript: parameter "2" becomes the organ name
        // HEART in the event, and "112" is the only command sent back.
        CustomUnityPlayer.instance.arDataRequest(13, "2")
        CustomUnityPlayer.instance.arDataRequest(15)
        assertEquals(listOf("ON_ORGAN_TAPPED {organName=HEART}", "ON_DIGITAL_TWIN_LAYER_FAB_TAPPED {}"),
            react.emittedEvents.map { "${it.name} ${(it.data as ReadableMap).toHashMap()}" })
        assertEquals(listOf("112"), commands())
    }

    @Test
    fun javaScriptReachesOnlyAViewThatExists() {
        val view = react.createView("DigitalTwinBridge") as FrameLayout
        CustomUnityPlayer.instance.arDataRequest(1)
        // Dropping the view also removes the DIGITAL_TWIN fragment, so the selection below reaches
        // no player.
        react.dropView("DigitalTwinBridge", view)
        assertNull(activity.supportFragmentManager.findFragmentByTag("DIGITAL_TWIN"))
        UnityPlayer.clearSentMessages()
        react.invokeNativeMethod("DigitalTwinBridge", "selectLayer", "muscular_deep")
        assertEquals(listOf<String>(), commands())
        // A view created again takes the layer from JavaScript again
        react.createView("DigitalTwinBridge")
        // A newly created view needs a fresh data request before it accepts a selection.
        // "muscular_deep" then maps to parameter 4.
        CustomUnityPlayer.instance.arDataRequest(1)
        UnityPlayer.clearSentMessages()
        react.invokeNativeMethod("DigitalTwinBridge", "selectLayer", "muscular_deep")
        assertEquals(listOf("111:4", "114:0"), commands())

        // No current activity: the view stays empty
        react.currentReactContext.onHostDestroy()
        // After onHostDestroy there is no current activity, so the created view gets no children.
        assertEquals(0, (react.createView("DigitalTwinBridge") as FrameLayout).childCount)
    }

    /**
     * Builds the organs prop in the shape JavaScript sends it: an array of maps, each with "key"
     * and "status" strings.
     */
    private fun organs(vararg keyStatus: Pair<String, String>) = JavaOnlyArray().apply {
        keyStatus.forEach { (key, status) ->
            pushMap(JavaOnlyMap().apply { putString("key", key); putString("status", status) })
        }
    }

    /** The commands sent to Unity, each as "code" or "code:parameter". */
    private fun commands(): List<String> {
        val result = mutableListOf<String>()
        var current = StringBuilder()
        var separator = ""
        // StartReceiveNativeCall begins a command whose code is the message text, and
        // EndReceiveNativeCall completes it. Only the first ReceiveNativeCallData gets the ":"
        // separator, because separator is reset after that append, so any later data messages are
        // joined with nothing between them. A command with no data stays the bare code, for
        // example "112".
        for (message in UnityPlayer.getSentMessages()) {
            when (message.methodName) {
                "StartReceiveNativeCall" -> current = StringBuilder(message.message).also { separator = ":" }
                "ReceiveNativeCallData" -> current.append(separator).append(message.message).also { separator = "" }
                "EndReceiveNativeCall" -> result += current.toString()
            }
        }
        return result
    }
}
