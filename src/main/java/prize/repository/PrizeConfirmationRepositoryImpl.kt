/*
 * Confirms a prize by forwarding the request to the sampling API for the store set in the store
 * preferences.
 */
package prize.repository

import app.network.api2.PrizeSamplingApi
import app.prefs2.StoreConfigPrefs
import app.prize.PrizeConfirmationService
import com.velrevo.data.models.prize.PrizeConfirmationRequest
import io.reactivex.Single as q_2

class PrizeConfirmationRepositoryImpl(
    private val prizeConfirmationApi: PrizeSamplingApi,
    private val storePreferences: StoreConfigPrefs
) : PrizeConfirmationService {
    override fun confirmPrize(prizeConfirmationRequest: PrizeConfirmationRequest): q_2<Unit> {
        // The store id is read from storePreferences on each call, so the current value is used;
        // the API's Single is returned unchanged.
        return prizeConfirmationApi.addSamplingPrize(
            storeId = storePreferences.storeId,
            bodyRequest = prizeConfirmationRequest
        )
    }
}
