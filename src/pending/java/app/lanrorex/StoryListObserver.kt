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
        // Updates only while the fragment is visible and the list loaded; other states are
        // ignored.
        if (!isVisible || contentState !is StoriesState.Success) {
            return
        }

        // Index of the requested story, or -1 when none was requested or it is not in the list
        val foundIndex = if (fragment.getStoryId2() != 0L) {
            contentState.stories.indexOfFirst { story ->
                story.id == fragment.getStoryId2()
            }
        } else {
            -1
        }

        // A requested story wins; otherwise the remembered index is used if it still points at a
        // story, then the first unviewed story, then 0.
        if (foundIndex != -1) {
            fragment.setPlaybackIndex(foundIndex)
        } else {
            val index = fragment.getStoryViewModel().currentStoryIndex
            if (index != null && fragment.getStoryViewModel().getStory(index) != null) {
                fragment.setPlaybackIndex(index)
            } else {
                fragment.setPlaybackIndex(contentState.firstUnviewedIndex() ?: 0)
            }
        }

        //update video configuration
        (fragment.findCachedViewById(R.id.cvFullScreenMediaPlayer) as FullScreenMediaPlayer).setAutoPlayMode(fragment.getPlayerConfig().autoPlay)

        transitionUI@ run {


            persistStoryId@ run {
                fragment.getPlaybackViewModel().setCurrentPosition(
                    currentPosition = fragment.getCurrentIndex(),
                )
                fragment.getPlaybackViewModel().setCurrentStoryId(
                    currentStoryId = fragment.getCurrentStory()?.id ?: 0L
                )
                fragment.getPlaybackViewModel().setPreviousOrNextStoryId(
                    previousStoryId = fragment.getCurrentStory()?.id ?: 0L
                )
            }
        }
    }
}
