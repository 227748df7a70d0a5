/*
 * Loads the addresses for the current auth token, passing storeCount through, when call runs.
 */
package app.usecases

import java.util.concurrent.Callable

internal class TimedFetchTask(private val storeId: CitiesWithAddressesUseCase, private val storeCount: Long) : Callable<Any> {

    override fun call(): Any {
        return storeId.myAddressRepository.getAddresses(storeId.tokenRepository.authToken, storeCount)
    }
}
