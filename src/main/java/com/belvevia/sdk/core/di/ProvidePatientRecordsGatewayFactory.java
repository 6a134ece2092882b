/*
 * Each of the two gateways comes either from its own provider in get() or from an argument to the
 * static provideGateway. The module's result must be non-null or NullPointerException is thrown.
 */
package com.belvevia.sdk.core.di;

import com.belvevia.sdk.auth.account.gateway.UserAccountsGateway;
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsRepository;
import com.belvevia.sdk.clinicalrecords.patient.gateway.PatientsGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds PatientsRepository from two gateways. The module takes the accounts gateway first, then
 * the patients gateway.
 */
public final class ProvidePatientRecordsGatewayFactory implements Factory {
  private GatewayProvidersModule module;

  private Provider<UserAccountsGateway> accountsGatewayProvider;

  private Provider<PatientsGateway> patientGatewayProvider;

  public static PatientsRepository provideGateway(GatewayProvidersModule instance, UserAccountsGateway accountsGateway, PatientsGateway patientGateway) {
    return Preconditions.checkNotNull(instance.provideUserPatientsGateway(accountsGateway, patientGateway), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Arguments are evaluated left to right, so the accounts provider is asked before the patients
   * provider. Swapping the two would not compile, because the parameter types differ.
   */
  @Override public final Object get() {
    return Preconditions.checkNotNull(module.provideUserPatientsGateway(accountsGatewayProvider.get(), patientGatewayProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
