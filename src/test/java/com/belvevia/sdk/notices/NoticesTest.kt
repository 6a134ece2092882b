/*
 * Exercises the notices SDK end to end under Robolectric against the stub backend, calling its
 * jobs through both the callback API and the rx API and checking the notices, privacy settings and
 * legacy policy documents returned for the signed-in users alice and bob. Each test signs a user
 * in with AppStart.signedIn before touching either API, and several tests read state again after a
 * change to show that the change was stored. The callback helper yields the name of the callback
 * method invoked and its arguments. Each rx call wraps a request in Observable.just, composes the
 * SDK transformer, drops Loading statuses and blocks for the first remaining status.
 */
package com.belvevia.sdk.notices

import com.belvevia.cyrus.AppStart
import com.belvevia.sdk.core.callback
import com.belvevia.sdk.notices.experimental.request.GetMandatoryNoticesRequest
import com.belvevia.sdk.notices.experimental.request.GetPrivacySettingsRequest
import com.belvevia.sdk.notices.experimental.request.SetNoticeStatusRequest
import com.belvevia.sdk.notices.experimental.status.GetMandatoryNoticesStatus
import com.belvevia.sdk.notices.experimental.status.GetNoticeByIdStatus
import com.belvevia.sdk.notices.experimental.status.GetNoticesStatus
import com.belvevia.sdk.notices.experimental.status.GetPrivacySettingsStatus
import com.belvevia.sdk.notices.experimental.status.SetNoticeStatusStatus
import com.belvevia.sdk.notices.policy.domain.output.GetPoliciesDocumentsOutput
import com.belvevia.sdk.notices.policy.domain.output.GetPolicyFullDocumentOutput
import com.belvevia.sdk.notices.policy.domain.output.GetUserPoliciesStatusOutput
import com.belvevia.sdk.notices.policy.domain.output.UpdateUserPoliciesStatusOutput
import com.belvevia.sdk.notices.policy.domain.request.GetPolicyFullDocumentsRequest
import com.belvevia.sdk.notices.policy.domain.request.UpdateUserPoliciesStatusRequest
import com.belvevia.sdk.notices.policy.domain.request.UpdateUserPolicy
import com.belvevia.sdk.notices.policy.domain.response.PolicyDocument
import com.belvevia.sdk.notices.policy.domain.response.PolicyFullDocument
import com.belvevia.sdk.notices.policy.domain.response.UserPolicyDocument
import com.belvevia.sdk.notices.privacy.domain.NoticeAction
import com.belvevia.sdk.notices.privacy.domain.NoticeName
import com.belvevia.sdk.notices.privacy.domain.NoticeStatus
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
import com.belvevia.sdk.notices.privacy.domain.response.Notice
import com.belvevia.sdk.notices.privacy.domain.response.PrivacySetting
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The notices jobs, run as the app runs them against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Suppress("UNCHECKED_CAST", "DEPRECATION")
class NoticesTest {

    /**
     * A getter rather than a stored property, so the SDK instance is looked up on every use, after
     * the test has signed a user in, and not once when the test class is built.
     */
    private val api get() = NoticesSdk.getApiInstance()
    /**
     * Same for the rx API, whose calls are transformers applied with compose.
     */
    private val rx get() = NoticesSdk.getRxApiInstance()

    @Test
    fun noticesForAnAction() {
        AppStart.signedIn("alice")

        // SIGN_UP through the callback API: alice is expected to get nv-terms-3 and then
        // nv-research-1, in that order.
        val (name, args) = callback<GetNoticesOutput> { api.getNotices(GetNoticesRequest(NoticeAction.SIGN_UP), it) }
        // LOGIN through rx: filtering out Loading makes blockingFirst wait for the result status,
        // and the cast fails the test if that status is not Ready.
        val login = Observable.just(GetNoticesRequest(NoticeAction.LOGIN)).compose(rx.getNotices())
            .filter { it !is GetNoticesStatus.Loading }.blockingFirst() as GetNoticesStatus.Ready

        assertEquals("onGetPrivacyNoticesSuccess", name)
        assertEquals(listOf("nv-terms-3", "nv-research-1"), (args[0] as List<Notice>).map { it.versionId })
        // Only nv-terms-3 is expected for LOGIN, so the action narrows the list; pairing the ids
        // with the echoed action checks both in one assertion.
        assertEquals(listOf("nv-terms-3") to NoticeAction.LOGIN, login.notices.map { it.versionId } to login.noticeAction)
    }

    @Test
    fun mandatoryNoticesUntilAccepted() {
        AppStart.signedIn("alice")

        // Captured before the acceptance, so it shows the list while nv-terms-3 is still pending.
        val (_, args) = callback<GetMandatoryNoticesOutput> { api.getMandatoryNotices(it) }
        // Accepting the only mandatory notice should leave nothing mandatory, which the rx read
        // below checks.
        accept(SetNoticeStatusRequest("nv-terms-3", true))
        val after = Observable.just(GetMandatoryNoticesRequest).compose(rx.getMandatoryNotices())
            .filter { it !is GetMandatoryNoticesStatus.Loading }.blockingFirst() as GetMandatoryNoticesStatus.Ready

        assertEquals(listOf("Terms of service" to true), (args[0] as List<Notice>).map { it.title to it.isMandatory })
        assertEquals(emptyList<Notice>(), after.notices)
    }

    @Test
    fun noticesForAConsumerNetwork() {
        AppStart.signedIn("bob")
        // The consumer network whose notices bob should see; the request below with a different id
        // is expected to return an empty Ready list, so notices are scoped per network.
        val partnerCare = "0b6f2f5e-5c1e-4f55-8d34-000000000002"

        val (_, args) = callback<GetNoticesByConsumerNetworkOutput> {
            api.getNoticesByConsumerNetwork(GetNoticesByConsumerNetworkRequest(partnerCare, NoticeAction.JUST_IN_TIME), it)
        }
        val other = Observable.just(GetNoticesByConsumerNetworkRequest("0b6f2f5e-5c1e-4f55-8d34-000000000001", NoticeAction.JUST_IN_TIME))
            .compose(rx.getNoticesByConsumerNetwork()).filter { it !is GetNoticesStatus.Loading }.blockingFirst()

        assertEquals(listOf("Sharing with Partner Care"), (args[0] as List<Notice>).map { it.title })
        assertEquals(emptyList<Notice>(), (other as GetNoticesStatus.Ready).notices)
    }

    @Test
    fun noticesByNameAndOneNotice() {
        AppStart.signedIn("alice")

        // getNoticesByName answers with a map keyed by NoticeName, here TERMS_AND_CONDITIONS to
        // nv-terms-3.
        val (_, named) = callback<GetNoticesByNameOutput> {
            api.getNoticesByName(GetNoticesByNameRequest(listOf(NoticeName.TERMS_AND_CONDITIONS)), it)
        }
        // getNotice fetches a single notice by its version id, and getNoticeById is the rx form of
        // the same lookup.
        val (_, one) = callback<GetNoticeOutput> { api.getNotice(GetNoticeRequest("nv-research-1"), it) }
        val byId = Observable.just(GetNoticeRequest("nv-partner-1")).compose(rx.getNoticeById())
            .filter { it !is GetNoticeByIdStatus.Loading }.blockingFirst() as GetNoticeByIdStatus.Ready

        assertEquals(mapOf(NoticeName.TERMS_AND_CONDITIONS to "nv-terms-3"),
            (named[0] as Map<NoticeName, Notice>).mapValues { it.value.versionId })
        assertEquals("Use of data for research", (one[0] as Notice).title)
        // The full notice carries its button texts; for nv-partner-1 the decline button reads
        // Decline.
        assertEquals("Decline", byId.notice.declineButtonText)
    }

    @Test
    fun acceptsAndDeclinesNoticesAndReadsThePrivacySettings() {
        AppStart.signedIn("bob")

        // Bob accepts nv-research-1 and declines nv-partner-1 in one request; the privacy settings
        // read next should mirror these two decisions in request order.
        val (name, _) = callback<SetNoticesStatusOutput> {
            api.setNoticesStatus(SetNoticesStatusRequest(listOf(NoticeStatus("nv-research-1", true),
                NoticeStatus("nv-partner-1", false))), it)
        }
        val (_, settings) = callback<GetPrivacySettingsOutput> { api.getPrivacySettings(it) }
        // Reverses the decline through rx; the later read expects both settings accepted, so a
        // later decision replaces the earlier one.
        accept(SetNoticeStatusRequest("nv-partner-1", true))
        val after = Observable.just(GetPrivacySettingsRequest).compose(rx.getPrivacySettings())
            .filter { it !is GetPrivacySettingsStatus.Loading }.blockingFirst() as GetPrivacySettingsStatus.Ready

        assertEquals("onSetPrivacyNoticesSuccess", name)
        assertEquals(listOf("nv-research-1" to true, "nv-partner-1" to false),
            (settings[0] as List<PrivacySetting>).map { it.notice.versionId to it.isAccepted })
        assertEquals(listOf(true, true), after.privacySettings.map { it.isAccepted })
    }

    @Test
    fun legacyLegalDocuments() {
        AppStart.signedIn("alice")

        // The active legacy documents are expected with versions 3.0 and then 2.1, and the full
        // text of ld-2 is fetched by its id.
        val (_, active) = callback<GetPoliciesDocumentsOutput> { api.getPoliciesDocuments(it) }
        val (_, full) = callback<GetPolicyFullDocumentOutput> {
            api.getPolicyFullDocument(GetPolicyFullDocumentsRequest("ld-2"), it)
        }
        // Read before the update: both documents still require action.
        val (_, before) = callback<GetUserPoliciesStatusOutput> { api.getUserPoliciesStatus(it) }
        // Accepts ld-1 alone; the output lists every document, with only ld-1 no longer requiring
        // action.
        val (_, after) = callback<UpdateUserPoliciesStatusOutput> {
            api.updateUserPoliciesStatus(UpdateUserPoliciesStatusRequest(listOf(UpdateUserPolicy("ld-1", true))), it)
        }

        assertEquals(listOf("3.0", "2.1"), (active[0] as List<PolicyDocument>).map { it.version })
        assertEquals("We collect ... We keep ...", (full[0] as PolicyFullDocument).full)
        assertEquals(listOf(true, true), (before[0] as List<UserPolicyDocument>).map { it.actionRequired })
        assertEquals(listOf("ld-1" to false, "ld-2" to true),
            (after[0] as List<UserPolicyDocument>).map { it.policyDocument.id to it.actionRequired })
    }

    @Test
    fun unknownNoticesAndDocumentsAreErrors() {
        AppStart.signedIn("alice")

        // Combines a name alice has a notice for with HIPAA_AUTHORIZATION; the whole call is
        // expected to end in onUnknownError rather than return a partial map.
        val (byName, _) = callback<GetNoticesByNameOutput> {
            api.getNoticesByName(GetNoticesByNameRequest(listOf(NoticeName.TERMS_AND_CONDITIONS, NoticeName.HIPAA_AUTHORIZATION)), it)
        }
        // An unknown version id sent through rx is expected to give an Error status, not Ready.
        val decision = Observable.just(SetNoticeStatusRequest("nv-unknown", true)).compose(rx.setNoticesStatus())
            .filter { it !is SetNoticeStatusStatus.Loading }.blockingFirst()
        // ld-0 is not among the documents listed above, and accepting it is expected to fail with
        // onUnknownError.
        val (accept, _) = callback<UpdateUserPoliciesStatusOutput> {
            api.updateUserPoliciesStatus(UpdateUserPoliciesStatusRequest(listOf(UpdateUserPolicy("ld-0", true))), it)
        }

        assertEquals("onUnknownError", byName)
        // The status's toString is the failure message, so an unexpected status is shown when the
        // assertion fails.
        assertTrue(decision.toString(), decision is SetNoticeStatusStatus.Error)
        assertEquals("onUnknownError", accept)
    }

    /**
     * Sets one notice status through rx and fails the test unless the first non-Loading status is
     * Ready, so any later read in the calling test starts from a stored decision.
     */
    private fun accept(request: SetNoticeStatusRequest) {
        val status = Observable.just(request).compose(rx.setNoticesStatus())
            .filter { it !is SetNoticeStatusStatus.Loading }.blockingFirst()
        assertEquals(SetNoticeStatusStatus.Ready, status)
    }
}
