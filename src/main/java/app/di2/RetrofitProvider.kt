/*
 * Builds a Retrofit client for a given base URL from three parts: a Moshi instance that decodes
 * two polymorphic included-resource hierarchies by their type field, an OkHttp client limited to
 * TLS with two interceptors, and an RxJava 2 call adapter. Each createRetrofit call builds a new
 * Moshi and OkHttpClient, so separate Retrofit instances share no connection pool. The device ID
 * is read once, when the URL is built.
 */
package app.di2

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory as PolymorphicAdapterFactory
import app.contracts.DeviceIdProvider
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory as ErrorAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.velrevo.data.models.common.IncludeDefault
import com.velrevo.data.models.common.Included
import com.velrevo.data.models.common.IncludedCampaignPrizes
import com.velrevo.data.models.common.IncludedDepartment
import com.velrevo.data.models.common.IncludedFreeDelivery
import com.velrevo.data.models.common.IncludedPrize
import com.velrevo.data.models.common.IncludedProductGift
import com.velrevo.data.models.common.IncludedProductSampling
import com.velrevo.data.models.common.IncludedProducts
import com.velrevo.data.models.common.IncludedResponseJsonApi
import com.velrevo.data.models.common.IncludedStore
import com.velrevo.data.models.common.IncludedStoreProduct
import com.velrevo.data.models.common.IncludedTag
import com.velrevo.data.models.common.Type
import com.velrevo.data.models.included.DefaultIncluded
import com.velrevo.data.models.included.DetailsIncluded
import com.velrevo.data.models.included.FreeDeliveryIncluded
import com.velrevo.data.models.included.ImagesIncluded
import com.velrevo.data.models.included.TokenIncluded
import com.squareup.moshi.Moshi
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The deviceId property is not read in createRetrofit. The URL uses deviceIdProvider.getDeviceID()
 * instead.
 */
class RetrofitProvider(val deviceId: String, val deviceIdProvider: DeviceIdProvider) {

    /**
     * baseUrl throws IllegalArgumentException unless the URL still ends with a slash after the
     * placeholder is replaced.
     */
    fun createRetrofit(baseUrl: String): Retrofit {

        val moshiBuilder = Moshi.Builder()

        // Elements of Included are picked by their type value. An unrecognised value decodes to
        // the one IncludeDefault instance given here, which every such element shares, while an
        // element with no type field still throws.
        moshiBuilder.add(
                PolymorphicAdapterFactory.of(Included::class.java, "type")
                        .withSubtype(IncludedStoreProduct::class.java, Type.STORE_PRODUCT.type)
                        .withSubtype(IncludedProducts::class.java, Type.PRODUCTS.type)
                        .withSubtype(IncludedProductGift::class.java, Type.PRODUCT_GIFT.type)
                        .withSubtype(IncludedProductSampling::class.java, Type.SAMPLING.type)
                        .withSubtype(IncludedDepartment::class.java, Type.DEPARTMENT.type)
                        .withSubtype(IncludedTag::class.java, Type.TAG.type)
                        .withSubtype(IncludedPrize::class.java, Type.PRIZE.type)
                        .withSubtype(IncludedFreeDelivery::class.java, Type.FREE_DELIVERY.type)
                        .withSubtype(IncludedStore::class.java, Type.STORE.type)
                        .withSubtype(IncludedCampaignPrizes::class.java, Type.CAMPAIGN_PRIZE.type)
                        .withDefaultValue(IncludeDefault())
        )

        // Uses the same scheme for IncludedResponseJsonApi with literal labels; for example, an
        // element whose type is images decodes to ImagesIncluded.
        moshiBuilder.add(
                PolymorphicAdapterFactory.of(IncludedResponseJsonApi::class.java, "type")
                        .withSubtype(TokenIncluded::class.java, "token")
                        .withSubtype(FreeDeliveryIncluded::class.java, "freeDeliveryDays")
                        .withSubtype(DetailsIncluded::class.java, "details")
                        .withSubtype(ImagesIncluded::class.java, "images")
                        .withDefaultValue(DefaultIncluded())
        )

        // Moshi consults adapters in the order they were added, so the reflective Kotlin adapter
        // factory added last handles only the classes the polymorphic factories above do not.
        moshiBuilder.add(ErrorAdapter())

        val moshi = moshiBuilder.build()

        return Retrofit.Builder().run {
            // Every ### in the URL is replaced by the device ID at build time, so the client keeps
            // that ID until createRetrofit is called again.
            baseUrl(baseUrl.replace("###", deviceIdProvider.getDeviceID()))
            client(
                    OkHttpClient.Builder().run {

                        // With only this spec, plain HTTP URLs are refused, and the TLS versions
                        // and cipher suites are whatever the socket has enabled rather than the
                        // fixed MODERN_TLS lists.
                        connectionSpecs(listOf(
                                ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                                        .allEnabledTlsVersions()
                                        .allEnabledCipherSuites()
                                        .build()
                        ))

                        // The write timeout stays at OkHttp's default of ten seconds.
                        connectTimeout(30, TimeUnit.SECONDS)
                        readTimeout(30, TimeUnit.SECONDS)
                        // Interceptors run in the order they are added, so ErrorLoggingInterceptor
                        // receives each request before DefaultHeadersInterceptor handles it and
                        // sees each response after it.
                        addInterceptor(ErrorLoggingInterceptor())
                        // The label is needed because, inside run, this refers to the
                        // OkHttpClient.Builder and not to the provider.
                        addInterceptor(DefaultHeadersInterceptor(this@RetrofitProvider))
                    }.build()
            )
            addConverterFactory(MoshiConverterFactory.create(moshi))
            // RxJava 2 call adapter: synchronous calls, no scheduler given.
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            build()
        }
    }
}
