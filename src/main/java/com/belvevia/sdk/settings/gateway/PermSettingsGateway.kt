/*
 * Declares settings kept in a permanent preferences store: a first-launch flag, a device id, debug
 * overrides stored under keys the caller chooses, a debug environment and two migration-done
 * flags. It also declares ways to remove one key or every setting.
 */
package com.belvevia.sdk.settings.gateway

/**
 * Settings gateway responsible for storing permanent shared preference settings.
 */
interface PermSettingsGateway {

    fun isFirstLaunch(): Boolean
    fun setFirstLaunch(isFirstLaunch: Boolean)
    fun getDeviceId(): String?
    fun setDeviceId(value: String?)
    fun getNewFeaturesDebugOverride(key: String): String?
    fun setNewFeaturesDebugOverride(key: String, value: String)
    fun setFeatureABTestingDebugOverride(key: String, value: String)
    fun getFeatureABTestingDebugOverride(key: String): String?
    fun getDebugEnvironment(): String?
    fun setDebugEnvironment(value: String?)
    fun getMigratedToSdkSharedPrefs(): Boolean
    fun setMigratedToSdkSharedPrefs(value: Boolean)
    fun getMigratedToKeyStore(): Boolean
    fun setMigratedToKeyStore(value: Boolean)
    /**
     * In the shown implementation, clear removes a single key and clearAllSettings wipes the whole
     * store, including the migration flags.
     */
    fun clear(key: String)
    fun clearAllSettings()
}
