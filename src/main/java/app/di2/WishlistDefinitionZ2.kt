/*
 * Assembles AddressSelectionUseCase for Koin from six scope bindings, mapping each by parameter
 * name: the addresses, countries, cities and config services, the checkout data store as
 * confirmOrderRepository and the cart entity DAO as cartRepository. Named arguments keep this
 * mapping independent of order, and the ParametersHolder is not read.
 */
package app.di2

import app.contracts.CheckoutAddressService
import app.contracts.CountryService
import app.contracts.CityService
import app.contracts.AppConfigStore
import app.checkout.data.CheckoutDataStore
import cartdata.CartEntityDao
import storeselection.AddressSelectionUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WishlistDefinitionZ2 : Function2<Scope, ParametersHolder, AddressSelectionUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): AddressSelectionUseCase {
        return AddressSelectionUseCase(
            addressesRepository = scope.get<CheckoutAddressService>(),
            countriesRepository = scope.get<CountryService>(),
            citiesRepository = scope.get<CityService>(),
            configRepository = scope.get<AppConfigStore>(),
            confirmOrderRepository = scope.get<CheckoutDataStore>(),
            cartRepository = scope.get<CartEntityDao>()
        )
    }
}
