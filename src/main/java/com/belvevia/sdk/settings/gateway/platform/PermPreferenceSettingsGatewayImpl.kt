/*
 * Backs PermSettingsGateway with the injected SharedPreferences that has no qualifier. Each fixed
 * setting maps to a constant key, while debug override calls go straight to the keys the caller
 * passes in. A missing first-launch key reads as true and missing migration flags read as false.
 * So an empty or cleared store looks like a first launch with neither migration done.
 */
package com.belvevia.sdk.settings.gateway.platform

import android.content.SharedPreferences

import com.belvevia.sdk.settings.gateway.PermSettingsGateway

import javax.inject.Inject

class PermPreferenceSettingsGatewayImpl @Inject constructor(
    sharedPreferences: SharedPreferences
) : AbstractSharedPreferenceSettingsGateway(sharedPreferences), PermSettingsGateway {

    override fun isFirstLaunch(): Boolean = getBoolean(KEY_IS_FIRST_LAUNCH, true)

    override fun setFirstLaunch(value: Boolean) {
        setBoolean(KEY_IS_FIRST_LAUNCH, value)
    }

    override fun getDeviceId(): String? = getString(KEY_DEVICE_ID, null)

    override fun setDeviceId(value: String?) {
        setString(KEY_DEVICE_ID, value)
    }

    /**
     * Both kinds of debug override read and write the caller's key in the same preferences as the
     * constant keys below. As a result they share one namespace: a caller key equal to
     * "key_device_id", for example, would overwrite the device id.
     */
    override fun getNewFeaturesDebugOverride(key: String): String? {
        return getString(key, null)
    }

    override fun setNewFeaturesDebugOverride(key: String, value: String) {
        setString(key, value)
    }

    override fun setFeatureABTestingDebugOverride(key: String, value: String) {
        setString(key, value)
    }

    override fun getFeatureABTestingDebugOverride(key: String): String? {
        return getString(key, null)
    }

    override fun getDebugEnvironment(): String? {
        return getString(KEY_DEBUG_ENVIRONMENT, null)
    }

    override fun setDebugEnvironment(value: String?) {
        setString(KEY_DEBUG_ENVIRONMENT, value)
    }

    override fun getMigratedToSdkSharedPrefs(): Boolean {
        return getBoolean(KEY_HAS_PERFORMED_SHARED_PREFERENCES_MIGRATION, false)
    }

    override fun setMigratedToSdkSharedPrefs(value: Boolean) {
        setBoolean(KEY_HAS_PERFORMED_SHARED_PREFERENCES_MIGRATION, value)
    }

    override fun getMigratedToKeyStore(): Boolean {
        return getBoolean(KEY_HAS_PERFORMED_KEY_STORE_GENERATION_MIGRATION, false)
    }

    override fun setMigratedToKeyStore(value: Boolean) {
        setBoolean(KEY_HAS_PERFORMED_KEY_STORE_GENERATION_MIGRATION, value)
    }

    /**
     * Changing any of these strings leaves the values stored under the old key unreachable, so
     * reads fall back to their defaults; for example, renaming the first-launch key makes
     * isFirstLaunch return true again.
     */
    companion object {
        private const val KEY_IS_FIRST_LAUNCH = "key_is_first_launch"
        private const val KEY_DEVICE_ID = "key_device_id"
        private const val KEY_DEBUG_ENVIRONMENT = "key_debug_environment"
        private const val KEY_HAS_PERFORMED_SHARED_PREFERENCES_MIGRATION = "key_performed_shared_prefs_migration"
        private const val KEY_HAS_PERFORMED_KEY_STORE_GENERATION_MIGRATION = "key_performed_key_store_migration_v2"
    }
}
