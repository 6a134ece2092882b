/*
 * Builds the SDK's repository objects, each wrapping one or two gateways taken from the Dagger
 * graph, and hands them out as singletons. Every method is @Provides with @Singleton, so Dagger
 * calls it at most once per component and reuses the result for every injection. The component
 * that installs this module must therefore carry the @Singleton scope. Several gateways feed more
 * than one repository: RegionsGateway backs three, HealthManagementGateway five, and
 * HealthCheckGateway and PatientsGateway two each. Each of these repositories receives whatever
 * instance the graph supplies for that gateway type.
 */
package com.belvevia.sdk.core.di

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsRepository
import com.belvevia.sdk.common.locale.gateway.RegionsGateway
import com.belvevia.sdk.common.locale.repository.AllRegionsRepository
import com.belvevia.sdk.common.locale.repository.CountryRegionRepository
import com.belvevia.sdk.common.locale.repository.RegionRepository
import com.belvevia.sdk.healthcheck.gateway.HealthCategoriesRepository
import com.belvevia.sdk.healthcheck.gateway.HealthCategoryRepository
import com.belvevia.sdk.healthcheck.gateway.HealthCheckGateway
import com.belvevia.sdk.healthcheck.gateway.HealthCheckStatusRepository
import com.belvevia.sdk.healthcheck.gateway.SharedHealthCheckGateway
import com.belvevia.sdk.healthmanagement.management.gateway.ArticleRepository
import com.belvevia.sdk.healthmanagement.management.gateway.ConditionsRepository
import com.belvevia.sdk.healthmanagement.management.gateway.ContentRepository
import com.belvevia.sdk.healthmanagement.management.gateway.HealthManagementGateway
import com.belvevia.sdk.healthmanagement.management.gateway.OnboardingPagesRepository
import com.belvevia.sdk.healthmanagement.management.gateway.OnboardingQuestionsRepository
import com.belvevia.sdk.notices.privacy.gateway.NoticeRepository
import com.belvevia.sdk.notices.privacy.gateway.PrivacyGateway
import com.belvevia.sdk.user.consumernetwork.gateway.ConsumerNetworkConfigurationGateway
import com.belvevia.sdk.user.consumernetwork.gateway.ConsumerNetworkConfigurationRepository
import com.belvevia.sdk.user.enrollment.demographics.DemographicsGateway
import com.belvevia.sdk.user.enrollment.demographics.DemographicsRepository
import com.belvevia.sdk.user.idverification.gateway.IdentityVerificationGateway
import com.belvevia.sdk.user.idverification.gateway.IdentityVerificationRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class GatewayProvidersModule {

    /**
     * The return type is inferred, so the binding key is the concrete DemographicsRepository.
     * Dagger keys on that type and ignores the method name, which here says Gateway. Changing the
     * constructor expression to another class would silently change what this method provides.
     */
    @Singleton
    @Provides
    fun provideDemographicsGateway(demographicsGateway: DemographicsGateway) =
        DemographicsRepository(demographicsGateway)

    @Singleton
    @Provides
    fun provideHealthCheckGatewayImpl(healthCheckGateway: HealthCheckGateway) =
        HealthCategoryRepository(healthCheckGateway)

    @Singleton
    @Provides
    fun provideConsumerNetworkGatewayImpl(
        consumerNetworkConfigurationGateway: ConsumerNetworkConfigurationGateway
    ) =
        ConsumerNetworkConfigurationRepository(consumerNetworkConfigurationGateway)

    /**
     * RegionsGateway is passed to three separate repository classes: here, in
     * provideRegionsLocaleCache and in provideRegionsLocaleStore. Each class is its own key and
     * its own singleton.
     */
    @Singleton
    @Provides
    fun provideRegionsLocaleRepository(
        regionsGateway: RegionsGateway
    ) = CountryRegionRepository(regionsGateway)

    /**
     * The explicit return type fixes the key as PatientRepository. It differs from
     * PatientsRepository, provided below, which also takes UserAccountsGateway.
     */
    @Singleton
    @Provides
    fun providePatientsGatewayImpl(
        patientsGateway: PatientsGateway
    ): PatientRepository = PatientRepository(patientsGateway)

    @Singleton
    @Provides
    fun provideRegionsLocaleCache(
        regionsGateway: RegionsGateway
    ) = AllRegionsRepository(regionsGateway)

    @Singleton
    @Provides
    fun provideConditionsRepository(healthManagementGateway: HealthManagementGateway): ConditionsRepository =
        ConditionsRepository(healthManagementGateway)

    @Singleton
    @Provides
    fun provideIdentityCheckGatewayImpl(
        identityCheckGateway: IdentityVerificationGateway
    ) = IdentityVerificationRepository(identityCheckGateway)

    @Singleton
    @Provides
    fun provideArticleRepository(healthManagementGateway: HealthManagementGateway) =
        ArticleRepository(healthManagementGateway)

    @Singleton
    @Provides
    fun providePrivacyGatewayImpl(privacyGateway: PrivacyGateway) =
        NoticeRepository(privacyGateway)

    @Singleton
    @Provides
    fun provideContentRepository(healthManagementGateway: HealthManagementGateway) =
        ContentRepository(healthManagementGateway)

    @Singleton
    @Provides
    fun provideRegionsLocaleStore(
        regionsGateway: RegionsGateway
    ) = RegionRepository(regionsGateway)

    /**
     * SharedHealthCheckGateway, a different gateway type from HealthCheckGateway, backs the status
     * repository.
     */
    @Singleton
    @Provides
    fun provideHealthCheckStatusRepository(
        sharedHealthcheckGateway: SharedHealthCheckGateway
    ) = HealthCheckStatusRepository(sharedHealthcheckGateway)

    /**
     * This repository needs both gateways, and if the graph cannot supply either one the component
     * fails to compile.
     */
    @Singleton
    @Provides
    fun provideUserPatientsGateway(
        userAccountsGateway: UserAccountsGateway,
        patientsGateway: PatientsGateway
    ) = PatientsRepository(userAccountsGateway, patientsGateway)

    /**
     * HealthCategoriesRepository is a separate key from HealthCategoryRepository, built above from
     * the same HealthCheckGateway. Injecting one never yields the other.
     */
    @Singleton
    @Provides
    fun provideHealthCheckStatusGateway(
        healthCheckGateway: HealthCheckGateway
    ) = HealthCategoriesRepository(healthCheckGateway)

    @Singleton
    @Provides
    fun provideOnboardingQuestionsRepository(
        healthManagementGateway: HealthManagementGateway
    ) = OnboardingQuestionsRepository(healthManagementGateway)

    @Singleton
    @Provides
    fun provideOnboardingPagesRepository(
        healthManagementGateway: HealthManagementGateway
    ) = OnboardingPagesRepository(healthManagementGateway)
}
