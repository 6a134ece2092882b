/*
 * Checks that ServiceHostInterceptor swaps only the host of a request, chosen by its "Service"
 * header, with the hosts taken from a fixed SdkConfig. Each test goes through send. send builds a
 * request, runs intercept on a RecordingChain and returns the request the interceptor handed on,
 * so the assertions see exactly what would go out.
 */
package com.belvevia.sdk.core.network.interceptor

import com.belvevia.sdk.core.config.domain.SdkConfig
import com.belvevia.sdk.core.config.usecase.GetSdkConfigUseCase
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.concurrent.TimeUnit

class ServiceHostInterceptorTest {

    private val interceptor = ServiceHostInterceptor(object : GetSdkConfigUseCase {
        override suspend fun invoke() = SdkConfig(
            "app", "https://ai.example", "https://report.example", "ix", "https://ruby.example", "https://web.example",
            "https://auth.example", "client"
        )
    })

    /** Records the request handed on and answers it with an empty 200. */
    private class RecordingChain(private val request: Request) : Interceptor.Chain {
        // Stays null until proceed runs, so send's non-null assertion fails the test if intercept
        // returns without forwarding.
        var proceeded: Request? = null

        override fun request() = request
        override fun proceed(request: Request): Response {
            proceeded = request
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build()
        }
        override fun connection(): Connection? = null
        // Throws, so these tests pass only while intercept never asks the chain for its call.
        override fun call(): Call = throw UnsupportedOperationException()
        override fun connectTimeoutMillis() = 0
        override fun withConnectTimeout(timeout: Int, unit: TimeUnit) = this
        override fun readTimeoutMillis() = 0
        override fun withReadTimeout(timeout: Int, unit: TimeUnit) = this
        override fun writeTimeoutMillis() = 0
        override fun withWriteTimeout(timeout: Int, unit: TimeUnit) = this
    }

    private fun send(service: String?): Request {
        // The port, path and query are there so the tests can see that they survive the host swap.
        val builder = Request.Builder().url("https://to_be_replaced.acme.example:8443/api/v1/x?q=1")
        service?.let { builder.header("Service", it) }
        return RecordingChain(builder.build()).also { interceptor.intercept(it) }.proceeded!!
    }

    @Test
    fun swapsOnlyTheHostForAiAndRubyAndDropsTheHeader() {
        val ai = send("AI")
        // Only the host changes: "to_be_replaced.acme.example" becomes "ai.example", while port
        // 8443, path and query stay and the header is gone.
        assertEquals("https://ai.example:8443/api/v1/x?q=1", ai.url().toString())
        assertNull(ai.header("Service"))
        assertEquals("ruby.example", send("RUBY").url().host())
        // With no header the request goes on with its host unchanged.
        assertEquals("to_be_replaced.acme.example", send(null).url().host())
    }

    /**
     * Any header value other than AI or RUBY makes intercept throw.
     */
    @Test(expected = IllegalArgumentException::class)
    fun refusesAnyOtherServiceValue() {
        send("OTHER")
    }
}
