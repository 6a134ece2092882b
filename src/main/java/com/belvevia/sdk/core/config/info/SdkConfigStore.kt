/*
 * Reports the device's Android release version string from Build.VERSION.RELEASE.
 */
package com.belvevia.sdk.core.config.info

import android.os.Build

import javax.inject.Inject

class SdkConfigStore
@Inject constructor() : ConfigLocalSource {

    override fun osVersion(): String = Build.VERSION.RELEASE
}
