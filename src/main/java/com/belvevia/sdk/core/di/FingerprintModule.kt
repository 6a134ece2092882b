/*
 * Chooses the fingerprint gateway implementation by the device's API level whenever the graph
 * resolves FingerprintAuthGateway.
 */
package com.belvevia.sdk.core.di

import android.os.Build

import com.belvevia.sdk.auth.fingerprint.gateway.FingerprintAuthGateway
import com.belvevia.sdk.auth.fingerprint.gateway.noop.UnsupportedFingerprintAuthGateway
import com.belvevia.sdk.auth.fingerprint.gateway.platform.FingerprintAuthManagerImpl

import dagger.Module
import dagger.Provides

import javax.inject.Provider

@Module
class FingerprintModule {

  @Provides
  fun provideFingerprintAuthManager(
      fingerprintAuthManagerProvider: Provider<FingerprintAuthManagerImpl>,
      noOpFingerprintAuthManager: UnsupportedFingerprintAuthGateway
  ): FingerprintAuthGateway {
    // The platform fingerprint implementation is only used from API level 23 on.
    return if (Build.VERSION.SDK_INT >= 23) {
      // Going through Provider means FingerprintAuthManagerImpl is only constructed on API 23 and
      // above, while the unsupported gateway is always built as a parameter.
      fingerprintAuthManagerProvider.get()
    } else {
      noOpFingerprintAuthManager
    }
  }
}
