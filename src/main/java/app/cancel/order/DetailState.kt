/*
 * Drives the change-delivery-time flow. It exposes delivery-time and campaign states through
 * read-only LiveData views and starts two requests through the delivery-times use case. Each
 * request is deferred, so its callable runs only at subscription, on the io scheduler, with
 * results delivered to the main thread. Consumers given this view model handle the loading,
 * success and failure. Failures first pass through a campaign-invalid error mapper, which decides
 * what the stream continues with.
 */
package app.cancel.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.checkout.usecases.DeliveryTimesCallable
import app.checkout.usecases.DeliveryTimesDependencies as DeliveryTimesUseCase
import app.checkout.usecases.UpdateDeliveryTimesCallable
import app.checkout.usecases.CampaignInvalidErrorMapper
import app.checkout.usecases.CampaignInvalidErrorMapperWithSource
import com.velrevo.domain.models.helpcenter.deliveryTimes.Day
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.helpcenter.state.CampaignState
import app.helpcenter.state.DeliveryTimesState
import app.viewmodel.DisposableViewModel
import javax.inject.Inject

class DetailState @Inject constructor(
    val deliveryTimesLiveData: MutableLiveData<DeliveryTimesState>,
    val campaignLiveData: MutableLiveData<CampaignState>,
    private val deliveryTimesUC: DeliveryTimesUseCase
) : DisposableViewModel() {

    /**
     * Read-only view of deliveryTimesLiveData; writes go through the public mutable field.
     */
    val stateLiveData: LiveData<DeliveryTimesState> get() = deliveryTimesLiveData

    /**
     * Read-only view of campaignLiveData, written through the public mutable field.
     */
    val changeLiveData: LiveData<CampaignState> get() = campaignLiveData

    /** Loads the days and times the order can move to, sending the campaign prizes the order keeps. */
    fun loadDeliveryTimes(campaignPrizeIds: List<Long>, zoneId: Long, latitude: String, longitude: String, orderId: Long) {
        // toList gives the callable its own copy of the prize ids. The mapper's value is cast to
        // List<Day>, which at runtime checks only that it is a List. doOnSubscribe sits below
        // observeOn, so HomeLoadingConsumer runs on the calling thread before the io work starts.
        addDisposable(Single.defer(UpdateDeliveryTimesCallable<Any>(deliveryTimesUC, campaignPrizeIds.toList(), orderId, latitude, longitude, zoneId))
            .onErrorResumeNext { e: Throwable -> CampaignInvalidErrorMapperWithSource<Any, Any>(deliveryTimesUC).apply(e).map { it as List<Day> } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(HomeLoadingConsumer(this))
            .subscribe(SectionListConsumer(this), HomeErrorConsumer(this)))
    }

    /** Sends the order's new day and time with the reason the user gave. */
    fun changeDeliveryTime(campaignPrizeIds: List<Long>, orderId: Long, reason: String, date: String, timeId: Int, hour: String) {
        // A Completable carries no value, so success reaches CancelOrderCompleteAction only as
        // completion. As above, LoadingConsumer runs on the calling thread at subscription.
        addDisposable(Completable.defer(DeliveryTimesCallable<Any>(deliveryTimesUC, campaignPrizeIds.toList(), orderId, reason, date, timeId, hour))
            .onErrorResumeNext(CampaignInvalidErrorMapper<Any, Any>(deliveryTimesUC))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(LoadingConsumer(this))
            .subscribe(CancelOrderCompleteAction(this), CancelOrderFailureConsumer(this)))
    }
}
