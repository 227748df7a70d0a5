/*
 * Applies a chosen address. If it is in the current country, it is stored directly; otherwise that
 * country's config is fetched and saved first. The same-country branch does its writes before
 * returning a completed Completable.
 */
package storeselection

import cartdata.CartEntityDao
import app.checkout.data.CheckoutDataStore
import com.velrevo.data.models.cities.City
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.config.Config
import com.velrevo.domain.models.countries.Country
import app.contracts.AppConfigStore
import app.contracts.CheckoutAddressService
import app.contracts.CityService
import app.contracts.CountryService
import io.reactivex.Completable as a_2

class AddressSelectionUseCase(
    private val addressesRepository: CheckoutAddressService,
    private val countriesRepository: CountryService,
    private val citiesRepository: CityService,
    private val configRepository: AppConfigStore,
    private val confirmOrderRepository: CheckoutDataStore,
    private val cartRepository: CartEntityDao
) {

    fun selectAddress(addressSelected: AddressSelected, country: Country?, city: City?): a_2 {
        // A missing city or city id becomes 0, and the AddressSelected passed in is changed in
        // place.
        addressSelected.cityId = city?.id?.toInt() ?: 0

        // A null country counts as id 0, so it takes this branch only when getCountryIndex() also
        // returns 0.
        return if ((country?.id ?: 0) == countriesRepository.getCountryIndex()) {
            addressesRepository.setSelectedAddress(addressSelected)
            country?.let {
                countriesRepository.setCountry(country)
            }
            city?.let {
                citiesRepository.setCity(city)
            }
            a_2.complete()
        } else {
            // Another country: load its config first, then store it
            configRepository.fetchConfig(country?.id ?: countriesRepository.getCountryIndex()).flatMapCompletable { config: Config ->
                if (cartRepository.hasItems()) {
                    // This runs only when the cart has items; with an empty cart, this path stores
                    // no address, country or city.
                    confirmOrderRepository.clearCheckoutData()
                    addressesRepository.setSelectedAddress(addressSelected)
                    country?.let {
                        countriesRepository.setCountry(country)
                    }
                    city?.let {
                        citiesRepository.setCity(city)
                    }
                }
                // The config is saved in both cases, and its Completable is what the caller sees.
                this.configRepository.saveConfig(config)
            }
        }
    }
}
