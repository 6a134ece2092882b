/*
 * React Native calls createNativeModules with its application context, and each call builds a new
 * list holding one new VideoConsultationModule bound to that context, so no module instance is
 * shared between calls.
 */
package com.belvevia.cyrus.videoconsultationmodule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Registers the VideoConsultation native module with React Native. The package adds no views.
 */
public class VideoConsultationReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new VideoConsultationModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager<?, ?>> createViewManagers(ReactApplicationContext reactContext) {
        // The shared immutable empty list; adding to it throws UnsupportedOperationException.
        return Collections.emptyList();
    }
}
