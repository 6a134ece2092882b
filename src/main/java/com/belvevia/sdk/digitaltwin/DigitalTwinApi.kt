package com.belvevia.sdk.digitaltwin

import android.app.Activity
import android.content.res.Configuration
import android.view.ViewGroup

import androidx.annotation.FloatRange

import com.belvevia.sdk.digitaltwin.domain.output.UnityPlayerOutput
import com.belvevia.sdk.digitaltwin.domain.request.DigitalTwin
import com.belvevia.sdk.digitaltwin.domain.request.TutorialType
import com.belvevia.sdk.digitaltwin.domain.response.Organ

/**
 * The DigitalTwinSdk sample calls create before load and then adds the returned view to a layout.
 * The host activity must forward onLowMemory, onWindowFocusChanged and onConfigurationChanged to
 * the player itself. getBodyPartForId returns null when no organ matches, so callers must handle
 * that case. In setScreenBounds both values are fractions, so 0.25 means 25 percent. FloatRange is
 * only a lint check, so values outside 0 to 1 are not rejected at runtime by the annotation.
 */
interface DigitalTwinApi {

    /**
     * Instantiates and returns the DigitalTwin's view.
     */
    fun create(activity: Activity, unityPlayerOutput: UnityPlayerOutput): ViewGroup

    /**
     * Primary way to initialise the view.
     */
    fun load(digitalTwin: DigitalTwin)

    /**
     * This API will send the current layer. Can be listened to via the [DigitalTwinEventsOutput.onCurrentLayer] method call.
     */
    fun requestCurrentLayer()

    /**
     * Clears the current body part selection.
     */
    fun resetBodyPartSelection()

    /**
     * This API will start the tutorial specified by you.
     * Can be listened to via the [DigitalTwinEventsOutput.onTutorialStarted] and [DigitalTwinEventsOutput.onTutorialFinished] method call.
     */
    fun startTutorial(tutorialType: TutorialType)

    /**
     * this will check if a particular tutorial is running then you can interrupt it.
     * Can be listened to via the [DigitalTwinEventsOutput.onTutorialAborted] method call.
     */
    fun abortTutorial()

    /**
     * Takes in the body part ID and return the [Organ] object
     */
    fun getBodyPartForId(id: String): Organ?

    /**
     * This API will send a response that can be listened to via the [DigitalTwinEventsOutput.onPerformanceData] method call.
     */
    fun requestPerformanceData()

    /**
     * @param paddingTopPercentage [0 to 1] how much space the padding top must have in percentage.
     * @param avatarPercentage [0 to 1] how much space the character must have in percentage relative to the screen.
     */
    fun setScreenBounds(@FloatRange(from = 0.0, to = 1.0) paddingTopPercentage: Float, @FloatRange(from = 0.0, to = 1.0) avatarPercentage: Float)

    /**
     * Certain lifecycle events need to be relayed to the underlying player ...
     */
    fun onLowMemory()

    /**
     * Certain lifecycle events need to be relayed to the underlying player ...
     */
    fun onWindowFocusChanged(hasFocus: Boolean)

    /**
     * Certain lifecycle events need to be relayed to the underlying player ...
     */
    fun onConfigurationChanged(configuration: Configuration)

    /**
     * Destroying the view should result in any resources it has being released. Useful to have all
     * this logic contained to a single place, and hide that complexity from the client.
     */
    fun destroy()

    /**
     * Sets whether the internal player will be active or not.
     */
    fun setActive(isActive: Boolean)

    /**
     * @return true if the player is active. False otherwise.
     */
    fun isActive(): Boolean
}
