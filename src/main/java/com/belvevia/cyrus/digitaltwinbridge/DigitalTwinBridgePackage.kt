/*
 * Registers the bridge with React Native as one native module and one view manager, each built on
 * the same application context, and both report the name DigitalTwinBridge.
 */
package com.belvevia.cyrus.digitaltwinbridge

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager

class DigitalTwinBridgePackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> =
        listOf(DigitalTwinBridgeModule(reactContext))

    override fun createViewManagers(reactContext: ReactApplicationContext)
            : List<ViewManager<*, *>> = listOf(
        DigitalTwinBridgeManager(reactContext)
    )
}
