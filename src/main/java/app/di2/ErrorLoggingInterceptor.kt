package app.di2

import java.io.IOException
import java.nio.charset.Charset

import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Reports every non-2xx response to Crashlytics with the URL, method, code and both body sizes, then
 * returns the response untouched.
 */
class ErrorLoggingInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response = chain.proceed(request)

        if (!response.isSuccessful) {
            val errorReporter = FirebaseCrashlytics.getInstance()
            errorReporter.setCustomKey("url", request.url.toString())
            errorReporter.setCustomKey("method", request.method)
            errorReporter.setCustomKey("code", response.code.toString())

            // A failure to serialize the body leaves an empty string instead of aborting the
            // request.
            var requestBody: String? = ""
            try {
                val copy = request.newBuilder().build()
                val buffer = Buffer()
                copy.body?.writeTo(buffer)
                requestBody = buffer.readUtf8()
            } catch (e: IOException) {
                // the request body size stays zero in the report
            }

            errorReporter.setCustomKey("request", (requestBody ?: "").length.toString())

            var responseBody: String? = ""
            try {
                val source = response.body!!.source()
                // Buffers the whole body; reading a clone leaves the original bytes for the caller
                // to consume.
                source.request(Long.MAX_VALUE)

                val buffer = source.buffer()
                val charset = Charset.forName("UTF-8")
                responseBody = buffer.clone().readString(charset)
            } catch (e: IOException) {
                // the response body size stays zero in the report
            }
            errorReporter.setCustomKey("response", (responseBody ?: "").length.toString())

            // One non-fatal event per failed call, keyed by URL.
            errorReporter.recordException(Throwable("Error in service ${request.url}"))
        }

        return response
    }

}
