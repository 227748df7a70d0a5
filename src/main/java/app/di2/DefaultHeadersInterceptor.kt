/*
 * OkHttp interceptor that copies each outgoing request, adds fixed user-agent, platform and
 * app-version headers plus the provider's device id, then forwards it down the chain.
 */
package app.di2

import okhttp3.Interceptor
import okhttp3.Response

class DefaultHeadersInterceptor(
    val deviceIdProvider: RetrofitProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a header of the same name already on the
        // request is kept alongside the new one.
        val request = chain.request().newBuilder()
            .addHeader("User-Agent", DEFAULT_USER_AGENT)
            .addHeader("X-Velrevo-Agent", "Android")
            .addHeader("X-Velrevo-Version", "3.2.5")
            .addHeader("X-Velrevo-Device-Id", deviceIdProvider.deviceId)
            .build()
        return chain.proceed(request)
    }

    private companion object {
        const val DEFAULT_USER_AGENT = "Android-Groceria-Client/3.2.5"
    }
}
