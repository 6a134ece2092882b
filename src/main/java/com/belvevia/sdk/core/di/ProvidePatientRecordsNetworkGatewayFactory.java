/*
 * Supplies the single-gateway PatientRepository by passing a PatientsGateway to the module's
 * providePatientsGatewayImpl. A null result throws NullPointerException.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientRepository;
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides PatientRepository from a PatientsGateway. The two-gateway PatientsRepository comes from
 * its own factory.
 */
public final class ProvidePatientRecordsNetworkGatewayFactory implements Factory {
  private GatewayProvidersModule module;

  private Provider<PatientsGateway> gatewayProvider;

  public static PatientRepository provideGateway(GatewayProvidersModule instance, PatientsGateway gateway) {
    return Preconditions.checkNotNull(instance.providePatientsGatewayImpl(gateway), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call fetches a PatientsGateway from the provider and calls the module again. Nothing is
   * stored here, so reuse of instances rests on the provider and the module.
   */
  @Override public final Object get() {
    return Preconditions.checkNotNull(module.providePatientsGatewayImpl(gatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
