/*
 * Defines the Koin lambda that builds CartSummaryRepository from the cart DAO, the store config
 * prefs, the remote data source and the sum-price mapper, wrapping the last two in their Reference
 * types first.
 */
package app.di2

import cart2.CartSummaryRepository
import com.velrevo.data.db.dao.CartDao
import app.credits.CartRemoteDataSource
import app.credits.SumPriceMapper
import app.prefs2.StoreConfigPrefs

/**
 * Arguments are passed positionally, so their order must match the CartSummaryRepository
 * constructor.
 */
internal object CartServiceProvider {
    // Each dependency is resolved from the scope by its class.
    val instance: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> CartSummaryRepository = {
        CartSummaryRepository(
            get(CartDao::class, null, null) as CartDao,
            get(StoreConfigPrefs::class, null, null) as StoreConfigPrefs,
            CartRemoteDataSourceReference(get(CartRemoteDataSource::class, null, null) as CartRemoteDataSource),
            SumPriceMapperReference(get(SumPriceMapper::class, null, null) as SumPriceMapper),
        )
    }
}
