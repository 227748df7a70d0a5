package app.prizes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import state.GiftState
import jalvodex.ConfigRepository
import app.viewmodel.DisposableViewModel

class CampaignViewModel(
    val jalvoDexUC: ConfigRepository,
    val _campaignsState: MutableLiveData<GiftState>,
    var campaignDisposable: Disposable? = null
) : DisposableViewModel() {

    val campaignsState: LiveData<GiftState> = _campaignsState

    /**
     * Loads the store's prize campaigns again (the repository saves them, or an empty list when the
     * fetch fails): Loading while it runs, Idle once saved, Failed when the save fails too.
     */
    fun checkPrizesCampaigns() {
        campaignDisposable?.dispose()
        _campaignsState.value = GiftState.Loading
        campaignDisposable = jalvoDexUC.loadCampaignPrizes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _campaignsState.value = GiftState.Idle }, CampaignErrorConsumer(this))
            .also(::addDisposable)
    }
}
