/*
 * Maps use-case interfaces to their implementations. GetSdkConfigUseCase resolves to one
 * GetSdkConfigUseCaseImpl shared per component, while UseCase<GetPatientRequest, GetPatientStatus>
 * resolves to GetPatientUseCase, which is unscoped here.
 */
package com.belvevia.sdk.core.di

import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCaseImpl
import com.belvevia.sdk.core.usecase.UseCase
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import com.belvevia.sdk.user.patient.domain.request.GetPatientRequest
import com.belvevia.sdk.user.patient.usecase.GetPatientUseCase
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal abstract class UseCaseModule {
    @Binds @Singleton
    abstract fun bindGetSdkConfigUseCase(useCase: GetSdkConfigUseCaseImpl): GetSdkConfigUseCase

    @Binds
    abstract fun bindGetPatientUseCase(useCase: GetPatientUseCase): UseCase<GetPatientRequest, GetPatientStatus>
}
