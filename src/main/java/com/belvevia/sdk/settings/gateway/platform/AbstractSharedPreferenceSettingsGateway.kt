/*
 * Wraps one SharedPreferences instance with typed getters and setters that subclasses use to map
 * their settings to string keys. Every write opens a new editor and calls apply. This makes the
 * change visible to later reads at once but writes it to disk in the background, and a failed disk
 * write is not reported.
 */
package com.belvevia.sdk.settings.gateway.platform

import android.content.SharedPreferences

abstract class AbstractSharedPreferenceSettingsGateway protected constructor(private val preferences: SharedPreferences) {

    fun setBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Passing null removes the key, as SharedPreferences does for putString with null, so a later
     * getString returns its default.
     */
    fun setString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    fun setInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    @Suppress("unused")
    fun setFloat(key: String, value: Float) {
        preferences.edit().putFloat(key, value).apply()
    }

    @Suppress("unused")
    fun setLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    /**
     * Callers should pass a new set, not the instance returned by getStringSet, because
     * SharedPreferences requires that returned set to stay unmodified.
     */
    fun setStringSet(key: String, value: Set<String>) {
        preferences.edit().putStringSet(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    @Suppress("unused")
    fun getFloat(key: String, defaultValue: Float): Float {
        return preferences.getFloat(key, defaultValue)
    }

    @Suppress("unused")
    fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    fun getStringSet(key: String, defaultValue: Set<String>): Set<String> {
        // Because the default is non-null, a missing key returns the default and !! does not
        // throw. A key that holds a value of another type throws ClassCastException instead.
        return preferences.getStringSet(key, defaultValue)!!
    }

    fun clear(key: String) {
        preferences.edit().remove(key).apply()
    }

    /**
     * Removes every stored setting.
     */
    fun clearAllSettings() {
        preferences.edit().clear().apply()
    }
}
