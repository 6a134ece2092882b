package com.belvevia.sdk.core.util

import javax.inject.Inject

class TestUtil @Inject constructor() {

  /**
   * Every check here returns false, so test-only branches never run.
   */
  fun areEspressoTestsRunning(): Boolean {
    // Always reply negatively.
    return false
  }

  fun areEspressoTestsRunningOnRealBackend(): Boolean {
    // Always reply negatively.
    return false
  }

  fun areEspressoTestsRunningOnRecordMode(): Boolean {
    // Always reply negatively.
    return false
  }
}
