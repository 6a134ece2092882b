package com.belvevia.sdk.digitaltwin.di

import dagger.Module

/**
 * Abstract with no members, so it contributes no bindings yet.
 */
@Module
abstract class DigitalTwinSdkModule
