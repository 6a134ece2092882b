package com.belvevia.sdk.notices

import androidx.annotation.CheckResult

import com.belvevia.sdk.notices.policy.domain.output.GetPoliciesDocumentsOutput
import com.belvevia.sdk.notices.policy.domain.output.GetPolicyFullDocumentOutput
import com.belvevia.sdk.notices.policy.domain.output.GetUserPoliciesStatusOutput
import com.belvevia.sdk.notices.policy.domain.output.UpdateUserPoliciesStatusOutput
import com.belvevia.sdk.notices.policy.domain.request.GetPolicyFullDocumentsRequest
import com.belvevia.sdk.notices.policy.domain.request.UpdateUserPoliciesStatusRequest
import com.belvevia.sdk.notices.privacy.domain.output.GetMandatoryNoticesOutput
import com.belvevia.sdk.notices.privacy.domain.output.GetNoticeOutput
import com.belvevia.sdk.notices.privacy.domain.output.GetNoticesByConsumerNetworkOutput
import com.belvevia.sdk.notices.privacy.domain.output.GetNoticesByNameOutput
import com.belvevia.sdk.notices.privacy.domain.output.GetNoticesOutput
import com.belvevia.sdk.notices.privacy.domain.output.GetPrivacySettingsOutput
import com.belvevia.sdk.notices.privacy.domain.output.SetNoticesStatusOutput
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticeRequest
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesByConsumerNetworkRequest
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesByNameRequest
import com.belvevia.sdk.notices.privacy.domain.request.GetNoticesRequest
import com.belvevia.sdk.notices.privacy.domain.request.SetNoticesStatusRequest

import io.reactivex.disposables.Disposable

import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

import org.json.JSONException

/**
 * Each call starts the work and reports its result through the given output. The returned
 * Disposable is marked CheckResult, and it must be kept so the caller can cancel the fetch.
 */
interface NoticesApi {
    /**
     * Fetch required policies documents linked to the data collection
     * @param request Request to Fetch Notices.
     * @param output Output with list of Notices.
     * @return Disposable object to allow canceling the data fetching
     *
     */
    @CheckResult
    @Throws(JSONException::class)
    fun getNotices(
            request: GetNoticesRequest,
            output: GetNoticesOutput
    ): Disposable

    /**
     * Fetch required mandatory notices for all user.
     * @param output Output with list of Notices.
     * @return Disposable object to allow canceling the data fetching
     *
     */
    @CheckResult
    fun getMandatoryNotices(
            output: GetMandatoryNoticesOutput
    ): Disposable

    /**
     * Fetch notices by consumer network
     * @param request Request to fetch notices.
     * @param output Output with list of Notices.
     * @return Disposable object to allow canceling the data fetching
     *
     */
    @CheckResult
    @Throws(JSONException::class)
    fun getNoticesByConsumerNetwork(
            request: GetNoticesByConsumerNetworkRequest,
            output: GetNoticesByConsumerNetworkOutput
    ): Disposable

    /**
     * Fetch required policies documents linked to the requested`names`
     * @param request Request to get required policies documents.
     * @param output Output with the list of notices.
     * @return Disposable object to allow canceling the data fetching
     *
     */
    @CheckResult
    @Throws(JSONException::class)
    fun getNoticesByName(
            request: GetNoticesByNameRequest,
            output: GetNoticesByNameOutput
    ): Disposable

    /**
     * Fetch a single notice.
     * @param request Request to get a specific notice
     * @param output Output with the notice.
     * @return Disposable object to allow canceling the data fetching
     *
     */
    @CheckResult
    @Throws(JSONException::class)
    fun getNotice(
            request: GetNoticeRequest,
            output: GetNoticeOutput
    ): Disposable

    /**
     * Sets notices status
     * @param request Request with the notices and their status.
     * @param output Output when updating the notices status.
     * @return Disposable object to allow canceling the data fetching
     *
     */
    @CheckResult
    @Throws(JSONException::class)
    fun setNoticesStatus(
            request: SetNoticesStatusRequest,
            output: SetNoticesStatusOutput
    ): Disposable

    /**
     * Fetch privacy settings
     * @param output Output with list of Privacy Settings.
     * @return Disposable object to allow canceling the data fetching
     *
     */
    @CheckResult
    @Throws(
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class
    )
    fun getPrivacySettings(
            output: GetPrivacySettingsOutput
    ): Disposable


    /**
     * Unlike the other deprecated calls, this one declares the key-store exceptions rather than
     * JSONException, so the Java handling code changes when a caller moves to getNotices.
     */
    @Deprecated(message = "use [BabylonNotices#getNotices] instead.\n     \n      Fetches active policies documents.")
    @CheckResult
    @Throws(
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class
    )
    fun getPoliciesDocuments(
        output: GetPoliciesDocumentsOutput
    ): Disposable

    /**
     * The replacement getNotice takes a GetNoticeRequest, so callers must build a new request type
     * rather than only renaming the call.
     */
    @Deprecated(message = "use [BabylonNotices#getNotice] instead.\n     \n      Fetches the full documents of the requested policy.")
    @CheckResult
    @Throws(JSONException::class)
    fun getPolicyFullDocument(
        request: GetPolicyFullDocumentsRequest,
        output: GetPolicyFullDocumentOutput
    ): Disposable


    /**
     * The old output reports policies that still need action; callers that relied on it must check
     * the replacement's result for the same case.
     */
    @Deprecated(message = "use [BabylonNotices#setNoticeStatus(SetNoticeStatusRequest, SetNoticeStatusOutput)] instead.\n     \n      Update the user current policy consents. The output should be analysed to make sure no policies\n      requires action.")
    @CheckResult
    @Throws(JSONException::class)
    fun updateUserPoliciesStatus(
        request: UpdateUserPoliciesStatusRequest,
        output: UpdateUserPoliciesStatusOutput
    ): Disposable


    /**
     * This takes no request, but its replacement getNotices needs a GetNoticesRequest.
     */
    @Deprecated(message = "use [BabylonNotices#getNotices] instead.\n     \n      Fetches the user policies status. Any item with action required true should be\n      handled before allowing access to the app functionality")
    @CheckResult
    @Throws(
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class
    )
    fun getUserPoliciesStatus(
        output: GetUserPoliciesStatusOutput
    ): Disposable
}
