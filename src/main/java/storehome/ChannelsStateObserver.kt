/*
 * Handles channel state emissions for the featured fragment. On success it shows the channels and
 * resolves any pending deep link to a channel and story; on failure it hides the channel
 * component. Departments are loaded if needed in both cases, and Idle changes nothing.
 */
package storehome

import android.view.View
import androidx.lifecycle.Observer
import app.stories.state.ChannelsState
import views.ViewVisibility

class ChannelsStateObserver<T>(val fragment: FeaturedFragment) : Observer<T> {
    override fun onChanged(o: T) {
        // Null emissions are ignored.
        o?.let {
            when (it) {
                is ChannelsState.Success -> {
                    FeaturedFragment.loadDepartmentsIfNeeded(fragment)
                    fragment.binding!!.cvChannelComponent.setData(it.channels)
                    fragment.binding!!.cvChannelComponent.visibility = View.VISIBLE
                    // A deep-linked channel (id other than 0) is opened only if it is among the loaded channels
                    if (fragment.channelId != null && fragment.channelId != 0L) {
                        // A matching channel alone is not enough: the story id must also be
                        // nonzero, otherwise the not-found dialog is shown.
                        if (it.channels.any { channel -> channel.id == fragment.channelId }) {
                            if (fragment.storyId != 0L) {
                                fragment.openChannelsScreen(
                                    fragment.channelId!!,
                                    fragment.storyId,
                                    fragment.arguments?.getBoolean("fromDeepLink")
                                        ?: false
                                )
                            } else {
                                fragment.showDeepLinkNotFoundDialog()
                            }
                        } else {
                            fragment.showDeepLinkNotFoundDialog()
                        }
                    }
                    // This runs after every Success, whether or not a deep link was present or
                    // found.
                    fragment.clearDeepLinkArguments()
                }
                is ChannelsState.Failure -> {
                    // On failure the not-found dialog appears unless the channel id is exactly 0.
                    if (fragment.channelId != 0L) {
                        fragment.showDeepLinkNotFoundDialog()
                        fragment.clearDeepLinkArguments()
                    }
                    FeaturedFragment.loadDepartmentsIfNeeded(fragment)
                    ViewVisibility.hide(fragment.binding!!.cvChannelComponent)
                }
                ChannelsState.Idle -> {
                }
            }
        }
    }
}
