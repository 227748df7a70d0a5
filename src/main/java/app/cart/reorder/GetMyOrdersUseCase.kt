/*
 * Loads a page of the user's orders and maps it to the presentation model. Phone verification is
 * checked when getMyOrders runs, and an unverified user gets UserNotLoggedInException with no
 * request. Otherwise a flag picks the current or legacy service. Errors then go through the token
 * retry and ApiErrorToDomainErrorMapper before the result is mapped.
 */
package app.cart.reorder

import app.auth.retry.retryWithUpdatedToken
import app.contracts.AppConfigStore
import app.contracts.AuthTokenStore
import app.data.contracts.UserSession
import app.error.model.UserNotLoggedInException
import app.orders3.MyOrdersService
import com.velrevo.domain.models.orders.MyOrdersResponse
import io.reactivex.Single

class GetMyOrdersUseCase(
    private val myOrdersRepository: MyOrdersService,
    private val myOrdersLegacyRepository: MyOrdersService,
    private val userRepository: UserSession,
    private val tokenRepository: AuthTokenStore,
    private val presentationMapOrders: (MyOrdersResponse) -> com.velrevo.presentation.models.orders.MyOrdersResponse,
    private val configRepository: AppConfigStore,
    private val isFlagStoreSeparationEnabled: () -> Boolean
) {
    fun getMyOrders(
        cityId: Int,
        pageNumber: Int,
        action: String
    ): Single<com.velrevo.presentation.models.orders.MyOrdersResponse> = if (userRepository.isPhoneVerified()) {
        // Deferring reads the flag, token and country id again on each subscription, including any
        // resubscription.
        Single.defer {
            if (isFlagStoreSeparationEnabled()) {
                myOrdersRepository.fetchMyOrders(
                    token = tokenRepository.getAuthToken(),
                    cityId = cityId,
                    countryId = configRepository.getCountryId(),
                    pageNumber = pageNumber,
                    action = action
                )
            } else {
                myOrdersLegacyRepository.fetchMyOrders(
                    token = tokenRepository.getAuthToken(),
                    cityId = cityId,
                    countryId = configRepository.getCountryId(),
                    pageNumber = pageNumber,
                    action = action
                )
            }
        }
            .retryWithUpdatedToken(tokenRepository)
            .onErrorResumeNext(ApiErrorToDomainErrorMapper(null))
            .map {
                presentationMapOrders.invoke(it)
            }
    } else {
        // Fails on subscription without calling the token store or either service.
        Single.error(UserNotLoggedInException.INSTANCE)
    }
}
