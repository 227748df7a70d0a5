/*
 * Picks which story to play once the stories list has loaded, then records the resulting position
 * and story id in the playback view model. It acts only when the fragment is visible and the state
 * is Success.
 */
package app.lanrorex

import androidx.lifecycle.Observer
import app.stories.state.StoriesState
import com.velrevo.R
import com.velrevo.mediaplayer.ui.FullScreenMediaPlayer

class StoryListObserver<T>(
    val fragment: StoryChannelFragment
) : Observer<StoriesState> {

    override fun onChanged(contentState: StoriesState?) {
        val isVisible = fragment.isVisible
        // A null state, any non-Success state, or a change that arrives while the fragment is
        // hidden returns early without touching playback.
        if (!isVisible || contentState !is StoriesState.Success) {
            return
        }

        // Index of the requested story, or -1 when none was requested or it is not in the list
        val foundIndex = if (fragment.storyId != 0L) {
            contentState.stories.indexOfFirst { story ->
                story.id == fragment.storyId
            }
        } else {
            -1
        }

        // Priority is the requested story, then the view model's current index if it still
        // resolves to a story, then the first unviewed story, then 0; for example, storyId 42
        // found at list position 3 plays index 3.
        if (foundIndex != -1) {
            fragment.setPlaybackIndex(foundIndex)
        } else {
            val index = fragment.storyViewModel.currentStoryIndex
            if (index != null && fragment.storyViewModel.getStory(index) != null) {
                fragment.setPlaybackIndex(index)
            } else {
                fragment.setPlaybackIndex(contentState.firstUnviewedIndex() ?: 0)
            }
        }

        //update video configuration
        (fragment.findCachedViewById(R.id.cvFullScreenMediaPlayer) as FullScreenMediaPlayer).setAutoPlayMode(fragment.getPlayerConfiguration().autoPlay)

        transitionUI@ run {


            persistStoryId@ run {
                // These values are read back from the fragment after setPlaybackIndex. With no
                // current story, both ids are stored as 0.
                fragment.playbackViewModel.currentPosition = fragment.currentIndex
                fragment.playbackViewModel.currentStoryId = fragment.currentStory?.id ?: 0L
                fragment.playbackViewModel.previousOrNextStoryId = fragment.currentStory?.id ?: 0L
            }
        }
    }
}
