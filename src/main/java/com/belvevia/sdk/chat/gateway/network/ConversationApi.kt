/*
 * Declares the Retrofit endpoints for chat conversations: listing and reading them, starting them,
 * sending and undoing messages, rating, reporting, suggesting replies, and deleting. Retrofit
 * generates the implementation and turns each method into an HTTP request built from its
 * annotations. Most calls return an RxJava Single carrying a decoded model. Report and delete
 * return Completable, which only signals success or error.
 */
package com.belvevia.sdk.chat.gateway.network

import com.belvevia.sdk.chat.gateway.network.model.ConditionsModel
import com.belvevia.sdk.chat.gateway.network.model.ConversationHistoryModel
import com.belvevia.sdk.chat.gateway.network.model.ConversationModel
import com.belvevia.sdk.chat.gateway.network.model.ConversationWithMessages
import com.belvevia.sdk.chat.gateway.network.model.MessageResponse
import com.belvevia.sdk.chat.gateway.network.model.MessagePageModel
import com.belvevia.sdk.chat.gateway.network.model.RatingModel
import com.belvevia.sdk.chat.gateway.network.model.Undo
import com.belvevia.sdk.chat.gateway.network.model.VisualFeedbackModel
import com.belvevia.sdk.chat.gateway.network.suggestion.SuggestionModel
import com.belvevia.sdk.chat.gateway.network.request.IssueRequestModel
import com.belvevia.sdk.chat.gateway.network.request.EmptyRequestHolder
import com.belvevia.sdk.chat.gateway.network.request.GetSymptomSuggestionsRequestModel
import com.belvevia.sdk.chat.gateway.network.request.SendMessageRequestModel
import com.belvevia.sdk.chat.gateway.network.request.StartConversationRequestModel

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

internal interface ConversationApi {

    /**
     * Results always come newest first because order=desc is fixed in the path. Retrofit appends
     * limit and offset after it, so asking for 20 items starting at the 40th gives
     * limit=20&offset=40.
     */
    @Headers("Service: AI", "Authorization-Scope: basic")
    @GET("chatscript/v3/conversations?order=desc")
    fun listConversations(@Query("limit") limit: Int, @Query("offset") offset: Int): Single<ConversationHistoryModel>

    /**
     * Unlike listConversations and fetchByUrl, every per-conversation call sends the
     * Etag-Interceptor header, here with scope=chat.
     */
    @Headers("Service: AI", "Authorization-Scope: basic", "Etag-Interceptor: scope=chat")
    @GET("chatscript/v3/conversations/{id}")
    fun getConversation(@Path("id") id: String): Single<ConversationModel>

    @Headers("Service: AI", "Authorization-Scope: basic", "Etag-Interceptor: scope=chat")
    @POST("chatscript/v3/conversations")
    fun createConversation(@Body request: EmptyRequestHolder): Single<ConversationWithMessages>

    /**
     * Both createConversation overloads post to the same endpoint. The Kotlin overload is chosen
     * by the body type, so the only difference in the request is the serialized body.
     */
    @Headers("Service: AI", "Authorization-Scope: basic", "Etag-Interceptor: scope=chat")
    @POST("chatscript/v3/conversations")
    fun createConversation(@Body request: StartConversationRequestModel): Single<ConversationWithMessages>

    /**
     * Messages are paged newest first, so offset counts back from the latest message.
     */
    @Headers("Service: AI", "Authorization-Scope: basic", "Etag-Interceptor: scope=chat")
    @GET("chatscript/v3/conversations/{id}/messages?order=desc")
    fun listMessages(
        @Path("id") conversationId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<MessagePageModel>

    /**
     * sayMessage, undo, rate and getCardConditions add send=true to the Etag-Interceptor value,
     * whereas the other chat calls send only scope=chat.
     */
    @Headers("Service: AI", "Authorization-Scope: basic", "Etag-Interceptor: scope=chat,send=true")
    @POST("chatscript/v3/conversations/{id}/say")
    fun sayMessage(@Path("id") id: String, @Body request: SendMessageRequestModel): Single<ConversationWithMessages>

    /**
     * No body is sent; the conversation id in the path is the only input.
     */
    @Headers("Service: AI", "Authorization-Scope: basic", "Etag-Interceptor: scope=chat,send=true")
    @POST("chatscript/v3/conversations/{id}/undo")
    fun undoLastMessage(@Path("id") id: String): Single<Undo>

    /**
     * Both the conversation id and the message id are needed to address the rated message.
     */
    @Headers("Service: AI", "Authorization-Scope: basic", "Etag-Interceptor: scope=chat,send=true")
    @POST("chatscript/v3/conversations/{id}/messages/{messageId}/rate")
    fun rateMessage(
        @Path("id") id: String,
        @Path("messageId") messageId: String,
        @Body rating: RatingModel
    ): Single<MessageResponse>

    @Headers("Service: AI", "Authorization-Scope: basic", "Etag-Interceptor: scope=chat,send=true")
    @GET("chatscript/v3/conversations/{id}/card/conditions")
    fun getCardConditions(@Path("id") id: String): Single<ConditionsModel>

    @Headers("Service: AI", "Authorization-Scope: basic", "Etag-Interceptor: scope=chat")
    @POST("chatscript/v3/conversations/{id}/suggest")
    fun suggestReplies(
        @Path("id") id: String,
        @Body request: GetSymptomSuggestionsRequestModel
    ): Single<List<SuggestionModel>>

    /**
     * Completable ignores any response body, so callers only see completion or an error.
     */
    @Headers("Service: AI", "Authorization-Scope: basic", "Etag-Interceptor: scope=chat")
    @POST("chatscript/v3/conversations/{id}/messages/{messageId}/report")
    fun reportMessage(
        @Path("id") id: String,
        @Path("messageId") messageId: String,
        @Body request: IssueRequestModel
    ): Completable

    @GET
    @Headers("Authorization-Scope: basic")
    fun fetchByUrl(@Url url: String): Single<VisualFeedbackModel>

    /**
     * Returns Completable, so a successful delete produces no model.
     */
    @DELETE("chatscript/v3/conversations/{id}")
    @Headers("Service: AI", "Authorization-Scope: basic", "Etag-Interceptor: scope=chat")
    fun deleteConversation(@Path("id") conversationId: String): Completable
}
