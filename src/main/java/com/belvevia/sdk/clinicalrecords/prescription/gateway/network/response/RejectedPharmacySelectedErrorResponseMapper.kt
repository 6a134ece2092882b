/*
 * Rewrites a failed call's Throwable. An HTTP error whose JSON body carries a conflict code
 * becomes a RejectedPharmacySelectedException that wraps the original, and any other Throwable is
 * returned unchanged. BabylonApiErrorParser reads the body as a
 * RejectedPharmacySelectedErrorResponse.
 */
package com.belvevia.sdk.clinicalrecords.prescription.gateway.network.response

import com.belvevia.sdk.clinicalrecords.prescription.domain.exception.RejectedPharmacySelectedException
import com.belvevia.sdk.common.error.gateway.network.BabylonApiErrorParser
import com.belvevia.sdk.core.Mapper

import java.net.HttpURLConnection
import javax.inject.Inject

import retrofit2.HttpException

public class RejectedPharmacySelectedErrorResponseMapper @Inject constructor(
  private val babylonApiErrorParser: BabylonApiErrorParser
) : Mapper<Throwable, Throwable> {

  override fun map(from: Throwable): Throwable {
    if (from is HttpException) {
      // A missing response or error body leaves errorResponse null, so the check below fails and
      // the error passes through unchanged.
      val errorResponse: RejectedPharmacySelectedErrorResponse? =
        from.response()?.run {
          errorBody()?.run {
            babylonApiErrorParser.parseErrorWithResult(
              RejectedPharmacySelectedErrorResponse::class.java,
              this,
              BabylonApiErrorParser.NullErrorFallback
            )
          }
        }
      // The value compared is the code inside the JSON body, not the HTTP status line. A body code
      // of 409 produces the exception, while -1 or any other value does not.
      if (errorResponse?.code == HttpURLConnection.HTTP_CONFLICT) {
        return RejectedPharmacySelectedException(from)
      }
    }
    return from
  }

  companion object
}
