/*
 * Declares the root Dagger graph of the SDK: the factory takes the Application and ClientConfig as
 * bound instances, and the listed modules supply everything else. It must be built through
 * ComponentFactory.create, after which the API subcomponent and the conversation subcomponent
 * factory are obtained from it, both of which see these bindings.
 */
package com.belvevia.sdk.core.di

import android.app.Application

import com.belvevia.sdk.appointment.booking.usecase.RequiresConsultationNotesConsentUseCase
import com.belvevia.sdk.clinicalrecords.patient.gateway.network.mapper.PatientModelToPatientMapper
import com.belvevia.sdk.common.web.WebViewAuthentication
import com.belvevia.sdk.core.config.domain.ClientConfig
import com.belvevia.sdk.core.di.chat.ConversationSubcomponent
import com.belvevia.sdk.core.di.chat.ConversationSubcomponentsModule

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

/**
 * ApiBindingsModule is installed here as well as in ApiSubcomponent, so its bindings are reachable
 * from this graph directly and through the subcomponent.
 */
@Component(
    modules = [
      CoreModule::class,
      ApiBindingsModule::class,
      InteractorsModule::class,
      UseCaseModule::class,
      NetworkModule::class,
      GatewaysModule::class,
      RetrofitServiceModule::class,
      NotificationMapperModule::class,
      GatewayProvidersModule::class,
      RepositoryCollectionModule::class,
      FingerprintModule::class,
      ValidationModule::class,
      ConversationSubcomponentsModule::class
    ]
)
/**
 * Singleton-scoped bindings are created once per CoreSdkInternalComponent instance, not once per
 * process.
 */
@Singleton
internal interface CoreSdkInternalComponent : CoreSdkComponent {

  fun getWebViewAuthentication(): WebViewAuthentication

  fun patientModelToPatientMapper(): PatientModelToPatientMapper

  fun requiresConsultationNotesConsentUseCase(): RequiresConsultationNotesConsentUseCase

  fun getApiSubcomponent(): ApiSubcomponent

  fun getChatComponent(): ConversationSubcomponent.ConversationSubcomponentFactory

  @Component.Factory
  interface ComponentFactory {

    /**
     * Both arguments become bindings of the graph; a second call yields an independent graph with
     * its own singletons.
     */
    fun create(@BindsInstance application: Application, @BindsInstance clientConfig: ClientConfig): CoreSdkInternalComponent
  }
}
