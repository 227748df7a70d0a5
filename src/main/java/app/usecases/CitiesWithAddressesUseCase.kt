/*
 * Fetches the user's addresses with the stored auth token and, on success, saves the distinct city
 * ids they span before handing the list on. Errors go through retryWithUpdatedToken and are then
 * mapped. A client error yields EmptyCartException for missing addresses or a MessageException
 * with a general error's detail, and any other failure yields EmptyException.
 */
package app.usecases

import app.auth.retry.retryWithUpdatedToken
import app.contracts.AuthTokenStore as AuthTokenProvider
import app.contracts.AddressService as MyAddressFetcher
import app.data.contracts.JwtTokenStorage
import app.errors2.EmptyCartException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.AddressesNotFoundError
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.domain.models.addresses.Address
import io.reactivex.Single as q_2
import java.util.concurrent.Callable

class CitiesWithAddressesUseCase(
    val myAddressRepository: MyAddressFetcher,
    val userCitiesWithAddressesRepository: JwtTokenStorage,
    val tokenRepository: AuthTokenProvider
) {
    /**
     * Deferred so the token is read on each subscription.
     */
    fun getCitiesWithAddresses(): q_2<List<Address>> =
        q_2.defer<List<Address>>(Callable { myAddressRepository.getAddresses(tokenRepository.getAuthToken()) })
            .doOnSuccess {
                // Runs only on success; addresses in cities 3, 5, 3 save [3, 5], in first-seen
                // order.
                userCitiesWithAddressesRepository.setUserCitiesWithAddresses(it.map { address ->
                    address.cityId
                }.distinct())
            }
            .retryWithUpdatedToken(tokenRepository).onErrorResumeNext { exception: Throwable ->
                when (exception) {
                    is ClientException -> {
                        // the first address or general error decides the result
                        val error = when (val apiError =
                            exception.errors.firstOrNull { it is AddressesNotFoundError || it is GeneralError }) {
                            is AddressesNotFoundError -> EmptyCartException
                            is GeneralError -> MessageException(apiError.detail)
                            else -> EmptyException
                        }
                        // A client error with neither error type gives EmptyException.
                        q_2.error<List<Address>>(error)
                    }

                    else -> q_2.error<List<Address>>(EmptyException)
                }
            }
}
