/*
 * Runs DigitalTwinApi against the Unity player wrapper under Robolectric and checks two things:
 * the commands it sends to Unity, and the UnityPlayerOutput callbacks it makes when Unity answers.
 * commands() rebuilds the chunked messages that UnityPlayer recorded into "code" or
 * "code:parameter" strings. recorder() turns every output callback into a "name arg..." string.
 * Each test starts the app, destroys any player left from before, builds a fresh activity and
 * clears the recorded messages, then drives the api and compares both lists.
 */
package com.belvevia.sdk.digitaltwin

import android.app.Activity
import android.content.res.Configuration
import com.belvevia.cyrus.AppStart
import com.belvevia.sdk.digitaltwin.domain.output.UnityPlayerOutput
import com.belvevia.sdk.digitaltwin.domain.request.BodyPartAppearance.Textured
import com.belvevia.sdk.digitaltwin.domain.request.BodyPartAppearance.Transparent
import com.belvevia.sdk.digitaltwin.domain.request.BodyPartConfig
import com.belvevia.sdk.digitaltwin.domain.request.DigitalTwin
import com.belvevia.sdk.digitaltwin.domain.request.DigitalTwinLayerType
import com.belvevia.sdk.digitaltwin.domain.request.Gender
import com.belvevia.sdk.digitaltwin.domain.request.TutorialType
import com.belvevia.sdk.digitaltwin.domain.response.Organ
import com.ralmetix.babylonapp.CustomUnityPlayer
import com.unity3d.player.UnityPlayer
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The SDK's DigitalTwinApi driving the Unity player wrapper, in the app as it starts. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DigitalTwinTest {

    private lateinit var api: DigitalTwinApi
    private lateinit var activity: Activity
    /**
     * Output callbacks in the order they arrive, each as the method name followed by its
     * arguments.
     */
    private val calls = mutableListOf<String>()
    private val output = recorder(calls)

    @Before
    fun startTheApp() {
        AppStart.againstStubBackend()
        api = DigitalTwinSdk.apiInstance
        // One player is shared per process: start each test without one
        api.destroy()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Cleared after setup so commands() sees only what the test itself sends.
        UnityPlayer.clearSentMessages()
    }

    @Test
    fun createBuildsOnePlayerThatIsResetWhenReusedUntilDestroyed() {
        val player = api.create(activity, output) as CustomUnityPlayer
        assertSame(player, CustomUnityPlayer.instance)
        assertSame(activity, player.activity)
        val other = Robolectric.buildActivity(Activity::class.java).setup().get()
        val otherCalls = mutableListOf<String>()
        // A second create returns the same player, moves it to the other activity and hands its
        // callbacks to the new output.
        assertSame(player, DigitalTwinSdk.apiInstance.create(other, recorder(otherCalls)))
        assertSame(other, player.activity)
        // Across the two creates only one command, 119, reaches Unity.
        assertEquals(listOf("119"), commands())
        // Code 2 from Unity reaches only the latest output, as onUnityCloseRequest; the first
        // recorder gets nothing.
        player.arDataRequest(2)
        assertEquals(listOf<String>(), calls)
        assertEquals(listOf("onUnityCloseRequest"), otherCalls)

        // destroy quits the player, so the next create must build a new one.
        api.destroy()
        assertTrue(player.hasQuit())
        assertNotSame(player, api.create(activity, output))
    }

    @Test
    fun loadSendsLayerColoursTexturesAndGender() {
        api.create(activity, output)
        api.load(DigitalTwin(Gender.Female, DigitalTwinLayerType.Muscular.Intermediate, mapOf(
            Organ.Heart to BodyPartConfig("alert", Textured), Organ.Liver to BodyPartConfig(null, Transparent)
        )))
        api.setScreenBounds(0.25f, 0.5f)
        // Worked example of load: the Muscular.Intermediate layer gives "111:3". The heart's
        // colour gives "115:2:alert"; the liver has no colour and sends none. The textures go in
        // one command, "122:2:1;5:0", with heart 2 as textured 1 and liver 5 as transparent 0.
        // Female gives "114:1", and setScreenBounds then sends "113:0.25;0.5".
        assertEquals(listOf("111:3", "115:2:alert", "122:2:1;5:0", "114:1", "113:0.25;0.5"), commands())
    }

    @Test
    fun tutorialsStartAndAbort() {
        api.create(activity, output)
        api.startTutorial(TutorialType.TapBodyPart(Organ.Kidneys))
        api.abortTutorial()
        api.startTutorial(TutorialType.PinchToZoom)
        api.abortTutorial()
        // Tapping the kidneys starts as "124:1;8" and aborts as "124:0;0". The pinch tutorial uses
        // code 125 with 1 to start and 0 to abort.
        assertEquals(listOf("124:1;8", "124:0;0", "125:1", "125:0"), commands())
    }

    @Test
    fun queriesReachUnityAndItsAnswersTheOutput() {
        val player = api.create(activity, output) as CustomUnityPlayer
        api.requestCurrentLayer()
        api.requestPerformanceData()
        // The current layer is asked for with code 118 and performance data with 123; neither
        // query carries a parameter.
        assertEquals(listOf("118", "123"), commands())
        // Unity's answers: code 17 with "1" comes out as the SKELETAL layer, and code 19 splits
        // into minimum, maximum and average frames per second, in that order.
        player.arDataRequest(17, "1")
        player.arDataRequest(19, "60;58.5;41.2")
        assertEquals(listOf("onRequestSelectedLayerResponse SKELETAL",
            "onRequestPerformanceDataResponse PerformanceData(minimumFPS=60.0, maximumFPS=58.5, averageFPS=41.2)"), calls)
        // Ids are matched ignoring case: "heart" gives Heart here and "BLADDER" gives Bladder
        // below.
        assertEquals(Organ.Heart, api.getBodyPartForId("heart"))
        assertFalse(api.isActive())
    }

    @Test
    fun resetBodyPartSelectionDeselectsInUnity() {
        api.create(activity, output)
        api.resetBodyPartSelection()
        assertEquals(listOf("112"), commands())
    }

    @Test
    fun lifecycleResumesAndPausesThePlayer() {
        val player = api.create(activity, output) as CustomUnityPlayer
        api.setActive(true)
        // setActive(true) resumes the player and setActive(false) pauses it; isActive follows
        // both.
        assertFalse(player.isPaused)
        assertTrue(api.isActive())
        api.onWindowFocusChanged(true)
        api.onConfigurationChanged(Configuration(activity.resources.configuration))
        api.onLowMemory()
        api.setActive(false)
        assertTrue(player.isPaused)
        assertFalse(api.isActive())
    }

    @Test
    fun withoutAPlayerEveryCallIsSkippedAndOnlySupportedOrgansAreFound() {
        // With no player, every call sends nothing, yet setActive still sets the state that
        // isActive reports.
        api.setActive(true)
        api.load(DigitalTwin(Gender.Male, DigitalTwinLayerType.Organs, mapOf(Organ.Heart to BodyPartConfig("ok", Textured))))
        api.setScreenBounds(0.1f, 0.8f)
        api.startTutorial(TutorialType.PinchToZoom)
        api.requestCurrentLayer()
        api.requestPerformanceData()
        api.resetBodyPartSelection()
        api.onLowMemory()
        api.destroy()
        assertEquals(listOf<String>(), commands())
        assertTrue(api.isActive())
        assertEquals(Organ.Bladder, api.getBodyPartForId("BLADDER"))
        // Neither id maps to an organ, so both give null.
        assertNull(api.getBodyPartForId("prostate"))
        assertNull(api.getBodyPartForId("spleen"))
    }

    @Test
    fun longParametersGoInChunksAndTutorialStopsOnlyWhileOneRuns() {
        val player = api.create(activity, output) as CustomUnityPlayer
        api.load(DigitalTwin(Gender.Male, DigitalTwinLayerType.Organs, mapOf(Organ.Brain to BodyPartConfig("c".repeat(300), Textured))))
        // Skips the layer command's start, data and end messages, then takes the four messages of
        // the colour command.
        val colours = UnityPlayer.getSentMessages().drop(3).take(4).map { it.methodName to it.message.length }
        // The colour parameter is "2:" plus 300 characters, 302 in all, so it goes as one chunk of
        // 256 and one of 46 between the start (code "115") and the empty end.
        assertEquals(listOf("StartReceiveNativeCall" to 3, "ReceiveNativeCallData" to 256,
            "ReceiveNativeCallData" to 46, "EndReceiveNativeCall" to 0), colours)
        UnityPlayer.clearSentMessages()

        // No tutorial is running, so this abort sends nothing.
        api.abortTutorial()
        api.startTutorial(TutorialType.PinchToZoom)
        // Code 21 ends the zoom tutorial with onZoomTutorialComplete, so the abort after it sends
        // nothing and only "125:1" stays.
        player.arDataRequest(21)
        api.abortTutorial()
        assertEquals(listOf("125:1"), commands())
        assertEquals(listOf("onZoomTutorialComplete"), calls)
    }

    @Test
    fun unityMessagesAreParsedAndBadOnesDropped() {
        val player = api.create(activity, output) as CustomUnityPlayer
        player.arDataRequest(19, "60;58.5;41.2;")
        player.arDataRequest(19, "60;58.5")
        player.arDataRequest(19, "60;fast;41.2")
        player.arDataRequest(13, "9")
        player.arDataRequest(13, "15")
        player.arDataRequest(13, "heart")
        player.arDataRequest(16, "0")
        player.arDataRequest(18, "1")
        player.arDataRequest(18, "2")
        player.arDataRequest(18, "yes")
        player.arDataRequest(17, "6")
        player.arDataRequest(3, "asset-7")
        player.arDataRequest(14)
        player.arDataRequest(10, "0")
        player.arDataRequest(99, "x")
        // Fifteen messages come in and seven reach the output. A trailing semicolon on the
        // performance data is accepted, but a short triple, a non-numeric triple, unknown codes
        // and unreadable ids or flags are dropped without any call.
        assertEquals(listOf(
            "onRequestPerformanceDataResponse PerformanceData(minimumFPS=60.0, maximumFPS=58.5, averageFPS=41.2)",
            "onOrganTapped BLADDER", "onRequestSelectedOrganResponse BRAIN",
            "onRequestSetAvatarVisibilityResponse true", "onRequestSetAvatarVisibilityResponse false",
            "onAssetRequest asset-7", "onAvatarZoomedOut"
        ), calls)
    }

    /** The commands sent to Unity, each as "code" or "code:parameter". */
    private fun commands(): List<String> {
        val result = mutableListOf<String>()
        var current = StringBuilder()
        // ":" goes only before the first data chunk of a command, so later chunks join straight on
        // and rebuild the long parameter.
        var separator = ""
        for (message in UnityPlayer.getSentMessages()) {
            // Every message must go to the NativeCommunication object, or the test fails here.
            assertEquals("NativeCommunication", message.gameObject)
            when (message.methodName) {
                "StartReceiveNativeCall" -> current = StringBuilder(message.message).also { separator = ":" }
                "ReceiveNativeCallData" -> current.append(separator).append(message.message).also { separator = "" }
                "EndReceiveNativeCall" -> result += current.toString()
            }
        }
        return result
    }

    /**
     * A dynamic proxy for UnityPlayerOutput that logs each call as its method name and the
     * toString of each argument, joined by spaces. It returns null, which fits only methods that
     * return nothing.
     */
    private fun recorder(into: MutableList<String>) = Proxy.newProxyInstance(
        UnityPlayerOutput::class.java.classLoader, arrayOf(UnityPlayerOutput::class.java)
    ) { _, method, args ->
        into += (listOf(method.name) + (args ?: emptyArray()).map { "$it" }).joinToString(" ")
        null
    } as UnityPlayerOutput
}
