/*
 * Koin definition that looks up the Retrofit instance qualified "retrofitAdsApi" and creates a
 * PriteNoDetailApi client from it.
 */
package app.di2

import app.network.api2.PriteNoDetailApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import retrofit2.Retrofit
import org.koin.core.qualifier.named

/**
 * Resolution throws when no Retrofit is registered under that qualifier.
 */
val RetrofitAdsApiFactory: Function2<Scope2, ParametersHolder, Any?> = { scope: Scope2, it: ParametersHolder ->
    // Retrofit instance registered under the "retrofitAdsApi" qualifier
    val qualifier = named("retrofitAdsApi")
    (scope.get(Retrofit::class, qualifier, null) as Retrofit).create(
        PriteNoDetailApi::class.java
    )
}
