/*
 * Drives chat conversations through the SDK's callback, flow and Rx chat APIs against the stub
 * backend's scripted conversations, starting each test from a fresh backend and a signed-in user.
 * The nested Chat class starts a conversation and collects every ChatStatus the manager emits. It
 * also keeps every ActionsCallback call, which a reflective proxy records as a method name with
 * its arguments. Its until method waits for a condition on the latest status. Its helpers answer
 * the scripted questions by binding input callbacks in the order the script asks them. Tests then
 * compare message texts, error kinds and the stub's log of "METHOD path status" lines.
 */
package com.belvevia.sdk.chat

import android.net.Uri
import com.belvevia.cyrus.AppStart
import com.belvevia.sdk.chat.domain.ConversationManager
import com.belvevia.sdk.chat.domain.input.askclinician.AskClinicianInputCallback
import com.belvevia.sdk.chat.domain.input.askclinician.AskClinicianInputData
import com.belvevia.sdk.chat.domain.input.askclinician.AskClinicianInputSender
import com.belvevia.sdk.chat.domain.input.date.DateInputCallback
import com.belvevia.sdk.chat.domain.input.date.DateInputData
import com.belvevia.sdk.chat.domain.input.date.DateInputSender
import com.belvevia.sdk.chat.domain.input.option.multi.MultiOptionInputCallback
import com.belvevia.sdk.chat.domain.input.option.multi.MultiOptionInputData
import com.belvevia.sdk.chat.domain.input.option.multi.MultiOptionInputSender
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputCallback
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputData
import com.belvevia.sdk.chat.domain.input.option.single.SingleOptionInputSender
import com.belvevia.sdk.chat.domain.input.symptomsuggestion.SymptomSuggestionInputCallback
import com.belvevia.sdk.chat.domain.input.symptomsuggestion.SymptomSuggestionInputData
import com.belvevia.sdk.chat.domain.input.symptomsuggestion.SymptomSuggestionInputSender
import com.belvevia.sdk.chat.domain.input.text.TextInputCallback
import com.belvevia.sdk.chat.domain.input.text.TextInputData
import com.belvevia.sdk.chat.domain.input.text.TextInputSender
import com.belvevia.sdk.chat.domain.output.ActionsCallback
import com.belvevia.sdk.chat.domain.output.ArchiveConversationOutput
import com.belvevia.sdk.chat.domain.output.ConditionsOutput
import com.belvevia.sdk.chat.domain.output.GetConversationHistoryOutput
import com.belvevia.sdk.chat.domain.output.SymptomOutput
import com.belvevia.sdk.chat.domain.request.ArchiveConversationRequest
import com.belvevia.sdk.chat.domain.request.GetConditionsRequest
import com.belvevia.sdk.chat.domain.request.GetSymptomSuggestionsRequest
import com.belvevia.sdk.chat.domain.request.ReportRequest
import com.belvevia.sdk.chat.domain.response.ChatPlaceType
import com.belvevia.sdk.chat.domain.response.ChatStatus
import com.belvevia.sdk.chat.domain.response.Condition
import com.belvevia.sdk.chat.domain.response.Conversation
import com.belvevia.sdk.chat.domain.response.GeneralError
import com.belvevia.sdk.chat.domain.response.InputWidgetType
import com.belvevia.sdk.chat.domain.response.LoadingStatus
import com.belvevia.sdk.chat.domain.response.SymptomSuggestionsResult
import com.belvevia.sdk.chat.domain.response.VisualFeedback
import com.belvevia.sdk.chat.domain.response.message.ImageChatMessage
import com.belvevia.sdk.chat.domain.response.message.MapChatMessage
import com.belvevia.sdk.chat.domain.response.message.NetworkStatus
import com.belvevia.sdk.chat.domain.response.message.Owner
import com.belvevia.sdk.chat.domain.response.message.RateChatMessage
import com.belvevia.sdk.chat.domain.response.message.TextChatMessage
import com.belvevia.sdk.chat.experimental.status.ReportStatus
import com.belvevia.sdk.chat.internal.domain.action.ChatActions
import com.belvevia.sdk.chat.internal.domain.exception.ChatError
import com.belvevia.sdk.chat.internal.domain.response.Input
import com.belvevia.sdk.chat.internal.domain.response.StartConversationStrategy
import com.belvevia.sdk.core.callback
import com.belvevia.sdk.core.idleUntil
import com.belvevia.stubbackend.StubBackend
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.awt.image.BufferedImage
import java.io.File
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import retrofit2.HttpException

/** The chat jobs through ChatSdk, against the stub backend's scripted conversations. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ChatTest {

    /**
     * The stub backend is stopped before signing in again, so each test runs against a new backend
     * rather than conversations left by an earlier test.
     */
    @Before
    fun freshBackend() {
        StubBackend.stop()
        AppStart.signedIn("alice")
    }

    @Test
    fun createNewConversationAsksTheFirstQuestion() {
        // The bound method reference matches Chat's start parameter: it takes the actions callback
        // and returns the ConversationManager.
        val chat = Chat(ChatSdk.apiInstance::createNewConversation)

        // The conversation counts as started once the latest status asks for symptom suggestion
        // input; until returns that status.
        val status = chat.until { it.inputWidgetType == InputWidgetType.SYMPTOM_SUGGESTION_INPUT }

        assertEquals(listOf("Hello, I'm here to help. What is the main symptom bothering you?"), status.texts())
        // The manager holds a non-empty id once the conversation exists on the server, matching
        // the logged creation request.
        assertTrue(chat.manager.conversationId!!.isNotEmpty())
        assertTrue(log().contains("POST /chatscript/v3/conversations 200"))
    }

    @Test
    fun theFlowApisContainerStartsAConversationToo() {
        val container = ChatSdk.flowApiInstance.conversationContainer

        container.sendAction(ChatActions.StartConversation(StartConversationStrategy.Create))

        // The state stream can emit before the conversation exists, so it is filtered to the first
        // state with an id. The ten-second timeout makes a missing start fail the test instead of
        // blocking forever.
        val state = container.stateObservable.filter { it.conversationId.isNotEmpty() }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        // Symptom input and a single message: the flow container opens on the same first question
        // as createNewConversation.
        assertEquals(Input.Symptoms(true), state.input)
        assertEquals(1, state.messages.size)
        assertTrue(log().contains("POST /chatscript/v3/conversations 200"))
    }

    @Test
    fun startConversationRunsTheGivenFlowSkippingWhatWasAnswered() {
        // Uses lambda form because the actions callback is startConversation's last parameter
        // after the flow arguments.
        val mood = Chat { ChatSdk.apiInstance.startConversation("healthcheck", "mood_onboarding", false, it) }
        mood.pick("Up and down")
        // The mood flow is run to 100 percent so its answer exists before the full assessment
        // starts.
        mood.until { it.chatProgressPercent == 100 }

        // the full assessment asks everything but mood, which it takes from the answer above
        val full = Chat { ChatSdk.apiInstance.startConversation("healthcheck", "initial_superflow", true, it) }

        // The full flow opens on smoking rather than mood, which is how the skip shows up.
        val status = full.until { it.inputWidgetType == InputWidgetType.SINGLE_OPTION_INPUT }
        assertEquals(listOf("Do you smoke?"), status.texts())
        // These are four answers; with the mood answer carried over from the first flow, that
        // makes the five answers the completion text reports.
        listOf("No", "5 to 7 days", "6 to 8", "3 or 4").forEach { full.pick(it) }
        val done = full.until { it.chatProgressPercent == 100 }
        assertTrue(done.texts().last(), done.texts().last().contains("is complete: 5 answers recorded"))
        assertTrue(done.texts().none { it.contains("mood") })
        // the conversation still takes actions after the choice that ended it
        full.manager.sendConversationRating(done.chatMessageList.last().id, 5, "").blockingAwait()
        // until waits for the last message to become rated, and its rating then reads back as the
        // Float 5.
        assertEquals(5f, (full.until { (it.chatMessageList.last() as RateChatMessage).isRated }.chatMessageList.last() as RateChatMessage).rating)
    }

    @Test
    fun startHealthcheckConversationAsksTheFlowsFirstQuestion() {
        // Starting the mood flow directly opens on its mood question, the question the full flow
        // above skipped.
        val chat = Chat { ChatSdk.apiInstance.startHealthcheckConversation("mood_onboarding", false, it) }

        val status = chat.until { it.inputWidgetType == InputWidgetType.SINGLE_OPTION_INPUT }

        assertEquals(listOf("How has your mood been over the last two weeks?"), status.texts())
        assertTrue(log().contains("POST /chatscript/v3/conversations 200"))
    }

    @Test
    fun askAClinicianSendsTheTextWithALocalPhoto() {
        val chat = Chat(ChatSdk.apiInstance::createNewConversation)
        chat.answerSymptomAndDate()
        chat.pick("Severe")
        chat.pick("Ask a clinician")
        // The symptom, the date, the severity Severe and the ask-a-clinician option lead to the
        // clinician input.
        chat.until { it.inputWidgetType == InputWidgetType.ASK_CLINICIAN_INPUT }
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "rash.jpg")
        // An 8x8 RGB image written as JPEG into the app cache gives a real local file, whose file
        // URI is sent as the attachment.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", photo)

        // sendMessage is called inside bind with the text and the photo's file URI as a string, so
        // the answer goes out as soon as the binder calls back.
        chat.manager.inputBinder.bindAskClinicianInput(object : AskClinicianInputCallback {
            override fun bind(askClinicianInputData: AskClinicianInputData, askClinicianInputSender: AskClinicianInputSender) =
                askClinicianInputSender.sendMessage("A rash on my arm", listOf(Uri.fromFile(photo).toString()))
        })

        val done = chat.until { it.chatProgressPercent == 100 }
        // Every status ever emitted is searched for the earliest image message. That message
        // should still point at the local file and be Syncing, even if later statuses have moved
        // on.
        val pending = chat.statuses.flatMap { it.chatMessageList }.filterIsInstance<ImageChatMessage>().first()
        assertEquals(Uri.fromFile(photo).toString() to NetworkStatus.Syncing, pending.imageUrl.url to pending.networkStatus)
        // The reply echoes the text and counts the one attached photo.
        assertEquals("A clinician will read \"A rash on my arm\" and look at your 1 photo, and reply today.", done.texts().last())
    }

    @Test
    fun openConversationShowsItsMessagesAndCarriesOn() {
        val first = Chat(ChatSdk.apiInstance::createNewConversation)
        first.answerSymptomAndDate()
        val before = first.until { it.inputWidgetType == InputWidgetType.SINGLE_OPTION_INPUT }

        // Opening by the first conversation's id must show the same texts and continue at the same
        // single-option question.
        val reopened = Chat { ChatSdk.apiInstance.openConversation(first.manager.conversationId!!, it) }

        val status = reopened.until { it.inputWidgetType == InputWidgetType.SINGLE_OPTION_INPUT }
        assertEquals(before.texts(), status.texts())
        assertEquals(5, status.texts().size)
        reopened.pick("Mild")
        // After the severity answer Mild, the next question is the multi-option one.
        assertEquals("Do you have any of these as well?",
            reopened.until { it.inputWidgetType == InputWidgetType.MULTI_OPTION_INPUT }.texts().last())
    }

    @Test
    fun theInputBinderCarriesAConversationToItsOutcome() {
        val chat = Chat(ChatSdk.apiInstance::createNewConversation)

        // toOutcome answers the whole script: symptom, date, Moderate, two extras, then the
        // pharmacy offer and a place.
        val done = chat.toOutcome()

        // since is the date answer formatted yyyy-MM-dd, and it appears both in the summary text
        // and among the user's answers.
        val since = chat.since
        assertEquals("From what you told me (headache, since $since, moderate, with fever, with nausea), the likeliest " +
            "causes are Migraine and Tension headache.", done.texts().last())
        // The user's answers read back as symptom, date, severity, the two extras and the place.
        // The place's text comes from MapChatMessage's locationName through text().
        assertEquals(listOf("Headache", since, "Moderate", "Fever", "Nausea", "Boots, High Street"),
            done.chatMessageList.filter { it.owner == Owner.USER }.map { it.text() })
        val place = done.chatMessageList.filterIsInstance<MapChatMessage>().single()
        // A delta of 0.0 requires the latitude given to sendPlace to come back exactly.
        assertEquals(51.5, place.latitude, 0.0)
        // The proxy recorded openPlaces with a single argument, the pharmacy place type.
        assertEquals("openPlaces" to listOf(ChatPlaceType.FIND_PHARMACY), chat.actions.first { it.first == "openPlaces" })
        // The first argument of the recorded showVisualFeedback call is the VisualFeedback the
        // summary is built from.
        val feedback = chat.actions.first { it.first == "showVisualFeedback" }.second[0] as VisualFeedback
        assertEquals("Your results are ready", feedback.title)
        assertEquals("You answered 5 questions", feedback.description)
        assertTrue(log().any { it.startsWith("GET /chatscript/v3/visual_feedback/${chat.manager.conversationId} 200") })
    }

    @Test
    fun undoTakesBackTheLastAnswer() {
        val chat = Chat(ChatSdk.apiInstance::createNewConversation)
        chat.answerSymptomAndDate()
        val answered = chat.until { it.inputWidgetType == InputWidgetType.SINGLE_OPTION_INPUT }
        val lastAnswer = answered.chatMessageList.last { it.owner == Owner.USER }

        // undoMessage returns a Completable, and blockingAwait waits for the undo request itself.
        // The status is then expected to ask for the date again.
        chat.manager.undoMessage(lastAnswer.id).blockingAwait()

        val undone = chat.until { it.inputWidgetType == InputWidgetType.DATE_INPUT }
        // dropLast(2) removes the date answer and the severity question that followed it.
        assertEquals(answered.texts().dropLast(2), undone.texts())
        assertTrue(log().any { it.matches(Regex("POST /chatscript/v3/conversations/.*/undo 200")) })
    }

    @Test
    fun messagesAreRatedAndReported() {
        val chat = Chat(ChatSdk.apiInstance::createNewConversation)
        val done = chat.toOutcome()
        val outcome = done.chatMessageList.last() as RateChatMessage
        val question = done.chatMessageList.first()

        // The outcome is rated 4 with a comment; the rated flag and the value are checked further
        // down.
        chat.manager.sendConversationRating(outcome.id, 4, "helpful").blockingAwait()
        val rated = chat.until { (it.chatMessageList.last() as RateChatMessage).isRated }
        // Index 2 is the third category, which the list asserted below names. test() subscribes a
        // TestObserver, and idleUntil waits for its single completion.
        val report = chat.manager.reportChatMessage(question.id, chat.manager.reportChatMessageCategoryList[2], "typo").test()
        idleUntil { report.completions() == 1L }
        val id = chat.manager.conversationId!!
        // This relies on the rate line having the same conversations/<id>/messages/<messageId>/
        // shape as the report paths checked below. Split on '/', index 0 is the method, then
        // chatscript, v3, conversations, the conversation id and messages, so index 6 is the
        // message id.
        val messageId = log().first { it.contains("/rate ") }.split("/")[6]
        // The Rx report is composed onto one request, and Loading is filtered out, so
        // blockingFirst returns the first settled status.
        val rxReport = Observable.just(ReportRequest(id, messageId, "Other", null))
            .compose(ChatSdk.rxApiInstance.reportMessage()).filter { it != ReportStatus.Loading }.blockingFirst()

        assertEquals(4f, (rated.chatMessageList.last() as RateChatMessage).rating)
        assertEquals(listOf("Inaccurate information", "Offensive content", "Technical problem", "Other"),
            chat.manager.reportChatMessageCategoryList)
        assertEquals(ReportStatus.Ready, rxReport)
        // Two 204 reports: one from the manager's category report and one from the Rx API.
        assertEquals(2, log().count { it.matches(Regex("POST /chatscript/v3/conversations/$id/messages/.*/report 204")) })
    }

    @Test
    fun symptomSuggestionsAndOutcomeConditionsComeFromTheConversation() {
        val chat = Chat(ChatSdk.apiInstance::createNewConversation)
        chat.until { it.inputWidgetType == InputWidgetType.SYMPTOM_SUGGESTION_INPUT }
        val id = chat.manager.conversationId!!

        // Suggestions are fetched for the query hea while the first question is still open, using
        // the live conversation id.
        val suggestions = callback<SymptomOutput> {
            ChatSdk.apiInstance.getSymptomSuggestion(GetSymptomSuggestionsRequest("hea", id), it)
        }
        chat.toOutcome()
        // Conditions are asked for only after toOutcome, because the conversation needs an outcome
        // first.
        val conditions = callback<ConditionsOutput> { ChatSdk.apiInstance.getConditions(GetConditionsRequest(id), it) }

        val result = suggestions.second[0] as SymptomSuggestionsResult
        assertEquals("hea", result.query)
        // single() requires each suggestion to map to exactly one symptom, and throws otherwise.
        assertEquals(listOf("Headache" to "s_headache", "Heartburn" to "s_heartburn"),
            result.symptomSuggestions!!.map { it.suggestion to it.symptoms.single().symptomId })
        assertEquals(listOf(Condition("Migraine", "https://library.primaryvendor.example/conditions/migraine"),
            Condition("Tension headache", "https://library.primaryvendor.example/conditions/tension-headache")),
            conditions.second[0])
    }

    @Test
    fun historyListsConversationsUntilArchived() {
        // Truncating to the second lowers the bound slightly, so a conversation started within the
        // same second still falls in range whatever precision the stub's times carry.
        val since = Instant.now().truncatedTo(ChronoUnit.SECONDS)
        val answered = Chat(ChatSdk.apiInstance::createNewConversation)
        answered.answerSymptomAndDate()
        answered.until { it.inputWidgetType == InputWidgetType.SINGLE_OPTION_INPUT }
        val empty = Chat(ChatSdk.apiInstance::createNewConversation)
        empty.until { it.inputWidgetType == InputWidgetType.SYMPTOM_SUGGESTION_INPUT }

        val history = callback<GetConversationHistoryOutput> { ChatSdk.apiInstance.getConversationHistory(it) }
        val archived = callback<ArchiveConversationOutput> {
            ChatSdk.apiInstance.archiveConversation(ArchiveConversationRequest(answered.manager.conversationId!!), it)
        }
        val after = callback<GetConversationHistoryOutput> { ChatSdk.apiInstance.getConversationHistory(it) }

        @Suppress("UNCHECKED_CAST")
        val conversations = history.second[0] as List<Conversation>
        // The empty conversation, started second, is listed first. Its summary is the opening
        // question, while the answered one's summary is the user's symptom.
        assertEquals(listOf(empty.manager.conversationId to "Hello, I'm here to help. What is the main symptom bothering you?",
            answered.manager.conversationId to "Headache"), conversations.map { it.conversationId to it.conversationSummary })
        // each is dated when it was started, from the service's six-digit (microsecond) times
        val sixDigits = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ")
        // The pattern's Z parses the offset, which Instant.from needs. The range check is
        // inclusive at both ends.
        assertTrue(conversations.all { Instant.from(sixDigits.parse(it.timestamp)) in since..Instant.now() })
        assertEquals("onSuccessfullyArchived", archived.first)
        // After archiving, only the conversation that was not archived remains in the history.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(empty.manager.conversationId), (after.second[0] as List<Conversation>).map { it.conversationId })
    }

    @Test
    fun aStaleConversationIsASyncErrorThatRetryingReopens() {
        val first = Chat(ChatSdk.apiInstance::createNewConversation)
        first.until { it.inputWidgetType == InputWidgetType.SYMPTOM_SUGGESTION_INPUT }
        // the second conversation's ETag is now the one the SDK sends for the chat scope
        Chat(ChatSdk.apiInstance::createNewConversation).until { it.inputWidgetType == InputWidgetType.SYMPTOM_SUGGESTION_INPUT }

        // Answering the first conversation now sends the wrong ETag, so the say request is refused
        // with 412.
        first.answerSymptom()
        val failed = first.until { it.generalError != null }
        // After a sync error, retrying reopens the conversation rather than resending. The
        // reopened state holds just the opening question, so the symptom is answered again.
        first.manager.resendFailedMessages()
        val reopened = first.until { it.generalError == null && it.inputWidgetType == InputWidgetType.SYMPTOM_SUGGESTION_INPUT }
        first.answerSymptom()

        assertEquals(GeneralError.SYNC_ERROR, failed.generalError)
        assertEquals(1, reopened.texts().size)
        // The answer that failed before now leads on to the date question.
        assertEquals(InputWidgetType.DATE_INPUT, first.until { it.inputWidgetType == InputWidgetType.DATE_INPUT }.inputWidgetType)
        assertTrue(log().any { it.matches(Regex("POST /chatscript/v3/conversations/.*/say 412")) })
    }

    @Test
    fun anAnswerOfTheWrongKindFailsAndIsResentOnRetry() {
        val chat = Chat(ChatSdk.apiInstance::createNewConversation)
        chat.answerSymptom()
        chat.until { it.inputWidgetType == InputWidgetType.DATE_INPUT }

        // Binding text input while a date is asked sends an answer of the wrong kind, which the
        // service refuses with 422.
        chat.manager.inputBinder.bindTextInput(object : TextInputCallback {
            override fun bind(textInputData: TextInputData, textInputSender: TextInputSender) =
                textInputSender.sendMessage("last week")
        })
        val failed = chat.until { it.generalError != null }
        chat.manager.resendFailedMessages()
        // The wait is on the log rather than a status: a second say 422 proves that the retry
        // resent the same answer.
        chat.until { log().count { it.endsWith("/say 422") } == 2 }

        assertEquals(GeneralError.MESSAGE_ERROR, failed.generalError)
        // The failed text message is still in the list, with a SyncFailed status that carries the
        // HttpException.
        val pending = failed.chatMessageList.last() as TextChatMessage
        assertEquals("last week", pending.message)
        val error = (pending.networkStatus as NetworkStatus.SyncFailed).chatError.throwable as HttpException
        assertEquals(422, error.code())
    }

    @Test
    fun ratingsUndoAndConditionsFollowTheConversationsRules() {
        val chat = Chat(ChatSdk.apiInstance::createNewConversation)
        val start = chat.until { it.inputWidgetType == InputWidgetType.SYMPTOM_SUGGESTION_INPUT }
        val id = chat.manager.conversationId!!

        // a rating out of 1..5 is refused before any request
        val outOfRange = runCatching { chat.manager.sendConversationRating(start.chatMessageList[0].id, 6, "") }
        // a question can't be rated
        chat.manager.sendConversationRating(start.chatMessageList[0].id, 3, "").blockingAwait()
        // Rating the question is sent to the server and comes back as an Error loading status, not
        // as an exception.
        val notRateable = chat.until { it.sendRatingRequestStatus is LoadingStatus.Error }
        // nothing to undo yet
        chat.manager.undoMessage("none").blockingAwait()
        // Undo with nothing to take back surfaces as a general message error on the status.
        val nothingToUndo = chat.until { it.generalError != null }
        // no outcome, no conditions
        val conditions = callback<ConditionsOutput> { ChatSdk.apiInstance.getConditions(GetConditionsRequest(id), it) }

        // The out-of-range rating throws an AssertionError at the call itself, so runCatching
        // catches it before any Completable exists.
        assertTrue(outOfRange.exceptionOrNull() is AssertionError)
        assertEquals(GeneralError.MESSAGE_ERROR, nothingToUndo.generalError)
        // The undo error does not end the conversation: the next status with an input asks for
        // symptom suggestions again.
        assertEquals(InputWidgetType.SYMPTOM_SUGGESTION_INPUT, chat.until { it.inputWidgetType != InputWidgetType.NO_INPUT }.inputWidgetType)
        assertTrue(notRateable.toString(), notRateable.sendRatingRequestStatus is LoadingStatus.Error)
        assertEquals("onUnknownError", conditions.first)
        // The conditions failure reaches the callback as onUnknownError with a ChatError wrapping
        // the 409.
        assertEquals(409, ((conditions.second[0] as ChatError).throwable as HttpException).code())
        // Besides say, this conversation logged only three requests: rate and undo refused with
        // 422, and conditions with 409. The out-of-range rating made none. substringAfterLast
        // keeps "name status".
        assertEquals(listOf("rate 422", "undo 422", "conditions 409"),
            log().filter { it.contains("/$id/") && !it.contains("/say ") }.map { it.substringAfterLast("/") })
    }

    /** A conversation from one of ChatApi's start calls, with the statuses and actions it reported. */
    private class Chat(start: (ActionsCallback) -> ConversationManager) {
        /**
         * The proxy handler and the status subscription append to these lists while the test
         * thread reads them, hence copy-on-write lists.
         */
        val actions = CopyOnWriteArrayList<Pair<String, List<Any?>>>()
        val statuses = CopyOnWriteArrayList<ChatStatus>()
        /**
         * Every callback the manager makes on the actions interface is recorded as a name with its
         * arguments.
         */
        val manager = start(recorder(ActionsCallback::class.java, actions))
        /**
         * Subscribed at construction, so statuses from the very first emission are kept for until
         * and for later searches.
         */
        private val subscription: Disposable = manager.chatStatusObservable.subscribe { statuses += it }
        /**
         * since formats the shared seven-days-ago date as yyyy-MM-dd in the US locale, the form
         * the outcome text and the user's date answer are compared against.
         */
        val since: String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(sevenDaysAgo)

        fun until(test: (ChatStatus) -> Boolean): ChatStatus {
            // Only the latest status is tested, so a condition met by an earlier status is not
            // enough. The last status is returned once the condition holds.
            idleUntil { statuses.isNotEmpty() && test(statuses.last()) }
            return statuses.last()
        }

        fun answerSymptom() {
            // Each answer helper first waits for its question's input type and then binds the
            // matching callback, which answers from inside bind.
            until { it.inputWidgetType == InputWidgetType.SYMPTOM_SUGGESTION_INPUT }
            manager.inputBinder.bindSymptomSuggestionInput(object : SymptomSuggestionInputCallback {
                override fun bind(symptomSuggestionInputData: SymptomSuggestionInputData,
                                  symptomSuggestionInputSender: SymptomSuggestionInputSender) {
                    // The symptom question must offer suggestions before the Headache suggestion
                    // is sent with its id.
                    assertTrue(symptomSuggestionInputData.suggestionsAvailable)
                    symptomSuggestionInputSender.sendMessage("Headache", "s_headache")
                }
            })
        }

        fun answerSymptomAndDate() {
            answerSymptom()
            until { it.inputWidgetType == InputWidgetType.DATE_INPUT }
            manager.inputBinder.bindDateInput(object : DateInputCallback {
                override fun bind(dateInputData: DateInputData, dateInputSender: DateInputSender) {
                    // The date question's upper limit must be later than the answer being sent.
                    assertTrue(dateInputData.constraintMax!!.after(sevenDaysAgo))
                    dateInputSender.sendMessage(sevenDaysAgo)
                }
            })
        }

        /** Picks an option of the single-option question being asked. */
        fun pick(label: String) {
            // The message count before choosing lets the wait below see the choice land: either a
            // message is added or the question changes.
            val count = until { it.inputWidgetType == InputWidgetType.SINGLE_OPTION_INPUT }.chatMessageList.size
            choose(label)
            until { it.chatMessageList.size > count || it.inputWidgetType != InputWidgetType.SINGLE_OPTION_INPUT }
        }

        /**
         * choose binds without waiting, for callers that have already waited for the question
         * themselves.
         */
        private fun choose(label: String) = manager.inputBinder.bindSingleOptionInput(object : SingleOptionInputCallback {
            override fun bind(singleOptionInputData: SingleOptionInputData, singleOptionInputSender: SingleOptionInputSender) =
                singleOptionInputSender.sendMessage(singleOptionInputData.optionDataList.first { it.name == label })
        })

        fun toOutcome(): ChatStatus {
            answerSymptomAndDate()
            pick("Moderate")
            until { it.inputWidgetType == InputWidgetType.MULTI_OPTION_INPUT }
            manager.inputBinder.bindMultiOptionInput(object : MultiOptionInputCallback {
                override fun bind(multiOptionInputData: MultiOptionInputData, multiOptionInputSender: MultiOptionInputSender) =
                    multiOptionInputSender.sendMessage(multiOptionInputData.optionDataList.filter { it.name in setOf("Fever", "Nausea") })
            })
            // The pharmacy offer is recognised by its text, so the option is only chosen once that
            // question is showing.
            until { it.texts().last() == "Would you like to find a pharmacy near you?" }
            choose("Find a pharmacy")
            // openPlaces and then showVisualFeedback arrive as action callbacks, not statuses, so
            // they are awaited on the recorded actions.
            idleUntil { actions.any { it.first == "openPlaces" } }
            // The place name and coordinates sent here are what the map message and the user's
            // last answer are checked against.
            manager.sendPlace("Boots, High Street", 51.5, -0.12)
            idleUntil { actions.any { it.first == "showVisualFeedback" } }
            return until { it.chatProgressPercent == 100 }
        }

        private companion object {
            /**
             * Shared by every Chat, so the date sent, the date-limit check and since all use the
             * same moment.
             */
            val sevenDaysAgo = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7))
        }
    }

    /**
     * The stub's request log, read fresh on each call so later requests are included.
     */
    private fun log() = StubBackend.requestLog()

    private companion object {
        // Builds a dynamic proxy for an interface. toString, hashCode and equals get
        // identity-based answers, so the proxy can be printed and compared. Every other call is
        // appended as its name and arguments, with an empty list when there are none, and returns
        // null.
        fun <T> recorder(type: Class<T>, calls: MutableList<Pair<String, List<Any?>>>): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "toString" -> "recorder"
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args?.get(0)
                    else -> calls.add(method.name to (args?.toList() ?: emptyList())).let { null }
                }
            })

        // Picks the readable field of each message kind; any other kind falls back to its type's
        // name.
        fun com.belvevia.sdk.chat.domain.response.message.ChatMessage.text() = when (this) {
            is TextChatMessage -> message
            is RateChatMessage -> message
            is MapChatMessage -> locationName
            else -> type.name
        }

        // The texts of a status's messages in order, which is what most assertions compare.
        fun ChatStatus.texts() = chatMessageList.map { it.text() }
    }
}
