/*
 * Turns one-shot channel events into pager moves, closing the screen, deep-link navigation or
 * channel removal. Each event is unwrapped once, and one branch then acts on the activity's
 * ViewPager2 and its channelsPagerAdapter, which holds the channel list and takes view-state
 * pushes through eventsSubject.
 */
package app.ui.listeners2

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import app.lanrorex.StoryChannelFragment
import app.util.Event
import app.util.parseLongOrZero
import com.velrevo.R
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.channels.ChannelEvent
import com.velrevo.presentation.models.channels.CloseTrigger
import com.velrevo.presentation.views.activities.ChannelsActivity
import com.velrevo.presentation.views.activities.HomeStoreActivity

class ChannelEventObserver(
    private val activity: ChannelsActivity
) : Observer<Event<ChannelEvent>> {

    override fun onChanged(event: Event<ChannelEvent>?) {
        // Work happens only when the wrapper yields content; a null event or one that was already
        // handled does nothing.
        event?.getContentIfNotHandled()?.let { channelEvent ->
            when (channelEvent) {
                is ChannelEvent.GoToNextChannel -> {
                    val pager = activity.findViewById<ViewPager2>(R.id.vpChannels)!!
                    // Advances only when a later page exists. For example, with 3 items and
                    // currentItem 2 the test 2 < 2 fails, so the screen closes instead.
                    if (pager.currentItem < activity.channelsPagerAdapter.itemCount - 1) {
                        pager.currentItem = pager.currentItem + 1
                    } else {
                        activity.closeWithTrigger(CloseTrigger.AUTOMATIC_AFTER_LAST_STORY)
                    }
                }
                is ChannelEvent.GoToPreviousChannel -> {
                    val pager = activity.findViewById<ViewPager2>(R.id.vpChannels)!!
                    // On the first page there is no earlier channel, so the pager stays put and
                    // the adapter's subject receives IdleState.
                    if (pager.currentItem > 0) {
                        pager.currentItem = pager.currentItem - 1
                    } else {
                        activity.channelsPagerAdapter.eventsSubject.onNext(StoryChannelFragment.ChannelViewState.IdleState)
                    }
                }
                is ChannelEvent.Close -> {
                    activity.closeWithTrigger(CloseTrigger.USER_PRESS_CLOSE_BUTTON)
                }
                is ChannelEvent.OpenDeepLink -> {
                    val uri = Uri.parse(channelEvent.url)
                    // Each id comes from its own query parameter, but the story id comes from the
                    // event. A missing type becomes an empty string, and a missing express flag
                    // reads as false.
                    val deepLink = DeepLink(
                        type = uri.getQueryParameter("type") ?: "",
                        isExpress = uri.getBooleanQueryParameter("express", false),
                        storeId = parseLongOrZero(uri.getQueryParameter("store_id")),
                        departmentId = parseLongOrZero(uri.getQueryParameter("department_id")),
                        shelfId = parseLongOrZero(uri.getQueryParameter("shelf_id")),
                        productId = parseLongOrZero(uri.getQueryParameter("product_id")),
                        bannerId = parseLongOrZero(uri.getQueryParameter("banner_id")),
                        orderId = parseLongOrZero(uri.getQueryParameter("order_id")),
                        storyId = channelEvent.storyId
                    )
                    // An invalid link is dropped with no navigation. For a valid link, the adapter
                    // gets its close event before HomeStoreActivity starts.
                    if (deepLink.isValid()) {
                        activity.channelsPagerAdapter.sendCloseEvent()
                        HomeStoreActivity.start(activity, deepLink = deepLink)
                        activity.finish()
                    }
                }
                is ChannelEvent.RemoveChannel -> {
                    // An unknown id leaves the list unchanged, but the list is still pushed back
                    // to the adapter.
                    val updatedChannels = activity.channelsPagerAdapter.channels
                        .filter { it.channelId != channelEvent.channelId }

                    activity.channelsPagerAdapter.updateChannels(updatedChannels)

                    // Removing the last channel leaves nothing to show, so the screen finishes.
                    if (activity.channelsPagerAdapter.itemCount == 0) {
                        activity.finish()
                    }
                }
            }
        }
    }
}
