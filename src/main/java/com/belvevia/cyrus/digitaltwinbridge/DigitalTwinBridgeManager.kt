/*
 * Exposes a native fragment to React Native as a view. Each FrameLayout it creates gets the view
 * of a newly added DigitalTwinWrapperFragment, and the manager keeps only a weak reference to the
 * latest fragment. The avatarGender and highlightedOrgans props and the module's selectLayer calls
 * all go to that one tracked fragment, so with several views only the newest one receives them.
 * The static instance lets the module reach the manager, and calls that arrive with no live
 * fragment are silently ignored.
 */
package com.belvevia.cyrus.digitaltwinbridge

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity

import com.belvevia.cyrus.digitaltwinbridge.ui.DigitalTwinWrapperFragment
import com.belvevia.cyrus.digitaltwinbridge.utils.DigitalTwinMapperUtils
import com.belvevia.sdk.digitaltwin.domain.request.Gender
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp

import java.lang.ref.WeakReference

class DigitalTwinBridgeManager(
    private val reactContext: ReactApplicationContext
) : SimpleViewManager<FrameLayout>() {

    /**
     * Weak, so this reference alone does not keep a removed fragment alive; get() returns null
     * once the fragment has been collected.
     */
    @get:VisibleForTesting
    var digitalTwinFragmentWeakRef: WeakReference<DigitalTwinWrapperFragment>? = null
        private set

    init {
        instance = this
    }

    companion object {
        const val REACT_CLASS = "DigitalTwinBridge"
        /**
         * Set by the init block and by createViewInstance, cleared in onDropViewInstance, and read
         * by DigitalTwinBridgeModule.selectLayer.
         */
        var instance: DigitalTwinBridgeManager? = null
    }

    override fun getName(): String = REACT_CLASS

    override fun createViewInstance(context: ThemedReactContext): FrameLayout {
        // Registered again for each view, as onDropViewInstance clears it
        instance = this
        val frameLayout = FrameLayout(context)
        // May be null, for example when the current activity is not an AppCompatActivity and no
        // transaction runs; the FrameLayout is then returned empty.
        val digitalTwinFragmentView = createDigitalTwinFragmentView()
        if (digitalTwinFragmentView != null) {
            frameLayout.addView(
                digitalTwinFragmentView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }

        return frameLayout
    }

    private fun createDigitalTwinFragmentView(): View? {
        val digitalTwinWrapperFragment = DigitalTwinWrapperFragment()
        // The reference is replaced even if no fragment manager is available, so later props
        // target this fragment in any case.
        digitalTwinFragmentWeakRef = WeakReference(digitalTwinWrapperFragment)
        val fragmentManager = (reactContext.currentActivity as? AppCompatActivity)
            ?.supportFragmentManager

        // Added with a tag but no container id, so the fragment manager places its view in no
        // layout; createViewInstance attaches it to the FrameLayout instead.
        fragmentManager
            ?.beginTransaction()
            ?.add(digitalTwinWrapperFragment, "DIGITAL_TWIN")
            ?.commitAllowingStateLoss()

        // Run the transaction now so the fragment has created its view before it is returned
        fragmentManager?.executePendingTransactions()
        return digitalTwinWrapperFragment.view
    }

    fun selectLayer(layer: String) {
        digitalTwinFragmentWeakRef
            ?.get()
            ?.setDigitalTwinLayer(DigitalTwinMapperUtils.mapDigitalTwinLayer(layer))
    }

    @VisibleForTesting
    fun setDigitalTwinFragmentView(
        digitalTwinWrapperFragment: DigitalTwinWrapperFragment
    ) {
        digitalTwinFragmentWeakRef = WeakReference(digitalTwinWrapperFragment)
    }

    @ReactProp(name = "avatarGender")
    fun setGender(view: FrameLayout, gender: String) {
        digitalTwinFragmentWeakRef
            ?.get()
            ?.setGender(
                when (gender) {
                    "male" -> Gender.Male
                    else -> Gender.Female
                }
            )
    }

    @ReactProp(name = "highlightedOrgans")
    fun setHighlightedOrgans(view: FrameLayout, highlightedOrgans: ReadableArray) {
        digitalTwinFragmentWeakRef
            ?.get()
            ?.setHighlightedOrgans(highlightedOrgans)
    }

    override fun onDropViewInstance(view: FrameLayout) {
        super.onDropViewInstance(view)
        val trackedFragment = digitalTwinFragmentWeakRef?.get()
        // Skips cleanup when the tracked fragment's view sits in another FrameLayout, which
        // belongs to a newer view; instance is then left set. A fragment that has no view is still
        // removed.
        if (trackedFragment?.view != null && trackedFragment.view?.parent !== view) return
        digitalTwinFragmentWeakRef?.get()?.let {
            val fragmentManager = (reactContext.currentActivity as? AppCompatActivity)
                ?.supportFragmentManager
            fragmentManager
                ?.beginTransaction()
                ?.remove(it)
                ?.commitAllowingStateLoss()
            // Runs the removal immediately instead of leaving it queued for later.
            fragmentManager
                ?.executePendingTransactions()
        }

        digitalTwinFragmentWeakRef?.clear()
        digitalTwinFragmentWeakRef = null
        // After this, the module's selectLayer does nothing until another view is created.
        instance = null
    }
}
