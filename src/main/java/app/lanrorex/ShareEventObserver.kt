/*
 * Drives the share flow from a URL state. While the link is being fetched, playback pauses and a
 * loader shows. On success, a plain-text share chooser opens with the channel name and the link.
 * On failure, an error dialog appears and gets a retry action.
 */
package app.lanrorex

import android.content.Intent
import androidx.lifecycle.Observer
import com.velrevo.R
import app.stories.state.UrlState

class ShareEventObserver<T>(
    val fragment: StoryChannelFragment
) : Observer<UrlState> {

    override fun onChanged(urlState: UrlState) {
        when (urlState) {
            is UrlState.Idle -> {
                fragment.pausePlayback()
                fragment.showLoading()
            }
            is UrlState.Success -> {
                fragment.hideLoading()
                val url = urlState.url

                launchInfo@ run {
                    // The channel name comes from the view model's saved state under this key and
                    // is null if nothing was stored there.
                    val channelName = fragment.storyViewModel.stateHandle.getLiveData<String>("STATE_CHANNEL_NAME").value
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(
                            Intent.EXTRA_TEXT,
                            fragment.getString(R.string.stories_description_share_deep_link, channelName, channelName, url)
                        )
                        type = "text/plain"
                    }.let { intent ->
                        fragment.startActivity(Intent.createChooser(intent, null))
                    }
                }
            }
            is UrlState.Failure -> {
                fragment.hideLoading()
                fragment.pausePlayback()

                fragment.dataFactory.show(
                    fragment.childFragmentManager,
                    "StoriesFragment"
                )
                // Retry is set to a player stop action bound to the same fragment.
                fragment.dataFactory.retryAction = PlayerStopAction(fragment)
            }
        }
    }

}
