/*
 * Replaces a fixed placeholder in request URLs with the logged-in user's patient id, so endpoints
 * can be declared without knowing that id. Requests whose URL lacks the placeholder are passed on
 * unchanged.
 */
package com.belvevia.sdk.core.network.interceptor

import com.belvevia.sdk.auth.account.gateway.local.LocalUserAccountsGateway

import okhttp3.Interceptor
import okhttp3.Response

import javax.inject.Inject

class PathInterceptor @Inject internal constructor(
    private val localUserAccountsGateway: LocalUserAccountsGateway
) : Interceptor {

    companion object {
        const val MAIN_PATIENT_ID = "main_patient_id_placeholder"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request().run {
            val requestUrl = url().toString()
            // The match checks the whole URL string, and replace swaps every occurrence. For
            // example, /patients/main_patient_id_placeholder/notes becomes
            // /patients/<patientId>/notes.
            if (requestUrl.contains(MAIN_PATIENT_ID)) {
                newBuilder().run {
                    // blockingGet keeps the OkHttp thread waiting until the stored user is
                    // returned.
                    val userAccount = localUserAccountsGateway.getLoggedInUser().blockingGet()
                    url(url().toString().replace(MAIN_PATIENT_ID, userAccount.patientId))
                    build()
                }
            } else {
                this
            }
        }
        return chain.proceed(originalRequest)
    }
}
