package presentation.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import app.stories.state.StoriesState
import app.stories.state.UrlState
import app.stories.usecases.LocalStoriesDeps
import app.stories.usecases.RemoteStoriesCountryDeps
import app.stories.usecases.RemoteStoriesDeps
import app.viewmodel.DisposableViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.velrevo.domain.models.stories.Story
import com.velrevo.presentation.models.stories.ChannelArguments
import io.reactivex.Single
import io.reactivex.disposables.SerialDisposable
import org.koin.core.component.KoinComponent
import app.presentation.applySchedulers
import ui.delegates.SavedStateProperty

/**
 * Holds the stories list and deep link state for a stories screen; all subscriptions it starts are
 * added to the view model's disposables.
 */
class StoriesViewModel2(
    private val stateHandle: SavedStateHandle,
    private val storiesByChannelUC: RemoteStoriesDeps,
    private val viewedStoriesUC: LocalStoriesDeps,
    private val storyDeeplinkUC: RemoteStoriesCountryDeps,
    private val errorLogger: (Throwable) -> Unit,
    private val _storiesRequestState: MutableLiveData<StoriesState> = MutableLiveData(),
    internal val _deepLinkState: MutableLiveData<UrlState> = MutableLiveData(),
    private val deepLinkDisposable: SerialDisposable = SerialDisposable()
) : DisposableViewModel() {

    val storiesRequestState: LiveData<StoriesState> get() = _storiesRequestState

    private var currentStoryIndex by SavedStateProperty<Int?>(stateHandle, "STATE_CURRENT_STORY_ID")

    fun clearDeepLink() {
        deepLinkDisposable.set(null)
    }

    /**
     * Each call starts a new request and adds its disposable, so earlier requests keep running
     * alongside it.
     */
    fun loadStories(arguments: ChannelArguments) {
        // defer builds the use case call at subscription time, so the retry below calls the use
        // case again instead of resubscribing to one prebuilt Single.
        val disposable = Single.defer<List<Story>> {
            when (arguments) {
                is ChannelArguments.PriteNoMainChannel -> {
                    storiesByChannelUC.execute(
                        channelId = arguments.channelId,
                        priteNoId = arguments.priteNoId
                    )
                }
                is ChannelArguments.StoreHome -> {
                    storiesByChannelUC.execute(
                        channelId = arguments.channelId
                    )
                }
            }
        }
            .doOnSubscribe { _storiesRequestState.postValue(StoriesState.Idle) }
            // Retried once on error
            .retry(1L)
            .applySchedulers()
            .subscribe(
                //Consumer onSuccess
                { _storiesRequestState.value = StoriesState.Success(it) },
                //Consumer onError
                { _storiesRequestState.value = StoriesState.Error(it) }
            )

        this.addDisposable(disposable)
    }

    /**
     * Returns null until a Success state is set, and also when position is outside the loaded
     * list.
     */
    fun getStory(position: Int): Story? {
        return (_storiesRequestState.value as? StoriesState.Success)?.stories?.getOrNull(position)
    }

    /**
     * Failures are only passed to errorLogger; the screen state is not changed.
     */
    fun setStoryViewed(storyId: Long, channelId: Long) {
        addDisposable(viewedStoriesUC.storiesLocalRepository.insertLocalStory(channelId, storyId)
            .applySchedulers()
            .subscribe(
                {},
                { errorLogger(it) }
            ))
    }

    /**
     * Builds the view model with the SavedStateHandle from the owner, so the saved current story
     * index survives process recreation.
     */
    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle? = null,
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs), KoinComponent {

        /**
         * Resolved lazily from Koin on first create call, then reused for every view model this
         * factory builds.
         */
        private val viewedStoriesUseCase: LocalStoriesDeps by lazy {
            getKoin()
                .get<LocalStoriesDeps>()
        }

        private val storiesByChannelUseCase: RemoteStoriesDeps by lazy {
            getKoin()
                .get<RemoteStoriesDeps>()
        }

        private val storyDeepLinkUseCase: RemoteStoriesCountryDeps by lazy {
            getKoin()
                .get<RemoteStoriesCountryDeps>()
        }

        override fun <T : ViewModel?> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T {
            return StoriesViewModel2(
                stateHandle = handle,
                storiesByChannelUC = storiesByChannelUseCase,
                viewedStoriesUC = viewedStoriesUseCase,
                storyDeeplinkUC = storyDeepLinkUseCase,
                errorLogger = FirebaseCrashlytics.getInstance()::recordException
            ) as T
        }
    }
}
