/*
 * Embeds the SDK's Unity avatar view in this fragment, passes the fragment's lifecycle,
 * configuration, memory and window-focus events to DigitalTwinApi, and sends two player callbacks
 * to React Native. Gender, layer and highlighted organs are kept in fields. When Unity reports
 * startup complete, loadDigitalTwin pushes them and sets hasDigitalTwinBeenSetup, and from then on
 * each setter reloads the whole twin. The setters and loadDigitalTwin are @Synchronized on the
 * fragment, so a load never sees a half-applied change. Every SDK call goes through a nullable
 * reference, so calls made before onCreate do nothing.
 */
package com.belvevia.cyrus.digitaltwinbridge.ui

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment

import com.belvevia.cyrus.MainActivity
import com.belvevia.cyrus.R
import com.belvevia.cyrus.digitaltwinbridge.DigitalTwinBridgeModule
import com.belvevia.cyrus.digitaltwinbridge.utils.DigitalTwinMapperUtils
import com.belvevia.sdk.digitaltwin.DigitalTwinApi
import com.belvevia.sdk.digitaltwin.DigitalTwinSdk
import com.belvevia.sdk.digitaltwin.domain.output.UnityPlayerOutput
import com.belvevia.sdk.digitaltwin.domain.request.BodyPartAppearance
import com.belvevia.sdk.digitaltwin.domain.request.BodyPartConfig
import com.belvevia.sdk.digitaltwin.domain.request.DigitalTwin
import com.belvevia.sdk.digitaltwin.domain.request.DigitalTwinLayerType
import com.belvevia.sdk.digitaltwin.domain.request.Gender
import com.belvevia.sdk.digitaltwin.domain.response.Organ
import com.belvevia.sdk.digitaltwin.domain.response.PlayerData
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableArray

import java.util.HashMap

import timber.log.Timber

class DigitalTwinWrapperFragment : Fragment() {
    @VisibleForTesting
    var digitalTwinApi: DigitalTwinApi? = null
    @VisibleForTesting
    var hasDigitalTwinBeenSetup = false
    private var avatarGender: Gender = Gender.Male
    private var layerType: DigitalTwinLayerType = DigitalTwinLayerType.Organs
    /**
     * Replaced, never cleared in place, by setHighlightedOrgans.
     */
    private var bodyPartMap: MutableMap<Organ, BodyPartConfig> = HashMap()

    companion object {
        // Passed to setScreenBounds as the second argument, after the top padding value below; the
        // two sum to about 0.95.
        private const val AVATAR_PERCENTAGE = 0.78494555f
        private const val AVATAR_TOP_PADDING_PERCENTAGE = 0.16505441f
    }


    /**
     * Most callbacks only log; layer-button and organ taps are the only ones that emit React
     * Native device events.
     */
    private fun buildUnityOutput(): UnityPlayerOutput {

        return object : UnityPlayerOutput {
            override fun onAssetRequest(assetID: String) {
                Timber.d("onAssetRequest")
            }

            override fun onAvatarZoomedOut() {
                Timber.d("onAvatarZoomedOut")
            }

            override fun onEnterARMode() {
                Timber.d("onEnterARMode")
            }

            override fun onExitARMode() {
                Timber.d("onExitARMode")
            }

            override fun onLayersButtonTapped() {
                Timber.d("onLayersButtonTapped")
                // The event carries an empty map; listeners act on the event name alone.
                val data = Arguments.createMap()
                DigitalTwinBridgeModule.emitDeviceEvent("ON_DIGITAL_TWIN_LAYER_FAB_TAPPED", data)
            }

            override fun onOrganTapped(organKey: PlayerData.Organ) {
                Timber.d("onOrganTapped")
                val data = Arguments.createMap()
                data.putString("organName",organKey.name)
                DigitalTwinBridgeModule.emitDeviceEvent("ON_ORGAN_TAPPED",data)
                // Selection is reset after the event is emitted, so the tapped organ does not stay
                // selected in the player.
                digitalTwinApi?.resetBodyPartSelection()
            }

            override fun onRequestPerformanceDataResponse(performanceData: PlayerData.PerformanceData?) {
                Timber.d("onRequestPerformanceDataResponse")
            }

            override fun onRequestSelectedLayerResponse(layerType: PlayerData.LayerType) {
                Timber.d("onRequestSelectedLayerResponse")
            }

            override fun onRequestSelectedOrganResponse(bodyPart: PlayerData.Organ) {
                Timber.d("onRequestSelectedOrganResponse")
            }

            override fun onRequestSetAvatarVisibilityResponse(avatarVisible: Boolean) {
                Timber.d("onRequestSetAvatarVisibilityResponse")
            }

            override fun onSelectionTutorialComplete() {
                Timber.d("onSelectionTutorialComplete")
            }

            override fun onUnityCloseRequest() {
                Timber.d("onUnityCloseRequest")
            }

            override fun onUnityStartupComplete() {
                Timber.d("onUnityStartupComplete")
                // UI work runs on the main thread. The loading overlay is hidden 300 ms later, and
                // nothing is done if the view is gone by then.
                MainActivity.getMainActivity().runOnUiThread {
                    Handler().postDelayed({
                        this@DigitalTwinWrapperFragment.view?.findViewById<FrameLayout>(R.id.loading_container)?.visibility = View.GONE
                    }, 300)
                }
                // Runs at once on the callback's thread, not after the 300 ms delay, so the twin
                // loads while the overlay is still shown.
                loadDigitalTwin()
            }

            override fun onZoomTutorialComplete() {
                Timber.d("onZoomTutorialComplete")
            }
        }
    }


    @Synchronized
    private fun loadDigitalTwin() {
        // Sends a full snapshot of all three fields each time, so any single change resends
        // gender, layer and the whole organ map.
        digitalTwinApi?.load(DigitalTwin(avatarGender, layerType, bodyPartMap))

        hasDigitalTwinBeenSetup = true
    }

    private fun updateAvatarScreenBounds() {
        digitalTwinApi?.setScreenBounds(AVATAR_TOP_PADDING_PERCENTAGE, AVATAR_PERCENTAGE)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        digitalTwinApi?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.digitalTwinApi = DigitalTwinSdk.apiInstance
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.digital_twin_wrapper, container, false)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        digitalTwinApi?.onLowMemory()
    }

    override fun onPause() {
        // Requested before super.onPause; the reply arrives in onRequestPerformanceDataResponse,
        // which only logs it.
        digitalTwinApi?.requestPerformanceData()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Focus is reported as gained and any organ selection is cleared each time the fragment
        // resumes.
        digitalTwinApi?.onWindowFocusChanged(true)
        digitalTwinApi?.resetBodyPartSelection()
    }

    override fun onStart() {
        super.onStart()
        digitalTwinApi?.setActive(true)
    }

    override fun onStop() {
        // The player is made inactive before super.onStop, mirroring setActive(true) after
        // super.onStart.
        digitalTwinApi?.setActive(false)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // With no activity, no Unity view is created or added, but the focus listener and screen
        // bounds below are still set up.
        activity?.let { activity ->
            val digitalTwinView = digitalTwinApi?.create(activity, buildUnityOutput())
            // Detach the Unity view from any previous parent before adding it to this container
            (digitalTwinView?.parent as? ViewGroup)?.removeView(digitalTwinView)
            digitalTwinView?.setBackgroundColor(Color.WHITE)
            // requireView cannot throw here because onViewCreated runs only after onCreateView
            // returned a view.
            requireView().findViewById<FrameLayout>(R.id.digital_twin_container)
                .addView(digitalTwinView)
        }
        val windowFocusListener = object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                digitalTwinApi?.onWindowFocusChanged(hasFocus)
            }
        }
        // The listener is tied to whichever window's ViewTreeObserver the view is currently
        // attached to, and removed on detach so it does not stay registered on an old observer.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnWindowFocusChangeListener(windowFocusListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnWindowFocusChangeListener(windowFocusListener)
            }
        })
        // If the view is already attached, the attach callback will not fire for this attachment,
        // so the listener is registered directly.
        if (view.isAttachedToWindow) {
            view.viewTreeObserver.addOnWindowFocusChangeListener(windowFocusListener)
        }

        // Bounds are set once per view creation, after the Unity view has been added.
        updateAvatarScreenBounds()
    }


    @VisibleForTesting
    @Synchronized
    fun setDigitalTwinLayer(layerType: DigitalTwinLayerType) {
        this.layerType = layerType
        // Before setup, the new layer is only stored and goes out with the first load.
        if (hasDigitalTwinBeenSetup) {
            loadDigitalTwin()
        }
    }

    @Synchronized
    fun setGender(gender: Gender) {
        this.avatarGender = gender
        if (hasDigitalTwinBeenSetup) {
            loadDigitalTwin()
        }
    }

    @Synchronized
    fun setHighlightedOrgans(highlightedOrgans: ReadableArray) {
        // A fresh map means organs left out of the array lose their highlight; an empty array
        // clears all highlights.
        bodyPartMap = HashMap<Organ, BodyPartConfig>()
        highlightedOrgans.toArrayList().forEach {
            // Items that are not maps yield a null key and status; an entry is added only when
            // mapKeyToOrgan returns an organ.
            val organ = (it as? HashMap<String, Any?>?)

            val key = organ?.get("key") as? String?
            val status = organ?.get("status") as? String?
            DigitalTwinMapperUtils.mapKeyToOrgan(key)?.let { organ ->
                bodyPartMap.put(
                    organ,
                    BodyPartConfig(
                        DigitalTwinMapperUtils.mapOrganColor(status),
                        BodyPartAppearance.Textured
                    )
                )

            }
        }

        // The rebuilt map reaches the player only through this reload; before setup it waits for
        // the first load.
        if (hasDigitalTwinBeenSetup) {
            loadDigitalTwin()
        }
    }
}
