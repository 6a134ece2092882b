/*
 * Declares SDK-level settings: language, whether downloads over cellular are allowed,
 * partner-login and fingerprint flags, and the sets of read and received notification ids. Each id
 * set can be replaced whole or changed one id at a time.
 */
package com.belvevia.sdk.settings.gateway

/**
 * Settings gateway used for the SDK interface
 */
interface SdkSettingsGateway {

    fun setLanguage(languageCode: String)
    fun getLanguage(): String
    fun setDownloadOverCellularAllowed(allowed: Boolean)
    fun getDownloadOverCellularAllowed(): Boolean
    fun getReadNotificationIds(): Set<String>
    fun setReadNotificationIds(notificationIds: Set<String>)
    fun getReceivedNotificationsIds(): Set<String>
    fun setReceivedNotificationsIds(notificationIds: Set<String>)
    fun setPartnerLogin(isPartnerLogin: Boolean)
    fun isPartnerLogin(): Boolean
    /**
     * The single-id helpers read the stored set, change a copy of it and write the whole set back.
     */
    fun addReadNotificationId(id: String)
    fun removeReadNotificationId(id: String)
    fun setFingerprintAuthEnabled(isEnabled: Boolean)
    fun isFingerprintAuthEnabled(): Boolean
    fun addReceivedNotificationsId(notificationId: String)
    fun clearAllSettings()
}
