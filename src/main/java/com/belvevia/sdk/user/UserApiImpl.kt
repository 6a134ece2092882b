package com.belvevia.sdk.user

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.user.address.domain.output.GetAddressesOutput
import com.belvevia.sdk.user.configuration.domain.output.LoadSessionConfigurationOutput
import com.belvevia.sdk.user.enrollment.domain.output.SendDemographicOutput
import com.belvevia.sdk.user.experimental.status.GetAddressesStatus
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import com.belvevia.sdk.user.experimental.status.LoadSessionConfigurationStatus
import com.belvevia.sdk.user.experimental.status.SaveHealthcareIdentifierStatus
import com.belvevia.sdk.user.experimental.status.SavePatientStatus
import com.belvevia.sdk.user.experimental.status.SendDemographicStatus
import com.belvevia.sdk.user.patient.domain.output.GetPatientOutput
import com.belvevia.sdk.user.patient.domain.output.SavePatientOutput

import io.reactivex.functions.Predicate

/**
 * Each nested mapper takes its own output and the outer instance, so one UserApiImpl serves many
 * calls with separate outputs.
 */
internal class UserApiImpl : UserApi {

  private companion object {

    /**
     * Passes every status except SavePatientStatus.Loading, including statuses of unrelated types.
     * It is meant to be applied before a mapper that throws on Loading.
     */
    object NotLoadingPatientPredicate : Predicate<UseCaseStatus> {

      override fun test(t: UseCaseStatus): Boolean {
        return t !is SavePatientStatus.Loading
      }
    }

    /**
     * Same rule as NotLoadingPatientPredicate, but for SaveHealthcareIdentifierStatus.Loading.
     */
    object NotLoadingHealthcareIdentifierPredicate : Predicate<UseCaseStatus> {

      override fun test(t: UseCaseStatus): Boolean {
        return t !is SaveHealthcareIdentifierStatus.Loading
      }
    }
  }

  /**
   * Holds the outer instance and output so its nested actions can reach both. Each action keeps a
   * reference to this handler rather than copying the fields.
   */
  private class GetPatientStatusHandler(
    private val outer: UserApiImpl,
    private val output: GetPatientOutput
  ) {

    /**
     * Delivers the patient from a Ready status. It runs only when invoked, not when constructed.
     */
    private class GetPatientSuccessAction(
      private val handler: GetPatientStatusHandler,
      private val status: GetPatientStatus.Ready
    ) : () -> Unit {
      override fun invoke() {
        handler.output.onGetPatientSuccess(status.patient)
      }
    }

    private class GetPatientErrorAction(
      private val handler: GetPatientStatusHandler,
      private val status: GetPatientStatus.Error
    ) : () -> Unit {
      override fun invoke() {
        // Errors go through the shared errorDispatcher with the output, not to a dedicated output
        // callback. This keeps error routing in one place for every use case.
        handler.outer.errorDispatcher.dispatch(status.throwable, handler.output)
      }
    }

  }

  /**
   * Turns a status into an action that runs later. Building the action never touches the output,
   * so the caller decides when and where invoke runs.
   */
  private class SendDemographicStatusMapper(
    private val outer: UserApiImpl,
    private val output: SendDemographicOutput
  ) : (SendDemographicStatus) -> () -> Unit {

    private class SendDemographicSuccessAction(
      private val mapper: SendDemographicStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onSendDemographicSuccess()
      }
    }

    private class SendDemographicErrorAction(
      private val mapper: SendDemographicStatusMapper,
      private val status: SendDemographicStatus.Error
    ) : () -> Unit {
      override fun invoke() {
        mapper.outer.errorDispatcher.dispatch(
            status.throwable, mapper.output
        )
      }
    }

    /**
     * Loading throws instead of mapping to an action, so Loading statuses must be filtered out
     * upstream before this mapper runs. The when is an expression with no else branch, so a new
     * status subtype will not compile until it is handled here.
     */
    override fun invoke(status: SendDemographicStatus): () -> Unit = when (status) {
      is SendDemographicStatus.Ready -> SendDemographicSuccessAction(this)
      is SendDemographicStatus.Error -> SendDemographicErrorAction(this, status)
      is SendDemographicStatus.Loading -> throw outer.loadingStateError
    }
  }

  /**
   * Maps session configuration statuses to deferred actions in the same way as the other mappers.
   */
  private class SessionConfigurationStatusMapper(
    private val outer: UserApiImpl,
    private val output: LoadSessionConfigurationOutput
  ) : (LoadSessionConfigurationStatus) -> () -> Unit {

    private class SessionConfigurationReadyAction(
      private val mapper: SessionConfigurationStatusMapper,
      private val status: LoadSessionConfigurationStatus.Ready
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onSessionConfigurationLoaded(
            status.sessionConfiguration
        )
      }
    }

    private class SessionConfigurationErrorAction(
      private val mapper: SessionConfigurationStatusMapper,
      private val status: LoadSessionConfigurationStatus.Error
    ) : () -> Unit {
      override fun invoke() {
        mapper.outer.errorDispatcher
            .dispatch(status.throwable, mapper.output)
      }
    }

    /**
     * Ready and Error each map to one action. Loading throws outer.loadingStateError, so the
     * status stream must already exclude Loading.
     */
    override fun invoke(
      status: LoadSessionConfigurationStatus
    ): () -> Unit =
      when (status) {
        is LoadSessionConfigurationStatus.Ready -> SessionConfigurationReadyAction(
            this,
            status
        )
        is LoadSessionConfigurationStatus.Error -> SessionConfigurationErrorAction(
            this,
            status
        )
        is LoadSessionConfigurationStatus.Loading -> throw outer.loadingStateError
      }
  }

  /**
   * Maps each SavePatientStatus to one deferred action. The actions hold this mapper so they can
   * reach output and, for errors, outer.errorDispatcher.
   */
  private class SavePatientStatusMapper(
    private val outer: UserApiImpl,
    private val output: SavePatientOutput
  ) : (SavePatientStatus) -> () -> Unit {

    private class EmptyPhoneAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmptyPhoneError()
      }
    }

    private class InvalidPhoneAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onInvalidPhoneError()
      }
    }

    private class InvalidHeightAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onInvalidHeightError()
      }
    }

    private class InvalidWeightAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onInvalidWeightError()
      }
    }

    private class EmptyFirstNameAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmptyFirstNameError()
      }
    }

    private class EmptyLastNameAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmptyLastNameError()
      }
    }

    private class EmptyEmailAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmptyEmailError()
      }
    }

    private class InvalidEmailAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onInvalidEmailError()
      }
    }

    private class InvalidBirthdayAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onInvalidBirthdayError()
      }
    }

    private class EmptyPhoneCountryCodeAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmptyPhoneCountryCodeError()
      }
    }

    private class InvalidPhoneCountryCodeAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onInvalidPhoneCountryCode()
      }
    }

    /**
     * This is the only validation action that carries data. The status's errorMessage is passed
     * through unchanged to the output.
     */
    private class AccountHolderBelowLegalLimitAction(
      private val mapper: SavePatientStatusMapper,
      private val status: SavePatientStatus.AccountHolderMustBeAboveLegalLimit
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onAccountHolderMustBeAboveLegalLimit(
            status.errorMessage
        )
      }
    }

    private class EmailMustDifferFromOwnerAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmailMustBeDifferentFromAccountOwner()
      }
    }

    private class SavePatientSuccessAction(
      private val mapper: SavePatientStatusMapper,
      private val status: SavePatientStatus.Ready
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onSavePatientSuccess(status.patient)
      }
    }

    /**
     * Failures that are not validation errors fall through to the shared errorDispatcher.
     * Field-specific failures get their own callbacks.
     */
    private class SavePatientErrorAction(
      private val mapper: SavePatientStatusMapper,
      private val status: SavePatientStatus.Error
    ) : () -> Unit {
      override fun invoke() {
        mapper.outer.errorDispatcher.dispatch(status.throwable, mapper.output)
      }
    }

    private class EmailAlreadyExistsAction(
      private val mapper: SavePatientStatusMapper
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onEmailAlreadyExists()
      }
    }

    /**
     * Each validation failure has its own output callback, so adding a SavePatientStatus subtype
     * means adding both a branch here and an action class. Loading throws outer.loadingStateError,
     * so callers must drop Loading first, for example with NotLoadingPatientPredicate.
     */
    override fun invoke(status: SavePatientStatus): () -> Unit {
      return when (status) {
        is SavePatientStatus.EmptyPhoneError -> EmptyPhoneAction(this)
        is SavePatientStatus.InvalidPhoneError -> InvalidPhoneAction(this)
        is SavePatientStatus.InvalidHeightError -> InvalidHeightAction(this)
        is SavePatientStatus.InvalidWeightError -> InvalidWeightAction(this)
        is SavePatientStatus.EmptyFirstNameError -> EmptyFirstNameAction(this)
        is SavePatientStatus.EmptyLastNameError -> EmptyLastNameAction(this)
        is SavePatientStatus.InvalidEmailError -> InvalidEmailAction(this)
        is SavePatientStatus.EmptyEmailError -> EmptyEmailAction(this)
        is SavePatientStatus.EmailAlreadyExists -> EmailAlreadyExistsAction(this)
        is SavePatientStatus.InvalidBirthdayError -> InvalidBirthdayAction(this)
        is SavePatientStatus.EmptyPhoneCountryCodeError -> EmptyPhoneCountryCodeAction(this)
        is SavePatientStatus.InvalidPhoneCountryCode -> InvalidPhoneCountryCodeAction(this)
        is SavePatientStatus.AccountHolderMustBeAboveLegalLimit ->
          AccountHolderBelowLegalLimitAction(this, status)
        is SavePatientStatus.EmailMustBeDifferentFromAccountOwner ->
          EmailMustDifferFromOwnerAction(this)
        is SavePatientStatus.Ready -> SavePatientSuccessAction(this, status)
        is SavePatientStatus.Loading -> throw outer.loadingStateError
        is SavePatientStatus.Error -> SavePatientErrorAction(this, status)
      }
    }
  }

  /**
   * Maps address statuses to deferred actions. On success the output receives the status's
   * addressList as is.
   */
  private class GetAddressesStatusMapper(
    private val outer: UserApiImpl,
    private val output: GetAddressesOutput
  ) : (GetAddressesStatus) -> () -> Unit {

    private class GetAddressesSuccessAction(
      private val mapper: GetAddressesStatusMapper,
      private val status: GetAddressesStatus.Ready
    ) : () -> Unit {
      override fun invoke() {
        mapper.output.onAddressesFetchSuccess(
            status.addressList
        )
      }
    }

    private class GetAddressesErrorAction(
      private val mapper: GetAddressesStatusMapper,
      private val status: GetAddressesStatus.Error
    ) : () -> Unit {
      override fun invoke() {
        mapper.outer.errorDispatcher.dispatch(status.throwable, mapper.output)
      }
    }

    /**
     * Loading throws outer.loadingStateError rather than producing a no-op action. Upstream
     * filtering of Loading is therefore required.
     */
    override fun invoke(status: GetAddressesStatus): () -> Unit {
      return when (status) {
        is GetAddressesStatus.Ready -> GetAddressesSuccessAction(this, status)
        is GetAddressesStatus.Error -> GetAddressesErrorAction(this, status)
        is GetAddressesStatus.Loading -> throw outer.loadingStateError
      }
    }
  }

}
