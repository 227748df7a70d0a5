/*
 * Holds prize and campaign state for the campaign screens and checkout. It loads this state
 * through the ConfigRepository on the io scheduler and delivers the results on the main thread.
 * Each load publishes into one of the injected MutableLiveData fields or into the plain lists
 * allCampaigns, userCampaigns and filteredCampaigns, which consumer classes in this package write
 * directly. Every subscription is passed to addDisposable. Most loads turn a failure into an empty
 * or Failed state instead of leaving observers with no value.
 */
package app.prizes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.retry.retryWithUpdatedToken
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.domain.models.jalvoDex.CampaignType
import com.velrevo.domain.models.jalvoDex.PrizeType
import com.velrevo.domain.models.jalvoDex.JalvoDex
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import state.CampaignDataState
import state.CampaignListState
import state.PrizeBinState
import jalvodex.ConfigRepository
import app.util.Event
import prizestate.PrizeListState
import app.viewmodel.DisposableViewModel

class JalvoDexViewModel(
    val jalvoDexUC: ConfigRepository,
    val _prizeOfPaymentMethodsCampaign: MutableLiveData<PrizeBinState>,
    val _alraVoListState: MutableLiveData<Event<CampaignListState>>,
    val _listUserJalvoDex: MutableLiveData<List<JalvoDex>>,
    val _campaignDataState: MutableLiveData<CampaignDataState>
) : DisposableViewModel() {

    /**
     * Holds every campaign from the last checkout load, unfiltered, and is replaced in place by
     * UserCampaignsConsumer.
     */
    val allCampaigns = mutableListOf<JalvoDex>()
    /**
     * Only loadUserCampaigns fills this list, and it then posts this same instance to
     * _listUserJalvoDex, not a copy.
     */
    val userCampaigns = mutableListOf<JalvoDex>()
    /**
     * Holds the filterPaymentPrizes subset of the checkout load, written in place by
     * FilteredCampaignsConsumer.
     */
    val filteredCampaigns = mutableListOf<JalvoDex>()
    val paymentMethodPrizeLiveData: LiveData<PrizeBinState> = _prizeOfPaymentMethodsCampaign
    val campaignListLiveData: LiveData<Event<CampaignListState>> = _alraVoListState
    val userPrizesLiveData: LiveData<List<JalvoDex>> = _listUserJalvoDex
    /**
     * fetchUserCampaigns and fetchCampaigns share this state; the PrizeListState case tells
     * observers which of the two loads produced each Event.
     */
    private val _campaignPrizeListState = MutableLiveData<Event<PrizeListState>>()
    val campaignPrizeListLiveData: LiveData<Event<PrizeListState>> = _campaignPrizeListState

    /**
     * Refreshes the store's campaigns from the server and lists the prizes the user takes part in;
     * a failed load lists none.
     */
    fun fetchUserCampaigns() {
        // andThen subscribes to getParticipatingPrizes only after loadCampaignPrizes completes, so
        // the list is read after the refresh; an error in either step goes to the error lambda.
        addDisposable(
            jalvoDexUC.loadCampaignPrizes()
                .andThen(jalvoDexUC.getParticipatingPrizes())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { prizes ->
                        _campaignPrizeListState.value =
                            Event(if (prizes.isEmpty()) PrizeListState.PrizesEmpty else PrizeListState.PrizesLoaded(prizes))
                    },
                    { _campaignPrizeListState.value = Event(PrizeListState.PrizesEmpty) }
                )
        )
    }

    /** Lists the store's other prizes, after the participating ones; a failed load lists none. */
    fun fetchCampaigns() {
        // Unlike fetchUserCampaigns, this does not refresh first. Both an empty result and an
        // error post OtherPrizesEmpty.
        addDisposable(
            jalvoDexUC.getOtherPrizes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { prizes ->
                        _campaignPrizeListState.value =
                            Event(if (prizes.isEmpty()) PrizeListState.OtherPrizesEmpty else PrizeListState.OtherPrizesLoaded(prizes))
                    },
                    { _campaignPrizeListState.value = Event(PrizeListState.OtherPrizesEmpty) }
                )
        )
    }

    /** Loads the stored prize of the campaign [idCampaign] for its detail; a failed load is Failed. */
    fun loadCampaign(idCampaign: Long) {
        // A successful load posts Loaded into the same LiveData that loadFirstCampaign writes, so
        // whichever load finishes last decides the value.
        addDisposable(
            jalvoDexUC.repository.getPrizeById(idCampaign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { campaignPrizeData -> _prizeOfPaymentMethodsCampaign.value = PrizeBinState.Loaded(campaignPrizeData) },
                    ErrorStateConsumer2<Throwable?>(this)
                )
        )
    }

    /** The campaign prize that [loadCampaign] loaded. */
    fun getCampaignPrizesLiveData(): LiveData<PrizeBinState> = paymentMethodPrizeLiveData

    /** The stored prize of the campaign [idCampaign], again as the cart changes its progress. */
    fun getCampaignPrizes(idCampaign: Long): LiveData<CampaignPrizeData?> = jalvoDexUC.repository.observePrize(idCampaign)

    /**
     * Keeps PAYMENT_METHOD or GENERAL campaigns that have at least one ORDER_AMOUNT or
     * FREE_DELIVERY prize, and copies each one without its other prizes. Example: a GENERAL
     * campaign with one ORDER_AMOUNT prize and one other prize comes back with only the
     * ORDER_AMOUNT prize, while a PAYMENT_METHOD campaign with no matching prize is dropped. The
     * input list and its campaigns are left unchanged.
     */
    fun filterPaymentPrizes(campaigns: List<JalvoDex>): List<JalvoDex> {
        return campaigns.filter { campaign ->
            (campaign.campaignType == CampaignType.PAYMENT_METHOD.type || campaign.campaignType == CampaignType.GENERAL.type) &&
                    campaign.prizes.any { it.prizeType == PrizeType.ORDER_AMOUNT.type || it.prizeType == PrizeType.FREE_DELIVERY.type }
        }.map { campaign ->
            val filteredPrizes =
                campaign.prizes.filter { it.prizeType == PrizeType.ORDER_AMOUNT.type || it.prizeType == PrizeType.FREE_DELIVERY.type }
            campaign.copy(prizes = filteredPrizes)
        }
    }

    /**
     * Asks for PAYMENT_METHOD campaigns with ORDER_AMOUNT prizes for the current store id, passed
     * as a string, and keeps the first one. If the list is empty, first() throws
     * NoSuchElementException, which reaches the error lambda and posts Failed.
     */
    fun loadFirstCampaign() {
        val disposable: Disposable = jalvoDexUC
            .campaignRepository
            .getCampaignPrizes(
                CampaignType.PAYMENT_METHOD.type,
                PrizeType.ORDER_AMOUNT.type,
                jalvoDexUC.storeRepository.getStoreId().toString()
            )
            .map { it.first() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { campaignPrizeData ->
                    _prizeOfPaymentMethodsCampaign.value = PrizeBinState.Loaded(campaignPrizeData)
                },
                { _ ->
                    _prizeOfPaymentMethodsCampaign.value = PrizeBinState.Failed
                }
            )

        addDisposable(disposable)
    }

    /** Keeps the campaigns of the store and of the order that the screen loaded. */
    fun onCampaignsLoaded(campaigns: List<JalvoDex>) = UserCampaignsConsumer(this).accept(campaigns)

    /**
     * Loads the store's campaigns for a change of payment method: all of them (allCampaigns) and
     * those with a payment prize (filteredCampaigns); a failed load leaves none.
     */
    fun getJalvoDexForCheckout(storeId: Long) {
        // onErrorReturn turns a failed load into an empty list. That empty list still passes
        // through doOnSuccess and the filter, so it clears both allCampaigns and
        // filteredCampaigns. Because both list writes come after observeOn, they run on the main
        // thread.
        addDisposable(
            jalvoDexUC.jalvoDexRepository
                .getPrizesCampaigns(storeId, jalvoDexUC.tokenRepository.getAuthToken())
                .retryWithUpdatedToken(jalvoDexUC.tokenRepository)
                .onErrorReturn { emptyList() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(UserCampaignsConsumer(this))
                .map(::filterPaymentPrizes)
                .subscribe(FilteredCampaignsConsumer(this), IgnoreListErrorConsumer)
        )
    }

    /**
     * JvmName avoids a JVM signature clash with the getAllCampaigns and getUserCampaigns getters
     * that the properties generate. Each call filters again and returns new lists.
     */
    @JvmName("allCampaignsFiltered")
    fun getAllCampaigns(): List<JalvoDex> = filterPaymentPrizes(allCampaigns)
    @JvmName("userCampaignsFiltered")
    fun getUserCampaigns(): List<JalvoDex> = filterPaymentPrizes(userCampaigns)

    /** Lists the campaigns the order [userId] takes part in (its campaign lists). */
    fun loadUserCampaigns(userId: Long) {
        // Token handling and onErrorReturn match getJalvoDexForCheckout, so a failure normally
        // reaches the success lambda as an empty list.
        val disposable = jalvoDexUC.jalvoDexRepository
            .observePrizesCampaigns(userId, jalvoDexUC.tokenRepository.getAuthToken())
            .retryWithUpdatedToken(jalvoDexUC.tokenRepository)
            .onErrorReturn { emptyList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { campaigns ->
                    userCampaigns.clear()
                    userCampaigns.addAll(campaigns)
                    // Observers receive the userCampaigns instance itself, so a later load's clear
                    // and addAll change the object they already hold.
                    _listUserJalvoDex.value = userCampaigns
                },
                { error ->
                    _listUserJalvoDex.value = emptyList()
                    error.printStackTrace()
                }
            )

        addDisposable(disposable)
    }
}
