package app.cancel.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout.usecases.DeliveryTimesCallable
import app.checkout.usecases.DeliveryTimesDependencies as DeliveryTimesUseCase
import app.checkout.usecases.UpdateDeliveryTimesCallable
import app.error.exception.BusinessException
import com.velrevo.data.models.errors.CampaignInvalidError
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.helpcenter.state.CampaignState
import app.helpcenter.state.DeliveryTimesState
import app.viewmodel.DisposableViewModel
import javax.inject.Inject

/**
 * Holds the delivery-time and change-delivery-time LiveData as public properties, so observers and
 * writers share the same instances.
 */
class DetailState @Inject constructor(
    val deliveryTimesMutableLiveData: MutableLiveData<DeliveryTimesState>,
    val changeDeliveryTimeMutableLiveData: MutableLiveData<CampaignState>,
    private val deliveryTimesUC: DeliveryTimesUseCase
) : DisposableViewModel() {

    val stateLiveData: LiveData<DeliveryTimesState> get() = deliveryTimesMutableLiveData

    val changeLiveData: LiveData<CampaignState> get() = changeDeliveryTimeMutableLiveData

    /** Loads the days and times the order can move to, sending the campaign prizes the order keeps. */
    fun loadDeliveryTimes(campaignPrizeIds: List<Long>, zoneId: Long, latitude: String, longitude: String, orderId: Long) {
        deliveryTimesMutableLiveData.value = DeliveryTimesState.Loading
        addDisposable(Single.defer(UpdateDeliveryTimesCallable<Any>(deliveryTimesUC, campaignPrizeIds.toList(), orderId, latitude, longitude, zoneId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deliveryTimesMutableLiveData.value = DeliveryTimesState.Success(it) }, { error ->
                val campaign = campaignInvalid(error)
                deliveryTimesMutableLiveData.value = if (campaign == null) DeliveryTimesState.Error(error.message.orEmpty())
                else DeliveryTimesState.ErrorCampaignInvalid(campaign.id, campaign.detail, deliveryTimesUC.mapCampaignInvalid(campaign.source))
            }))
    }

    /** Sends the order's new day and time with the reason the user gave. */
    fun changeDeliveryTime(campaignPrizeIds: List<Long>, orderId: Long, reason: String, date: String, timeId: Int, hour: String) {
        changeDeliveryTimeMutableLiveData.value = CampaignState.Loading
        addDisposable(Completable.defer(DeliveryTimesCallable<Any>(deliveryTimesUC, campaignPrizeIds.toList(), orderId, reason, date, timeId, hour))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ changeDeliveryTimeMutableLiveData.value = CampaignState.Idle }, { error ->
                val campaign = campaignInvalid(error)
                changeDeliveryTimeMutableLiveData.value = if (campaign == null) CampaignState.Error(error.message.orEmpty())
                else CampaignState.ErrorCampaignInvalid(campaign.id, campaign.detail, deliveryTimesUC.mapCampaignInvalid(campaign.source))
            }))
    }

    /** The server's campaign-invalid error among the errors of a refused request, if any. */
    private fun campaignInvalid(error: Throwable): CampaignInvalidError? =
        (error as? BusinessException)?.errors?.filterIsInstance<CampaignInvalidError>()?.firstOrNull()
}
