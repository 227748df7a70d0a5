package app.prizes

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import state.GiftState
import usecase.ConfigRepository
import app.viewmodel.DisposableViewModel

class CampaignViewModel(
    val jalvoDexUC: ConfigRepository,
    val _campaignsState: MutableLiveData<GiftState>,
    var campaignDisposable: Disposable? = null
) : DisposableViewModel() {

    val campaignsState: LiveData<GiftState> = _campaignsState
}
