package app.presentation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.priteno.PriteNoChannelMapper
import app.priteno.PriteNoErrorMapper
import com.velrevo.domain.models.stories.Channel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.state.PriteNoState
import app.util.Event
import app.viewmodel.DisposableViewModel
import app.priteno.PriteNoDependencies
import kotlinx.coroutines.CoroutineDispatcher
import app.stories.usecases.LocalStoriesDeps

class PriteNoDetailViewModel(
    private val priteNoDetailUC: PriteNoDependencies,
    val viewedStoriesUC: LocalStoriesDeps,
    val _priteNoState: MutableLiveData<Event<PriteNoState>>,
    val ioDispatcher: CoroutineDispatcher
) : DisposableViewModel() {
    var state: Int = 1

    /**
     * Loads the brand room of the current store and warehouse: Loading on subscribe, then the
     * detail, a redirect to search or an error (PriteNoDetailHandler, PriteNoErrorHandler). The
     * main channel is kept locally, or dropped when the room has none, before the detail is shown.
     */
    fun loadPriteNoDetail(priteNoId: Long) {
        addDisposable(
            priteNoDetailUC.priteNoDetailRepository
                .getBrandContentDetail(
                    priteNoId,
                    priteNoDetailUC.warehouseIdRepository.warehouseId,
                    priteNoDetailUC.storeIdRepository.storeId
                )
                .flatMap(PriteNoChannelMapper(priteNoDetailUC))
                .onErrorResumeNext(PriteNoErrorMapper(priteNoDetailUC))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LoadingStartConsumer(this))
                .subscribe(PriteNoDetailHandler(this), PriteNoErrorHandler(this))
        )
    }

    /**
     * The main channel of the loaded brand room, marked viewed from the local story records; null
     * while no detail is loaded or when the room has no channel.
     */
    fun mainChannelBlock(): LiveData<Channel?> = liveData(block = ViewedStoriesLambda(this))
}
