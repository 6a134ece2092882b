/*
 * A native module that lets JavaScript call selectLayer, which it forwards to the currently
 * registered DigitalTwinBridgeManager. It also lets native code send device events back to
 * JavaScript through a static context that the latest constructed module stores.
 */
package com.belvevia.cyrus.digitaltwinbridge

import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule

class DigitalTwinBridgeModule(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {

    companion object {
        const val REACT_CLASS = "DigitalTwinBridge"
        /**
         * Overwritten by each new module; while it is null, emitDeviceEvent drops events without
         * error.
         */
        private var reactContext: ReactApplicationContext? = null

        fun emitDeviceEvent(eventName: String, eventData: WritableMap?) {
            reactContext
                ?.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                ?.emit(eventName, eventData)
        }
    }

    init {
        reactContext = context
    }

    @ReactMethod
    fun selectLayer(layer: String) {
        DigitalTwinBridgeManager.instance?.selectLayer(layer)
    }

    override fun getName() = REACT_CLASS
}
