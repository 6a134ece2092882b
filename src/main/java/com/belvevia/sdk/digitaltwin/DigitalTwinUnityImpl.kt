/*
 * Wraps one shared CustomUnityPlayer behind DigitalTwinApi and forwards lifecycle events and
 * avatar commands to it. The player is held in a companion-object field, so it outlives any single
 * instance of this class. create either builds the player or rebinds the existing one to a new
 * activity and output, and destroy quits it and clears the field. Every other method calls the
 * player only when that field is non-null; otherwise it logs an error or warning and does nothing.
 * load turns one DigitalTwin request into layer, organ colour, texture and gender calls, in that
 * order.
 */
package com.belvevia.sdk.digitaltwin

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Configuration
import android.view.ViewGroup
import androidx.annotation.FloatRange
import com.ralmetix.babylonapp.CustomUnityPlayer
import com.belvevia.sdk.core.logging.BabyLog
import com.belvevia.sdk.digitaltwin.domain.output.UnityPlayerOutput
import com.belvevia.sdk.digitaltwin.domain.request.BodyPartAppearance
import com.belvevia.sdk.digitaltwin.domain.request.DigitalTwin
import com.belvevia.sdk.digitaltwin.domain.request.DigitalTwinLayerType
import com.belvevia.sdk.digitaltwin.domain.request.Gender
import com.belvevia.sdk.digitaltwin.domain.request.TutorialType
import com.belvevia.sdk.digitaltwin.domain.response.Organ
import com.belvevia.sdk.digitaltwin.domain.response.PlayerData
import com.belvevia.sdk.digitaltwin.internal.InternalPlayerData
import com.belvevia.sdk.digitaltwin.mapper.toUnityOrgan
import javax.inject.Inject

internal class DigitalTwinUnityImpl @Inject constructor(
    private val babyLog: BabyLog
) : DigitalTwinApi {

    /**
     * Records the last value passed to setActive and is read back by isActive.
     */
    private var active = false

    companion object {
        /**
         * Lives in the companion object, so all instances of this class share one player until
         * destroy clears it.
         */
        private var customUnityPlayer: CustomUnityPlayer? = null
    }

    /**
     * The cast requires the application context to be a ContextWrapper, or it throws
     * ClassCastException. When the player is reused, it is pointed at the new activity and output
     * and asked to reset. The same object is returned either way.
     */
    override fun create(activity: Activity, unityPlayerOutput: UnityPlayerOutput): ViewGroup {
        val instance = customUnityPlayer
        return if (instance == null) {
            babyLog.d("Created new Unity player.")
            val customPlayerInstance =
                CustomUnityPlayer(activity.applicationContext as ContextWrapper, unityPlayerOutput).apply {
                    setActivity(activity)
                }
            // Stored before it is returned, so later calls and a second create reuse this player
            // instead of building another.
            customUnityPlayer = customPlayerInstance
            customPlayerInstance
        } else {
            babyLog.d("Used existing Unity player.")
            instance.apply {
                setActivity(activity)
                this.setBabylonInterface(unityPlayerOutput)
                // Runs after the new activity and output are bound, so whatever follows the reset
                // goes to the current caller.
                this.requestUnityReset()
            }
        }
    }

    override fun setActive(value: Boolean) {
        if (value) {
            customUnityPlayer?.apply {
                babyLog.d("Unity player resumed.")
                resume()
                requestFocus()
            } ?: babyLog.e("Custom Unity player is null. Failed to resume life cycle.")
        } else {
            customUnityPlayer?.apply {
                babyLog.d("Unity player paused.")
                pause()
            } ?: babyLog.e("Custom Unity player is null. Failed to pause life cycle.")
        }

        // Set even when the player is null and no resume or pause ran, so isActive reports the
        // requested state rather than the player's.
        active = value
    }

    override fun destroy() {
        customUnityPlayer?.apply {
            babyLog.d("Unity player quit.")
            quit()
            // Clearing the field after quit makes the next create build a fresh player instead of
            // reusing the quit one.
            customUnityPlayer = null
        } ?: babyLog.e("Custom Unity player is null. Failed to destroy.")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        customUnityPlayer?.apply {
            babyLog.d("Unity player window focus changed to $hasFocus")
            windowFocusChanged(hasFocus)
        } ?: babyLog.e("Custom Unity player is null. Failed to set window focus.")
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        customUnityPlayer?.apply {
            babyLog.d("Unity player configuration changed.")
            configurationChanged(configuration)
        } ?: babyLog.e("Custom Unity player is null. Failed to set configuration change.")
    }

    override fun onLowMemory() {
        customUnityPlayer?.apply {
            babyLog.d("Unity player low memory.")
            lowMemory()
        } ?: babyLog.e("Custom Unity player is null. Failed to process low memory request.")
    }

    override fun requestCurrentLayer() {
        customUnityPlayer?.apply {
            babyLog.d("Request current avatar layer")
            requestSelectedLayer()
        } ?: babyLog.e("Custom Unity player is null. Failed to request current selected layer.")
    }

    override fun requestPerformanceData() {
        customUnityPlayer?.requestPerformanceData()
            ?: babyLog.e("Custom Unity player is null. Could not request performance data")
    }

    override fun resetBodyPartSelection() {
        customUnityPlayer?.apply {
            babyLog.d("Unity player reset organ selection.")
            deselectOrgan()
        } ?: babyLog.e("Custom Unity player is null. Failed to reset organ selection.")
    }

    override fun abortTutorial() {
        customUnityPlayer?.apply {
            babyLog.d("Stopping active tutorial")
            stopActiveTutorial()
        } ?: babyLog.e("Custom Unity player is null. Failed to abort tutorial.")
    }

    override fun isActive(): Boolean = active

    /**
     * Returns null in three cases: the id is not recognised, the organ is not supported, or the
     * organ is supported but has no branch below. Only those ten organs can produce a result.
     */
    override fun getBodyPartForId(id: String): Organ? {
        val bodyPart = PlayerData.Organ.organFromId(id)
        if (bodyPart == null || !PlayerData.Organ.isOrganSupported(bodyPart)) {
            return null
        }

        return when (bodyPart) {
            PlayerData.Organ.BRAIN -> Organ.Brain
            PlayerData.Organ.THYROID -> Organ.Thyroid
            PlayerData.Organ.HEART -> Organ.Heart
            PlayerData.Organ.LUNGS -> Organ.Lungs
            PlayerData.Organ.STOMACH -> Organ.Stomach
            PlayerData.Organ.LIVER -> Organ.Liver
            PlayerData.Organ.BOWELS -> Organ.Bowels
            PlayerData.Organ.PANCREAS -> Organ.Pancreas
            PlayerData.Organ.KIDNEYS -> Organ.Kidneys
            PlayerData.Organ.BLADDER -> Organ.Bladder
            else -> null
        }
    }

    /**
     * Each of the three groups of steps checks the player separately. A null player skips each
     * step with its own log line instead of stopping the whole method.
     */
    override fun load(digitalTwin: DigitalTwin) {
        val layerType = digitalTwin.layerType
        babyLog.d("Select avatar layer: $layerType")
        val currentCustomUnityPlayer = customUnityPlayer
        if (currentCustomUnityPlayer != null) {
            // A layer type not listed here sends no selectLayer call. The same holds for a
            // Muscular value that is none of the three subtypes, and no log line marks it.
            if (layerType is DigitalTwinLayerType.Organs) {
                currentCustomUnityPlayer.selectLayer(PlayerData.LayerType.ORGAN)
            } else if (layerType is DigitalTwinLayerType.Skeletal) {
                currentCustomUnityPlayer.selectLayer(PlayerData.LayerType.SKELETAL)
            } else if (layerType is DigitalTwinLayerType.Muscular) {
                if (layerType is DigitalTwinLayerType.Muscular.Superficial) {
                    currentCustomUnityPlayer.selectLayer(PlayerData.LayerType.MUSCULAR_SUPERFICIAL)
                } else if (layerType is DigitalTwinLayerType.Muscular.Intermediate) {
                    currentCustomUnityPlayer.selectLayer(PlayerData.LayerType.MUSCULAR_INTERMEDIATE)
                } else if (layerType is DigitalTwinLayerType.Muscular.Deep) {
                    currentCustomUnityPlayer.selectLayer(PlayerData.LayerType.MUSCULAR_DEEP)
                }
            }
        } else {
            babyLog.w("Custom Unity player is null. Failed to set avatar layer to: $layerType")
        }

        // Only body parts with a non-null color are included. With two entries where one has a
        // null color, the map has one entry. If two organs map to the same Unity organ, toMap
        // keeps the later one.
        val organColors = digitalTwin.bodyParts
            .mapNotNull { (organ, bodyPartConfig) ->
                bodyPartConfig.color?.let { color -> organ.toUnityOrgan() to color }
            }.toMap()

        customUnityPlayer?.apply {
            babyLog.d("Set Organ colors")
            setOrganColours(organColors)
        } ?: babyLog.e("Custom Unity player is null. Failed to set organ colors.")

        // Unlike the colour map, every body part gets an entry here. The value is true only for
        // Textured, so any other appearance is sent as false.
        val organTextureEnabled = digitalTwin.bodyParts
            .map { (organ, bodyPart) -> organ.toUnityOrgan() to (bodyPart.appearance == BodyPartAppearance.Textured) }
            .toMap()

        customUnityPlayer?.apply {
            babyLog.d("Set Organ texture")
            setOrganTextureVisibility(organTextureEnabled)
        } ?: babyLog.e("Custom unity player is null. Failed to set organ texture visibility.")

        val avatarGender = digitalTwin.gender
        babyLog.d("Set avatar gender: $avatarGender")
        val customUnityPlayer1 = customUnityPlayer
        if (customUnityPlayer1 != null) {
            // A gender other than Male or Female sends nothing and logs nothing beyond the earlier
            // debug line.
            if (avatarGender is Gender.Male) {
                customUnityPlayer1.setAvatarGender(InternalPlayerData.Gender.MALE)
            } else if (avatarGender is Gender.Female) {
                customUnityPlayer1.setAvatarGender(InternalPlayerData.Gender.FEMALE)
            }
        } else {
            babyLog.w("Custom Unity player is null. Failed to set gender to: ${avatarGender}")
        }
    }

    override fun startTutorial(tutorialType: TutorialType) {
        customUnityPlayer?.apply {
            // Choosing TapBodyPart converts its body part with toUnityOrgan before the player
            // starts the selection tutorial.
            when (tutorialType) {
                is TutorialType.TapBodyPart -> startSelectionTutorial(tutorialType.bodyPart.toUnityOrgan())
                is TutorialType.PinchToZoom -> startPinchZoomTutorial()
            }
        } ?: babyLog.e("Custom Unity player is null. Failed to start tutorial: $tutorialType")
    }

    /**
     * FloatRange is a lint annotation and is not checked at runtime. Values outside 0 to 1 are
     * passed through unchanged.
     */
    override fun setScreenBounds(
        @FloatRange(from = 0.0, to = 1.0) paddingTopPercentage: Float,
        @FloatRange(from = 0.0, to = 1.0) avatarPercentage: Float
    ) {
        customUnityPlayer?.apply {
            setScreenBounds(paddingTopPercentage, avatarPercentage)
        } ?: babyLog.e("Custom Unity player is null. Failed to set screen bounds.")
    }
}
