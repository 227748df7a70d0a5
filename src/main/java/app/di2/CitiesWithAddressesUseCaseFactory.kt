/*
 * Koin factory that assembles CitiesWithAddressesUseCase from three services already registered in
 * the scope and ignores call-time parameters.
 */
package app.di2

import app.contracts.AddressService
import app.contracts.AuthTokenStore
import app.data.contracts.JwtTokenStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.usecases.CitiesWithAddressesUseCase

/**
 * Builds CitiesWithAddressesUseCase; address service, cities-with-addresses store, then token store, in
 * constructor order.
 */
object CitiesWithAddressesUseCaseFactory : Function2<Scope2, ParametersHolder, CitiesWithAddressesUseCase> {
    /**
     * Arguments are positional: AddressService first, JwtTokenStorage second, AuthTokenStore
     * third, matching the constructor. If the scope resolves a different type, the cast throws
     * ClassCastException.
     */
    override fun invoke(p1: Scope2, p2: ParametersHolder): CitiesWithAddressesUseCase =
        CitiesWithAddressesUseCase(
            p1.get() as AddressService,
            p1.get() as JwtTokenStorage,
            p1.get() as AuthTokenStore
        )
}
