/*
 * Injectable holder of the SDK version string, built by the dependency graph.
 */
package com.belvevia.sdk.core

import javax.inject.Inject

public class SdkVersion @Inject constructor() {
    public val version: String = "6.0.0"
}
