/*
 * Registers Koin singletons for Retrofit clients, each under a string qualifier, and for API
 * service interfaces built from those clients. The Google Maps and order rating clients are made
 * through RetrofitProvider with a base URL read from string resources. The shared, ads and product
 * services clients come from definition objects declared elsewhere. Each service resolves a client
 * by its qualifier and calls Retrofit.create, so a misspelled qualifier only fails when that
 * service is first resolved.
 */
package app.di2

import app.network.api2.*
import com.velrevo.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val networkModule = module {

    single<Retrofit>(named("retrofitGoogleMapsApi")) {
        // RetrofitProvider receives the value registered as "deviceId" and a second dependency
        // resolved by its type alone. androidContext() only works if the Android context was given
        // to Koin at startup; otherwise resolution throws.
        RetrofitProvider(get(named("deviceId")), get()).createRetrofit(androidContext().getString(R.string.maps_base_url))
    }

    // Retrofit para guardar valoración de orden - usa baseUrl desde recursos
    single<Retrofit>(named("retrofitSaveOrder")) {
        // Each client builds its own RetrofitProvider instance instead of reusing the one from the
        // Maps client.
        val retrofitProvider = RetrofitProvider(get(named("deviceId")), get())
        val context = androidContext()
        // Because the base URL is a string resource, it follows Android resource selection rather
        // than being fixed in code.
        val baseUrl = context.getString(R.string.rate_order_base_url)
        retrofitProvider.createRetrofit(baseUrl)
    }

    // OrderRateApi is the only service built on this client; GeocodingApi uses the Maps client and
    // the rest use "retrofitApi".
    single<OrderRateApi> { get<Retrofit>(named("retrofitSaveOrder")).create(OrderRateApi::class.java) }

    // The shared client, the ads client and the product services client: the consumers below and
    // the definitions of this package ask for them by these names.
    single<Retrofit>(named("retrofitApi"), definition = ApiClientDefinitionV.instance)
    single<Retrofit>(named("retrofitAdsApi"), definition = AdsApiClientDefinitionX1.instance)
    // These three are passed as ready definition values rather than lambdas, so how they are built
    // is not visible here. Nothing in this module resolves "retrofitAdsApi" or
    // "retrofitProductServiceApi".
    single<Retrofit>(named("retrofitProductServiceApi"), definition = ProductServicesClientFactory)

    // Servicio para Google Maps
    single<GeocodingApi> { get<Retrofit>(named("retrofitGoogleMapsApi")).create(GeocodingApi::class.java) }

    // Otros servicios Retrofit
    single<ConfirmationOptionApi> { get<Retrofit>(named("retrofitApi")).create(ConfirmationOptionApi::class.java) }
    // Every service from here down is created from the same "retrofitApi" singleton, so all of
    // them share its base URL and configuration. Retrofit.create returns a proxy that implements
    // the interface.
    single<AdvertisingPreferenceApi> { get<Retrofit>(named("retrofitApi")).create(AdvertisingPreferenceApi::class.java) }
    single<ChangePaymentMethodApi> { get<Retrofit>(named("retrofitApi")).create(ChangePaymentMethodApi::class.java) }
    single<UserUpdateApi> { get<Retrofit>(named("retrofitApi")).create(UserUpdateApi::class.java) }
    single<CommonApi> { get<Retrofit>(named("retrofitApi")).create(CommonApi::class.java) }
    single<CancelOrderApi> { get<Retrofit>(named("retrofitApi")).create(CancelOrderApi::class.java) }
    single<ObmeRoApi2> { get<Retrofit>(named("retrofitApi")).create(ObmeRoApi2::class.java) }
    single<CountriesApi> { get<Retrofit>(named("retrofitApi")).create(CountriesApi::class.java) }
    single<CreditCardApi> { get<Retrofit>(named("retrofitApi")).create(CreditCardApi::class.java) }
    single<OrderPaymentCardsApi> { get<Retrofit>(named("retrofitApi")).create(OrderPaymentCardsApi::class.java) }
    single<PriteNoApi> { get<Retrofit>(named("retrofitApi")).create(PriteNoApi::class.java) }
    single<CitiesApi> { get<Retrofit>(named("retrofitApi")).create(CitiesApi::class.java) }
    single<StoreMenuApi> { get<Retrofit>(named("retrofitApi")).create(StoreMenuApi::class.java) }
    single<CartApi> { get<Retrofit>(named("retrofitApi")).create(CartApi::class.java) }
    single<ProductTagApi> { get<Retrofit>(named("retrofitApi")).create(ProductTagApi::class.java) }
    single<PseBanksApi> { get<Retrofit>(named("retrofitApi")).create(PseBanksApi::class.java) }
    single<ObmeRoApi> { get<Retrofit>(named("retrofitApi")).create(ObmeRoApi::class.java) }
    single<VersionValidationApi> { get<Retrofit>(named("retrofitApi")).create(VersionValidationApi::class.java) }
    single<CountryConfigApi> { get<Retrofit>(named("retrofitApi")).create(CountryConfigApi::class.java) }
    single<CampaignStyleApi> { get<Retrofit>(named("retrofitApi")).create(CampaignStyleApi::class.java) }
    single<SuggestedProductsApi> { get<Retrofit>(named("retrofitApi")).create(SuggestedProductsApi::class.java) }
    single<TokenApi> { get<Retrofit>(named("retrofitApi")).create(TokenApi::class.java) }
    single<PaymentMethodsApi> { get<Retrofit>(named("retrofitApi")).create(PaymentMethodsApi::class.java) }
    // Each interface is registered without a qualifier, so consumers obtain it with a plain
    // get<T>() for that type.
    single<LoginApi> { get<Retrofit>(named("retrofitApi")).create(LoginApi::class.java) }

}
