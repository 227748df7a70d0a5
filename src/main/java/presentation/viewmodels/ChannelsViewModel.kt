package presentation.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.viewmodel.DisposableViewModel
import com.velrevo.domain.models.stories.Channel
import com.velrevo.domain.models.stories.Placement
import com.velrevo.presentation.models.channels.ChannelEvent
import com.velrevo.presentation.models.stories.sortingMethod
import crash.CrashReporter
import app.util.Event
import app.credits.longProperty
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.presentation.applySchedulers
import app.stories.state.ChannelsState
import app.stories.usecases.StoriesRepositories

// Exposes the channels of a placement and the state of their loading to the UI
class ChannelsViewModel(
    state: SavedStateHandle,
    private val storeHomeChannelsUC: StoriesRepositories,
    internal val errorLogger: (Throwable) -> Unit,
    private val _actions: MutableLiveData<Event<ChannelEvent>> = MutableLiveData(),
    internal val _channels: MutableLiveData<List<Channel>> = MutableLiveData(),
    private val _channelsRequestState: MutableLiveData<ChannelsState> = MutableLiveData(),
) : DisposableViewModel() {

    /**
     * Only the read-only views are exposed, so the UI can observe events and request state but
     * never post them.
     */
    val actions: LiveData<Event<ChannelEvent>> = _actions
    val channelsRequestState: LiveData<ChannelsState> = _channelsRequestState
    val mutableChannels: LiveData<List<Channel>> = _channels

    /**
     * Backed by saved state, so the value survives process recreation; null until something stores
     * that key.
     */
    var currentChannelId: Long? by state.longProperty("current_channel_id")

    class ChannelsViewModelFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle? = null) :
        AbstractSavedStateViewModelFactory(owner, defaultArgs), KoinComponent {

        private val storeHomeChannelsUC by inject<StoriesRepositories>()

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            // Crash reporting is passed in as a plain function, so tests can supply their own
            // logger.
            return ChannelsViewModel(handle, storeHomeChannelsUC, CrashReporter.instance()::recordException) as T
        }
    }

    /**
     * Refreshes the stored channels for the placement first, then reads them back sorted.
     */
    fun loadChannels(placement: Placement) {
        val refreshChannels = storeHomeChannelsUC.loadStoryHomeChannels(placement)

        // The read waits for the refresh to complete, so a failed refresh skips the read and
        // reports Error.
        refreshChannels
            .andThen(getChannels(placement))
            .doOnSubscribe { _channelsRequestState.postValue(ChannelsState.Idle) }
            .applySchedulers()
            .subscribe({
                // Set directly rather than posted, which relies on applySchedulers delivering
                // results on the main thread.
                _channelsRequestState.value = ChannelsState.Success(it)
            }, {
                _channelsRequestState.value = ChannelsState.Failure
            }).also(this::addDisposable)
    }

    /**
     * Sorted by the placement's own sorting method, so different placements can order the same
     * channels differently.
     */
    fun getChannels(placement: Placement): Single<List<Channel>> =
        storeHomeChannelsUC.getChannels(placement)
            .map { it.sortedBy(placement.sortingMethod) }

    /** Hands a channel screen event (next or previous channel, close, deep link) to the activity. */
    fun raiseEvent(event: ChannelEvent) {
        _actions.value = Event(event)
    }

    /** The loaded channel with this id, or null while the channels are not loaded. */
    fun getChannelInfo(channelId: Long): Channel? = _channels.value?.firstOrNull { it.id == channelId }

    /**
     * Reads the stored channels of the placement, sorted, into [mutableChannels]; failures are
     * only logged.
     */
    fun loadSortedChannels(placement: Placement) {
        getChannels(placement)
            .applySchedulers()
            .subscribe(ChannelsListConsumer<Unit>(this), { errorLogger(it) })
            .also(this::addDisposable)
    }

    /**
     * Failures are only logged and never change the request state the UI observes.
     */
    fun deleteChannels(placement: Placement) {
        storeHomeChannelsUC.deleteStoryHomeChannels(placement)
            .applySchedulers()
            .subscribe({}, { errorLogger(it) })
            .also(this::addDisposable)
    }
}
