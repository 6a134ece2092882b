/*
 * Sets up the React Native host and app-wide libraries when the process starts. The host reads its
 * JavaScript bundle path from CodePush, turns developer support off, and appends two local
 * packages to the autolinked list. onCreate registers lifecycle callbacks, sets verbose logging,
 * and prepares native loading through SoLoader. It then creates the Branch instance and
 * initialises the Babylon SDK from stored preferences.
 */
package com.belvevia.cyrus

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.support.AppboyLogger
import com.belvevia.cyrus.digitaltwinbridge.DigitalTwinBridgePackage
import com.belvevia.cyrus.videoconsultationmodule.VideoConsultationReactPackage
import com.belvevia.sdk.core.BabylonSdk
import com.belvevia.sdk.core.config.domain.ClientConfig
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.soloader.SoLoader
import com.microsoft.appcenter.AppCenter
import com.microsoft.codepush.react.CodePush

import io.branch.rnbranch.RNBranchModule

import org.wonday.orientation.OrientationActivityLifecycle

class MainApplication : Application(), ReactApplication {

    private val reactNativeHost = object : ReactNativeHost(this) {
        override fun getUseDeveloperSupport() = false

        // CodePush chooses the bundle path, so a bundle it has downloaded can be loaded in place
        // of the one shipped in the app.
        override fun getJSBundleFile(): String = CodePush.getJSBundleFile()

        override fun getPackages(): List<ReactPackage> {
            // The two local packages are added after the autolinked ones, so their native modules
            // are registered with the rest.
            val packages = PackageList(this).packages
            packages.add(DigitalTwinBridgePackage())
            packages.add(VideoConsultationReactPackage())
            return packages
        }

        override fun getJSMainModuleName(): String = "index"
    }

    override fun getReactNativeHost(): ReactNativeHost = reactNativeHost

    override fun onCreate() {
        super.onCreate()

        // These callbacks are registered in Application.onCreate, which runs before any activity
        // is created.
        registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener(true, true))

        AppboyLogger.setLogLevel(Log.VERBOSE)

        AppCenter.setLogLevel(Log.VERBOSE)

        SoLoader.init(this,  /* native exopackage */false)
        // Reading reactInstanceManager creates the instance manager on first access, which is why
        // SoLoader is initialised on the line before.
        initializeFlipper(this, reactNativeHost.reactInstanceManager)

        RNBranchModule.getAutoInstance(this)

        registerActivityLifecycleCallbacks(OrientationActivityLifecycle.getInstance())
        initSdk()
        initTimber()
    }

    private fun initSdk() {
        val prefs: SharedPreferences? = getSharedPreferences(
                PREFS_FILE_NAME, MODE_PRIVATE)
        // getString falls back to the defaults when a key is absent, and the elvis operators cover
        // a null result, so apiKey and language are never null.
        val apiKey: String = prefs?.getString(PREFS_API_KEY, DEFAULT_API_KEY) ?: DEFAULT_API_KEY
        val language: String = prefs?.getString(PREFS_LANGUAGE, DEFAULT_LANGUAGE) ?: DEFAULT_LANGUAGE
        // The SDK reads these values once per process start, so changes to the stored keys take
        // effect only at the next launch.
        BabylonSdk.init(ClientConfig(this, apiKey, language))
    }

    private fun initTimber() {
    }

    companion object {
        private fun initializeFlipper(context: Context, reactInstanceManager: ReactInstanceManager) {
        }

        const val PREFS_FILE_NAME: String = "babylon_sample_app"

        const val PREFS_API_KEY: String = "prefs_api_key"

        const val DEFAULT_API_KEY: String = "YOUR_API_KEY"

        const val PREFS_LANGUAGE: String = "prefs_language"

        const val DEFAULT_LANGUAGE: String = "en-GB"
    }
}
