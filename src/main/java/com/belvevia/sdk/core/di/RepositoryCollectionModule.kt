/*
 * Gathers the repositories that hold caches into one Set<CacheRepository> and hands it to a single
 * CacheClearer. Each @Binds @IntoSet adds one repository, and the companion's provider consumes
 * the finished set, so a repository left out here is not seen by the clearer. The companion object
 * is itself a @Module with @JvmStatic providers, so Dagger can call them without an instance of
 * the abstract class.
 */
package com.belvevia.sdk.core.di

import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsRepository
import com.belvevia.sdk.common.locale.repository.AllRegionsRepository
import com.belvevia.sdk.common.locale.repository.CountryRegionRepository
import com.belvevia.sdk.common.locale.repository.RegionRepository
import com.belvevia.sdk.core.cache.CacheClearer
import com.belvevia.sdk.core.cache.CacheRepository
import com.belvevia.sdk.healthcheck.gateway.HealthCategoriesRepository
import com.belvevia.sdk.healthcheck.gateway.HealthCategoryRepository
import com.belvevia.sdk.healthcheck.gateway.HealthCheckStatusRepository
import com.belvevia.sdk.healthmanagement.management.gateway.ArticleRepository
import com.belvevia.sdk.healthmanagement.management.gateway.ConditionsRepository
import com.belvevia.sdk.healthmanagement.management.gateway.ContentRepository
import com.belvevia.sdk.healthmanagement.management.gateway.OnboardingPagesRepository
import com.belvevia.sdk.healthmanagement.management.gateway.OnboardingQuestionsRepository
import com.belvevia.sdk.notices.privacy.gateway.NoticeRepository
import com.belvevia.sdk.user.consumernetwork.gateway.ConsumerNetworkConfigurationRepository
import com.belvevia.sdk.user.enrollment.demographics.DemographicsRepository
import com.belvevia.sdk.user.idverification.gateway.IdentityVerificationRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import kotlin.jvm.JvmSuppressWildcards

@Module
internal abstract class RepositoryCollectionModule {

    @Module
    companion object {

        @Provides @Singleton @JvmStatic
        fun provideClearableRegistry(repositories: Set<@JvmSuppressWildcards CacheRepository>): CacheClearer = CacheClearer(repositories)
    }

    /**
     * The method name has no effect on the binding. The parameter type, HealthCategoryRepository,
     * is what joins the set.
     */
    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindHealthCheckRepository(repository: HealthCategoryRepository): CacheRepository

    /**
     * Each contribution is unscoped here, so whether the set holds a shared ArticleRepository
     * depends on that repository's own binding.
     */
    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindArticleRepository(repository: ArticleRepository): CacheRepository

    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindHealthManagementUpdateRepository(repository: OnboardingQuestionsRepository): CacheRepository

    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindConsumerNetworkRepository(repository: ConsumerNetworkConfigurationRepository): CacheRepository

    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindEnrollmentRepository(repository: DemographicsRepository): CacheRepository

    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindIdVerificationRepository(repository: IdentityVerificationRepository): CacheRepository

    /**
     * PatientRepository and the PatientsRepository bound below are different types, and each joins
     * the set separately.
     */
    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindPatientRepository(repository: PatientRepository): CacheRepository

    /**
     * AllRegionsRepository, CountryRegionRepository and RegionRepository are three separate
     * contributions, so the clearer sees each of them.
     */
    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindLocaleRepository(repository: AllRegionsRepository): CacheRepository

    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindCountryRegionRepository(repository: CountryRegionRepository): CacheRepository

    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindHealthCheckStatusRepository(repository: HealthCheckStatusRepository): CacheRepository

    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindHealthManagementStateRepository(repository: ContentRepository): CacheRepository

    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindNoticeRepository(repository: NoticeRepository): CacheRepository

    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindHealthManagementSyncRepository(repository: OnboardingPagesRepository): CacheRepository

    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindPatientGatewayRepository(repository: PatientsRepository): CacheRepository

    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindLocaleConfigRepository(repository: RegionRepository): CacheRepository

    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindHealthCheckGatewayRepository(repository: HealthCategoriesRepository): CacheRepository

    @Binds
    @IntoSet
    @JvmSuppressWildcards
    abstract fun bindHealthManagementGatewayRepository(repository: ConditionsRepository): CacheRepository

}
