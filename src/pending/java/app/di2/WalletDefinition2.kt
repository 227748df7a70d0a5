package app.di2

import app.data.repository.AddressRepository
import app.json.ApiResponseParser
import app.network.api2.AddressApi
import app.credits.RelationshipMapper
import app.prefs2.AddressPreferences
import org.koin.dsl.module

val walletModule = module {

    // Single; address results are read with the array mapper.
    single<AddressRepository> {
        AddressRepository(
            storePrefs = get<AddressPreferences>(),
            addressApi = get<AddressApi>(),
            responseParser = get<ApiResponseParser>(),
            responseMapper = RelationshipMapper.arrayResponseMapper(),
            walletAddressMapper = get<address.AddressRepository>().run(::SimpleAddressMapper)
        )
    }
}
