/*
 * Binds RegisterWithNhsGpValidator to RegisterWithNhsGpValidatorImpl, so injecting the interface
 * yields the implementation without a hand-written factory method.
 */
package com.belvevia.sdk.core.di

import com.belvevia.sdk.nhsgp.onboarding.validation.RegisterWithNhsGpValidator
import com.belvevia.sdk.nhsgp.onboarding.validation.RegisterWithNhsGpValidatorImpl

import dagger.Binds
import dagger.Module

@Module
abstract class ValidationModule {

  @Binds
  abstract fun bindValidator(
      validator: RegisterWithNhsGpValidatorImpl): RegisterWithNhsGpValidator
}
