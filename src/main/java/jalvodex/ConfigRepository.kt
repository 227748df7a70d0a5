package jalvodex

import app.auth.retry.retryWithUpdatedToken
import app.contracts.AuthTokenStore
import app.contracts.StoreSessionStore
import app.data.repository.CartSummary
import campaign.prize.CampaignRepository
import campaign.prize.JalvoDexLocalRepository
import campaign.prize.ShoppingListStore
import io.reactivex.Completable
import io.reactivex.Single
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import stores2.CartModalityRepository

class ConfigRepository (
    val jalvoDexRepository: ShoppingListStore,
    private val jalvoDexLocalRepository: JalvoDexLocalRepository,
    private val cartModalityRepository: CartModalityRepository,
    val tokenRepository: AuthTokenStore,
    val campaignRepository: CampaignRepository,
    val storeRepository: StoreSessionStore,
    val cartBannerRepository: CartSummary
){

    /** The stored campaigns and prizes of the stores. */
    val repository: JalvoDexLocalRepository get() = jalvoDexLocalRepository

    /**
     * Store id and token are read when this method is called, not on subscribe. Any failure,
     * whether the fetch or the save, ends in saving an empty list instead.
     */
    fun loadCampaignPrizes(): Completable {
        return jalvoDexRepository.getPrizesCampaigns(storeRepository.getStoreId().toLong(), tokenRepository.getAuthToken())
            .retryWithUpdatedToken(tokenRepository)
            .flatMapCompletable { jalvoDex ->
                jalvoDexLocalRepository.saveJalvoDex(
                    jalvoDex,
                    cartModalityRepository.getCartModality()
                )
            }
            .onErrorResumeNext {
                // If this fallback save fails, its error reaches the subscriber; it is not handled
                // again.
                jalvoDexLocalRepository.saveJalvoDex(
                    emptyList(),
                    cartModalityRepository.getCartModality()
                )
            }
    }

    /** The prizes of the store's campaigns with products in the cart: those the user takes part in. */
    fun getParticipatingPrizes(): Single<List<CampaignPrizeData>> =
        jalvoDexLocalRepository.getActivePrizes(cartModalityRepository.getCartModality())

    /** The prizes of the store's other current campaigns, with no product in the cart yet. */
    fun getOtherPrizes(): Single<List<CampaignPrizeData>> =
        jalvoDexLocalRepository.getPrizesByCity(cartModalityRepository.getCartModality())
}
