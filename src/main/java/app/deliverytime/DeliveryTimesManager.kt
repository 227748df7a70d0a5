/*
 * Holds the collaborators and the shared campaignIds state for loading and saving delivery times.
 * loadDeliveryTimes first fetches free-delivery prize ids into campaignIds. It then builds the
 * delivery-days request through DeliveryTimesCallable and DayListMapper and passes failures
 * through CampaignInvalidErrorHandler and CartErrorMapper. RetryFlowMapper re-runs the request
 * after a campaign is dropped.
 */
package app.deliverytime

import app.auth.retry.logOutUserIfRequired
import app.auth.retry.retryWithUpdatedToken
import app.checkout.data.DeliveryDaysRepository
import app.checkout.data.DeliveryTimeStore
import app.contracts.AuthTokenStore
import app.contracts.StoreSessionStore
import app.store.repository.AvailabilityChecker
import app.store.repository.LabelProvider
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import stores2.CartModalityRepository
import com.velrevo.domain.models.deliverytime.Day
import com.velrevo.domain.models.jalvoDex.CampaignType
import com.velrevo.domain.models.jalvoDex.PrizeType
import io.reactivex.Single as q_2
import campaign.prize.JalvoDexLocalRepository as PrizesCampaignLocalRepository

class DeliveryTimesManager(
    val deliveryTimesRepository: DeliveryDaysRepository,
    val deliveryTimesLegacyRepository: DeliveryDaysRepository,
    val deliveryTimesPreferencesRepository: DeliveryTimeStore,
    val tokenRepository: AuthTokenStore,
    val zoneIdRepository: AvailabilityChecker,
    val storeRepository: StoreSessionStore,
    val coordinatesRepository: LabelProvider,
    val cartRepository: CartEntityDao,
    val clearUserInfo: () -> Unit,
    val cartQueryRepository: CartSummaryDao,
    val cartModalityRepository: CartModalityRepository,
    val jalvoDexLocalRepository: PrizesCampaignLocalRepository,
    val firebaseCrashlytics: com.google.firebase.crashlytics.FirebaseCrashlytics,
    val isFlagStoreSeparationEnabled: () -> Boolean
) {

    /**
     * Shared state that starts as null: CartIdsUpdater or CartIdsClearOnError sets it,
     * CampaignInvalidErrorHandler shrinks it, and DeliveryTimesCallable reads it on each attempt.
     */
    var campaignIds: MutableList<Long>? = null

    /**
     * A failed prize-id load is not fatal, because the chain continues with an empty campaignIds.
     * Since the request sits inside defer, each retry rebuilds it with the ids left after
     * removals.
     */
    fun loadDeliveryTimes(): q_2<List<Day>> =
        jalvoDexLocalRepository.getPrizeIds(
            cartModalityRepository.getCartModality(),
            CampaignType.GENERAL.type,
            PrizeType.FREE_DELIVERY.type
        )
            .flatMapCompletable(CartIdsUpdater(this))
            .onErrorResumeNext(CartIdsClearOnError(this))
            .andThen(
                q_2.defer(DeliveryTimesCallable(this))
                    .map(DayListMapper(this))
                    .retryWithUpdatedToken(tokenRepository)
                    .logOutUserIfRequired(clearUserInfo)
                    .onErrorResumeNext(CampaignInvalidErrorHandler(this))
                    .let {
                        // The campaign handler must come first. Otherwise CartErrorMapper would
                        // map the BusinessException to another error before any campaign ids are
                        // removed.
                        it.onErrorResumeNext(CartErrorMapper(this, it))
                    }
                    .retryWhen(RetryFlowMapper)
            )

    fun saveDeliveryTime(
        date: String,
        day: String,
        hour: String,
        hourFormat: String,
        deliveryWindowId: String,
        zoneId: Int
    ) {
        deliveryTimesPreferencesRepository.saveDeliveryTime(
            date,
            day,
            hour,
            hourFormat,
            deliveryWindowId,
            zoneId
        )
    }
}
