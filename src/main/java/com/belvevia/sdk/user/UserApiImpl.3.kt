package com.belvevia.sdk.user

import com.belvevia.sdk.core.usecase.UseCaseStatus
import com.belvevia.sdk.user.experimental.status.DeletePatientStatus
import com.belvevia.sdk.user.experimental.status.GetAddressesStatus
import com.belvevia.sdk.user.experimental.status.GetLoggedInPatientStatus
import com.belvevia.sdk.user.experimental.status.GetPatientStatus
import com.belvevia.sdk.user.experimental.status.LoadSessionConfigurationStatus
import com.belvevia.sdk.user.experimental.status.SendDemographicStatus
import com.belvevia.sdk.user.patient.domain.output.DeletePatientOutput

import io.reactivex.functions.Predicate

class UserApiImpl {

  /**
   * Passes every status except GetPatientStatus.Loading, so statuses of other use cases also pass.
   * Used as a filter, it drops only that one Loading case.
   */
  object GetPatientNotLoadingPredicate : Predicate<UseCaseStatus> {
    override fun test(response: UseCaseStatus): Boolean {
      return when (response) {
        is GetPatientStatus.Loading -> false
        else -> true
      }
    }
  }

  object LoadSessionConfigurationNotLoadingPredicate : Predicate<UseCaseStatus> {
    override fun test(response: UseCaseStatus): Boolean {
      return when (response) {
        is LoadSessionConfigurationStatus.Loading -> false
        else -> true
      }
    }
  }

  object GetAddressesNotLoadingPredicate : Predicate<UseCaseStatus> {
    override fun test(response: UseCaseStatus): Boolean {
      return when (response) {
        is GetAddressesStatus.Loading -> false
        else -> true
      }
    }
  }

  object GetLoggedInPatientNotLoadingPredicate : Predicate<UseCaseStatus> {
    override fun test(response: UseCaseStatus): Boolean {
      return when (response) {
        is GetLoggedInPatientStatus.Loading -> false
        else -> true
      }
    }
  }

  object SendDemographicNotLoadingPredicate : Predicate<UseCaseStatus> {
    override fun test(response: UseCaseStatus): Boolean {
      return when (response) {
        is SendDemographicStatus.Loading -> false
        else -> true
      }
    }
  }

  /**
   * The delete mapper returns this for Loading. A Loading status reaching the subscriber throws
   * here instead of being dropped without a trace.
   */
  object LoadingStateGuard : () -> Any? {
    override fun invoke(): Any? {
      throw IllegalStateException("Loading state should not hit the subscriber")
    }
  }

  // Maps each delete status to the callback that notifies the output.
  inner class DeletePatientStatusMapper(private val output: DeletePatientOutput)
    : (DeletePatientStatus) -> () -> Any? {
    /**
     * The when has no else, so each new DeletePatientStatus subtype needs its own branch here
     * before this compiles.
     */
    override fun invoke(status: DeletePatientStatus): () -> Any? {
      return when (status) {
        is DeletePatientStatus.PatientDeleted -> DeletedNotifier()
        is DeletePatientStatus.PatientDeleteUnauthorised -> DeleteUnauthorisedNotifier()
        is DeletePatientStatus.Error -> DeleteErrorDispatcher(status)
        is DeletePatientStatus.Loading -> LoadingStateGuard
      }
    }

    inner class DeletedNotifier : () -> Any? {
      override fun invoke(): Any? {
        output.onPatientDeleted()
        return Unit
      }
    }

    inner class DeleteUnauthorisedNotifier : () -> Any? {
      override fun invoke(): Any? {
        output.onPatientDeleteUnauthorised()
        return Unit
      }
    }

    /**
     * The mapper builds this only from DeletePatientStatus.Error, so the cast below holds. Any
     * other status would throw ClassCastException.
     */
    inner class DeleteErrorDispatcher(private val status: DeletePatientStatus) : () -> Any? {
      override fun invoke(): Any? {
        errorDispatcher.dispatch((status as DeletePatientStatus.Error).throwable, output)
        return Unit
      }
    }
  }
}
