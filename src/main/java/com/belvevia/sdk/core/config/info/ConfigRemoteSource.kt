/*
 * Reads the host app's version name and debuggable flag from Android's package manager and
 * application info.
 */
package com.belvevia.sdk.core.config.info

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import javax.inject.Inject

class ConfigRemoteSource
@Inject constructor(private val context: Context) : AppInfo {

    override fun versionName(): String {
        // Falls back to an empty string when the package lookup throws NameNotFoundException.
        return try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    // Masks the application flags with FLAG_DEBUGGABLE; any nonzero result means the app is
    // debuggable.
    override fun isDebuggable(): Boolean =
        0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE
}
