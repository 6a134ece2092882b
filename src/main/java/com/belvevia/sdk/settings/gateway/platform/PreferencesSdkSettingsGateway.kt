/*
 * Backs SdkSettingsGateway with the SharedPreferences injected under the Sdk qualifier. Every
 * setting maps to a constant key. The notification-id helpers copy the stored set, edit the copy
 * and write it back whole.
 */
package com.belvevia.sdk.settings.gateway.platform

import android.content.SharedPreferences

import com.belvevia.sdk.core.di.qualifier.Sdk
import com.belvevia.sdk.settings.gateway.SdkSettingsGateway

import javax.inject.Inject

/**
 * Gateway responsible for storing SDK settings in shared preferences.
 */
class PreferencesSdkSettingsGateway @Inject constructor(
    @Sdk sharedPreferences: SharedPreferences
) : AbstractSharedPreferenceSettingsGateway(sharedPreferences), SdkSettingsGateway {

    override fun setLanguage(value: String) {
        setString(KEY_LANGUAGE, value)
    }

    /**
     * The default is a non-null empty string, so !! cannot throw when no language has been stored.
     */
    override fun getLanguage(): String = getString(KEY_LANGUAGE, "")!!

    override fun setDownloadOverCellularAllowed(value: Boolean) {
        setBoolean(KEY_MONITOR_DOWNLOAD_OVER_CELLULAR, value)
    }

    override fun getDownloadOverCellularAllowed(): Boolean {
        return getBoolean(KEY_MONITOR_DOWNLOAD_OVER_CELLULAR, false)
    }

    override fun getReadNotificationIds(): Set<String> {
        // The default is a new empty HashSet, so a missing key gives an empty set instead of null.
        return getStringSet(KEY_READ_NOTIFICATION_IDS, HashSet())
    }

    override fun setReadNotificationIds(value: Set<String>) {
        setStringSet(KEY_READ_NOTIFICATION_IDS, value)
    }

    override fun getReceivedNotificationsIds(): Set<String> {
        return getStringSet(KEY_RECEIVED_NOTIFICATION_IDS, HashSet())
    }

    override fun setReceivedNotificationsIds(value: Set<String>) {
        setStringSet(KEY_RECEIVED_NOTIFICATION_IDS, value)
    }

    override fun setPartnerLogin(value: Boolean) {
        setBoolean(KEY_IS_PARTNER_LOGIN, value)
    }

    override fun isPartnerLogin(): Boolean {
        return getBoolean(KEY_IS_PARTNER_LOGIN, false)
    }

    override fun addReadNotificationId(id: String) {
        // toMutableSet makes a copy, so the set returned by SharedPreferences is never changed in
        // place. Adding an id already present, for example "a" to {a, b}, leaves {a, b} but still
        // writes it.
        val readNotificationIds = getReadNotificationIds().toMutableSet()
        readNotificationIds.add(id)
        setStringSet(KEY_READ_NOTIFICATION_IDS, readNotificationIds)
    }

    override fun removeReadNotificationId(id: String) {
        val readNotificationIds = getReadNotificationIds().toMutableSet()
        // Removing an absent id writes the same contents back. Removing the last id stores an
        // empty set rather than removing the key.
        readNotificationIds.remove(id)
        setStringSet(KEY_READ_NOTIFICATION_IDS, readNotificationIds)
    }

    override fun setFingerprintAuthEnabled(value: Boolean) {
        setBoolean(KEY_IS_FINGERPRINT_AUTH_ENABLED, value)
    }

    override fun isFingerprintAuthEnabled(): Boolean = getBoolean(KEY_IS_FINGERPRINT_AUTH_ENABLED, false)

    override fun addReceivedNotificationsId(notificationId: String) {
        // Received ids use the same copy, add and write-back steps; this set has no single-id
        // removal.
        val receivedNotificationIds = getReceivedNotificationsIds().toMutableSet()
        receivedNotificationIds.add(notificationId)
        setStringSet(KEY_RECEIVED_NOTIFICATION_IDS, receivedNotificationIds)
    }

    /**
     * Changing any key string leaves values stored under the old key unreachable, so reads return
     * their defaults.
     */
    companion object {
        private const val KEY_LANGUAGE = "key_language"
        private const val KEY_MONITOR_DOWNLOAD_OVER_CELLULAR = "key_monitor_download_over_cellular"
        private const val KEY_READ_NOTIFICATION_IDS = "key_read_notification_ids"
        private const val KEY_RECEIVED_NOTIFICATION_IDS = "key_received_notification_ids"
        private const val KEY_IS_PARTNER_LOGIN = "key_is_partner_login"
        private const val KEY_IS_FINGERPRINT_AUTH_ENABLED = "key_is_fingerprint_auth_enabled"
    }
}
