/*
 * Keeps a story player's position, ids, progress and flags in a SavedStateHandle so they survive
 * process recreation, and fills defaults only for keys not already saved. The nested factory
 * builds it from the framework-supplied handle and an events tracker taken from Koin. A stored
 * lastEndedStory is reported once by dispatchLastEndedStory.
 */
package presentation.viewmodels

import app.analytics.events.eventLastStoryFinished
import app.analytics.events.ProductEventsTracker
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.velrevo.presentation.models.stories.LastEndedStory
import ui.delegates.SavedStateProperty
import app.credits.booleanProperty
import app.credits.longProperty
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui.helpers.intProperty

class StoriesViewModel(state: SavedStateHandle, private val eventsDispatcher: ProductEventsTracker) : ViewModel() {

    var isLastPosition: Boolean? by state.booleanProperty(IS_LAST_POSITION)
    var isLoadVideo: Boolean? by state.booleanProperty(IS_LOAD_VIDEO)
    var currentPosition: Int by state.intProperty(CURRENT_POSITION, 0)
    var currentStoryId: Long? by state.longProperty(CURRENT_STORY_ID)
    var currentStoryProgress: Double? by SavedStateProperty(state, CURRENT_STORY_PROGRESS)
    var storyLength: Double? by SavedStateProperty(state, STORY_LENGTH)
    var previousOrNextStoryId: Long? by state.longProperty(PREVIOUS_OR_NEXT_STORY_ID)
    var dismissed: Boolean? by state.booleanProperty(DISMISSED)
    var lastEndedStory: LastEndedStory? by SavedStateProperty(state, LAST_STORY_ENDED)

    /**
     * Held only in memory, unlike the properties above, so a recreated view model starts with it
     * empty; it keeps insertion order.
     */
    val positionToStoryId: MutableMap<Int, Long> = LinkedHashMap()

    /**
     * Runs on every creation and sets these defaults only for values not restored from saved
     * state.
     */
    init {
        if (!state.contains(IS_LAST_POSITION)) isLastPosition = false
        if (!state.contains(IS_LOAD_VIDEO)) isLoadVideo = false
        if (!state.contains(CURRENT_POSITION)) currentPosition = 0
        if (!state.contains(CURRENT_STORY_ID)) currentStoryId = 0
        if (!state.contains(CURRENT_STORY_PROGRESS)) currentStoryProgress = 0.0
        if (!state.contains(STORY_LENGTH)) storyLength = 0.0
        if (!state.contains(PREVIOUS_OR_NEXT_STORY_ID)) previousOrNextStoryId = 0
        // Unlike the other flags, dismissed defaults to true, so by default currentProgress reads
        // currentStoryProgress.
        if (!state.contains(DISMISSED)) dismissed = true
    }

    class StoriesViewModelFactory(owner: SavedStateRegistryOwner, defaultArgs: Bundle? = null) :
        AbstractSavedStateViewModelFactory(owner, defaultArgs), KoinComponent {

        /**
         * Resolved lazily from Koin on the first create call.
         */
        private val eventsDispatcher by inject<ProductEventsTracker>()

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            return StoriesViewModel(handle, eventsDispatcher) as T
        }
    }

    /**
     * Reports the story at most once: the field is cleared afterwards whether or not a story was
     * stored, so a repeated call sends nothing.
     */
    fun dispatchLastEndedStory() {
        lastEndedStory?.let { story ->
            eventsDispatcher.eventLastStoryFinished(story.position, story.storyId, story.priteNoId.toInt())
        }
        lastEndedStory = null
    }

    /**
     * Example: dismissed true, progress 3.5 and length 10.0 give 3.5. Dismissed false or null
     * gives 10.0. A null chosen value gives 0.0.
     */
    val currentProgress get() = if (dismissed == true) currentStoryProgress ?: 0.0 else storyLength ?: 0.0

    /**
     * Saved-state keys. Renaming one means a value saved under the old key is not restored.
     */
    companion object {
        private const val IS_LAST_POSITION = "STATE_IS_LAST_POSITION"
        private const val IS_LOAD_VIDEO = "STATE_IS_LOAD_VIDEO"
        private const val CURRENT_POSITION = "STATE_CURRENT_POSITION"
        private const val CURRENT_STORY_ID = "STATE_CURRENT_STORY_ID"
        private const val CURRENT_STORY_PROGRESS = "STATE_CURRENT_STORY_PROGRESS"
        private const val STORY_LENGTH = "STATE_STORY_LENGTH"
        private const val PREVIOUS_OR_NEXT_STORY_ID = "STATE_PREVIOUS_OR_NEXT_STORY_ID"
        private const val DISMISSED = "STATE_DISMISSED"
        private const val LAST_STORY_ENDED = "STATE_LAST_STORY_ENDED"
    }
}
