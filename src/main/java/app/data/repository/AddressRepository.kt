/*
 * Serves checkout address needs from two sources: address search goes to the network API, while
 * the selected address lives in AddressPreferences. Search results come back as a list response,
 * which the shared mapToResponseJsonApiList extension converts using the injected parser and
 * mapper, and then each entry is mapped to a SimpleAddress. setSelectedAddress wipes and rewrites
 * the whole preference store. getSelectedAddress and getCheckoutAddress read it back, so what the
 * readers see is exactly the last selection written.
 */
package app.data.repository

import app.contracts.CheckoutAddressService
import app.json.ApiResponseParser
import app.json.set as putValue
import app.network.api.mapToResponseJsonApiList
import app.network.api2.AddressApi
import app.prefs2.AddressPreferences
import com.velrevo.data.models.address.SimpleAddressResponse
import com.velrevo.data.models.checkout.AddressCheckout
import com.velrevo.data.models.common.ResponseJsonApi
import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.common.ServerResponseArrayWithRelationships
import com.velrevo.domain.models.addresses.AddressSelected
import com.velrevo.domain.models.addresses.SimpleAddress
import io.reactivex.Single as Single2

class AddressRepository(
    private val addressesApi: AddressApi,
    private val addressPreferences: AddressPreferences,
    private val jsonMapper: ApiResponseParser,
    private val mapJsonApi: (ServerResponseArrayWithRelationships<*, *>) -> ResponseJsonApiList,
    private val mapSimpleAddress: (ResponseJsonApi) -> SimpleAddress
) : CheckoutAddressService {

    /**
     * Search is scoped to storeId, with SimpleAddressResponse as the attribute type and
     * relationships left untyped as Any. Each emitted item is cast to ResponseJsonApiList, so any
     * other type fails the Single with ClassCastException. An empty data list yields an empty
     * result, not an error.
     */
    override fun fetchAddresses(storeId: Int, address: String): Single2<List<SimpleAddress>> {
        return this.addressesApi.searchAddresses(storeId, address)
            .mapToResponseJsonApiList(SimpleAddressResponse::class.java, Any::class.java, this.jsonMapper, this.mapJsonApi)
            .map { typedResponse -> (typedResponse as ResponseJsonApiList).data.map(mapSimpleAddress) }
    }

    /**
     * Built from the current preference values. Postal code, exterior number and route become null
     * when empty, so the checkout model sees "not given" rather than a blank string. The other
     * fields pass through as stored.
     */
    override fun getCheckoutAddress(): AddressCheckout = with(this.addressPreferences) {
        AddressCheckout(
            id,
            address,
            label,
            addressFurther,
            latitude,
            longitude,
            neighborhood,
            postalCode.takeIf { it.isNotEmpty() },
            exteriorNumber.takeIf { it.isNotEmpty() },
            route.takeIf { it.isNotEmpty() }
        )
    }

    override fun setSelectedAddress(addressSelected: AddressSelected) {
        // clear().commit() runs synchronously before any write, so no field of the previously
        // selected address can survive into the new one. It also removes every other key held in
        // this preferences file.
        this.addressPreferences.preferences.edit().clear().commit()
        // Each value goes under a fixed key, including the upper-case ROUTE. Those names must stay
        // in step with whatever reads them back.
        this.addressPreferences.preferences.putValue("id", addressSelected.id)
        this.addressPreferences.preferences.putValue("label", addressSelected.label)
        this.addressPreferences.preferences.putValue("address_further", addressSelected.addressFurther)
        this.addressPreferences.preferences.putValue("neighborhood", addressSelected.neighborhood)
        this.addressPreferences.preferences.putValue("address", addressSelected.addressText)
        this.addressPreferences.preferences.putValue("latitude", addressSelected.latitude)
        this.addressPreferences.preferences.putValue("longitude", addressSelected.longitude)
        this.addressPreferences.preferences.putValue("postal_code", addressSelected.postalCode)
        this.addressPreferences.preferences.putValue("exterior_number", addressSelected.externalNumber)
        this.addressPreferences.preferences.putValue("city_id", addressSelected.cityId)
        this.addressPreferences.preferences.putValue("ROUTE", addressSelected.route)
        // The three *_from_api flags are read back by these exact keys in getSelectedAddress, so
        // renaming one here silently turns it false there.
        this.addressPreferences.preferences.putValue("neighborhood_from_api", addressSelected.neighborhoodFromApi)
        this.addressPreferences.preferences.putValue("exterior_number_from_api", addressSelected.externalNumberFromApi)
        this.addressPreferences.preferences.putValue("postal_code_from_api", addressSelected.postalCodeFromApi)
    }

    /**
     * The argument order is positional: each from_api flag sits right after the field it goes
     * with, for example neighborhood then neighborhood_from_api. A flag that was never written
     * defaults to false.
     */
    override fun getSelectedAddress(): AddressSelected = with(this.addressPreferences) {
        AddressSelected(
            id,
            label,
            address,
            addressFurther,
            neighborhood,
            preferences.getBoolean("neighborhood_from_api", false),
            latitude,
            longitude,
            postalCode,
            preferences.getBoolean("postal_code_from_api", false),
            exteriorNumber,
            preferences.getBoolean("exterior_number_from_api", false),
            route,
            cityId
        )
    }
}
