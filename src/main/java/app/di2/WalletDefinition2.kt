/*
 * Registers one shared AddressRepository, backed by address preferences, the address API, the
 * response parser and the array-response mapper.
 */
package app.di2

import app.data.repository.AddressRepository
import app.json.ApiResponseParser
import app.network.api2.AddressApi
import app.credits.RelationshipMapper
import app.prefs2.AddressPreferences
import org.koin.dsl.module
import org.koin.dsl.bind
import app.contracts.CheckoutAddressService

val walletModule = module {

    single<AddressRepository> {
        // mapSimpleAddress comes from SimpleAddressMapper applied to the resolved
        // AddressRepository2, and bind also serves this instance as CheckoutAddressService.
        AddressRepository(
            addressPreferences = get<AddressPreferences>(),
            addressesApi = get<AddressApi>(),
            jsonMapper = get<ApiResponseParser>(),
            mapJsonApi = RelationshipMapper.arrayResponseMapper,
            mapSimpleAddress = get<app.data.repository.AddressRepository2>().run(::SimpleAddressMapper)
        )
    } bind CheckoutAddressService::class
}
