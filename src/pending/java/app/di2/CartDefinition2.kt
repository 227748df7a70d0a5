/*
 * Registers one shared CartPriceUpdater over the cart DAO.
 */
package app.di2

import app.credits.ProductEntityMapper
import app.prefs2.StoreConfigPrefs
import cart2.CartPriceUpdater
import com.velrevo.data.db.dao.CartDao
import org.koin.dsl.module

val cartAccessModule = module {

    single<CartPriceUpdater> {
        // The other two arguments pass the resolved ProductEntityMapper and StoreConfigPrefs to
        // the named references and use their results.
        CartPriceUpdater(
            cartDao = get<CartDao>(),
            productEntityToModelMapper = get<ProductEntityMapper>().run(::ProductEntityToModelMappingFunction),
            storeIdModality = get<StoreConfigPrefs>().run(::StoreIdModalityProperty)
        )
    }

}
