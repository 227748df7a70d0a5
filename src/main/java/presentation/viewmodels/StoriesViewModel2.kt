/*
 * Loads a channel's stories and a story's share link with RxJava and exposes each outcome through
 * read-only LiveData backed by private mutable fields. Each load posts Idle when it is subscribed,
 * then sets Success or a failure state from its callbacks. Story loads and viewed-story writes go
 * to DisposableViewModel through addDisposable. Deep-link requests share one SerialDisposable, so
 * only the latest one runs. The nested Factory builds the view model with use cases from Koin and
 * a Crashlytics error logger.
 */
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
import com.velrevo.domain.models.stories.StoryDeepLink
import com.velrevo.presentation.models.stories.ChannelArguments
import io.reactivex.Single
import io.reactivex.disposables.SerialDisposable
import org.koin.core.component.KoinComponent
import app.presentation.applySchedulers
import ui.delegates.SavedStateProperty

class StoriesViewModel2(
    val stateHandle: SavedStateHandle,
    private val storiesByChannelUC: RemoteStoriesDeps,
    private val viewedStoriesUC: LocalStoriesDeps,
    private val storyDeeplinkUC: RemoteStoriesCountryDeps,
    private val errorLogger: (Throwable) -> Unit,
    private val _storiesRequestState: MutableLiveData<StoriesState> = MutableLiveData(),
    internal val _deepLinkState: MutableLiveData<UrlState> = MutableLiveData(),
    private val deepLinkDisposable: SerialDisposable = SerialDisposable()
) : DisposableViewModel() {

    val storiesRequestState: LiveData<StoriesState> get() = _storiesRequestState
    val deepLinkState: LiveData<UrlState> get() = _deepLinkState

    var currentStoryIndex by SavedStateProperty<Int?>(stateHandle, "STATE_CURRENT_STORY_ID")

    /** Keeps the channel's name and logo for the story header (onPositionSeek, ThumbnailUrlObserver). */
    fun setChannelStateData(title: String?, urlLogo: String?) {
        // SavedStateHandle also stores null, so a null title or logo replaces a previously saved
        // value rather than keeping it.
        stateHandle.set("STATE_CHANNEL_NAME", title)
        stateHandle.set("STATE_CHANNEL_THUMBNAIL_PATH", urlLogo)
    }

    /** Loads the share link of a store channel's story into [deepLinkState]. */
    fun seeStoryInStore(channelId: Long, storyId: Long) = loadDeepLink(
        storyDeeplinkUC.storiesRemoteRepository.fetchStoryDeepLink(
            countryCode(), storyDeeplinkUC.storeIdRepository.storeId, channelId, storyId, SHARE_DEEP_LINK
        )
    )

    /** Loads the share link of a brand room channel's story into [deepLinkState]. */
    fun trackDeepLinkEvent(channelId: Long, priteNoId: Long, storyId: Long) = loadDeepLink(
        storyDeeplinkUC.storiesRemoteRepository.fetchStoryDeepLinkById(
            countryCode(), storyDeeplinkUC.storeIdRepository.storeId, channelId, storyId, priteNoId, SHARE_DEEP_LINK
        )
    )

    /**
     * A null result becomes an empty string, which is passed as the first argument of both fetch
     * calls.
     */
    private fun countryCode(): String = storyDeeplinkUC.countryCodeRepository.getAccessToken().orEmpty()

    // Idle while the link loads, then Success with its url or Failure; a new request replaces the
    // one still running.
    private fun loadDeepLink(request: Single<StoryDeepLink>) {
        // SerialDisposable.set disposes the previous subscription, so two quick calls cancel the
        // first request and only the second can change deepLinkState.
        deepLinkDisposable.set(
            request
                .doOnSubscribe { _deepLinkState.postValue(UrlState.Idle) }
                .applySchedulers()
                .subscribe({ _deepLinkState.value = UrlState.Success(it.url) }, {
                    errorLogger(it)
                    _deepLinkState.value = UrlState.Failure
                })
        )
    }

    /**
     * Disposing the running request leaves deepLinkState at whatever it last held, for example
     * Idle if the link had not arrived yet.
     */
    fun clearDeepLink() {
        deepLinkDisposable.set(null)
    }

    fun loadStories(arguments: ChannelArguments) {
        // defer calls execute again on each subscription. Because of retry(1), a first failure
        // resubscribes, posts Idle again and sends a fresh request, and only a second failure
        // becomes StoriesState.Error.
        val disposable = Single.defer<List<Story>> {
            // PriteNoMainChannel passes both channelId and priteNoId, while StoreHome passes only
            // channelId.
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

        // Earlier loads are not cancelled, so two calls run side by side and whichever finishes
        // last decides storiesRequestState.
        this.addDisposable(disposable)
    }

    fun getStory(position: Int): Story? {
        // Returns null unless the state is Success and position is in range. For example, with
        // three stories, position 3 gives null.
        return (_storiesRequestState.value as? StoriesState.Success)?.stories?.getOrNull(position)
    }

    fun setStoryViewed(storyId: Long, channelId: Long) {
        // Completion is ignored and errors are only logged, so a failed write never reaches any
        // LiveData.
        addDisposable(viewedStoriesUC.storiesLocalRepository.insertLocalStory(channelId, storyId)
            .applySchedulers()
            .subscribe(
                {},
                { errorLogger(it) }
            ))
    }

    private companion object {
        // The kind of deep link a shared story asks the server for.
        const val SHARE_DEEP_LINK = "share"
    }

    class Factory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle? = null,
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs), KoinComponent {

        /**
         * Resolved from Koin on first use and cached by lazy, so every view model this factory
         * creates shares the same instance.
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
            // key and modelClass are not consulted. The result is always a StoriesViewModel2 cast
            // to T, with the Crashlytics instance's recordException as errorLogger.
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
