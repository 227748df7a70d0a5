/*
 * Pages one story channel fragment per entry in channels, keyed by channel id so
 * FragmentStateAdapter matches fragments to channels by id rather than position. updateChannels
 * swaps the list and dispatches a diff, and one shared subject broadcasts view-state events to
 * every created fragment.
 */
package app.stories

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.adapters.ListDiffCallback
import app.lanrorex.StoryChannelFragment
import com.velrevo.presentation.models.stories.ChannelArguments
import io.reactivex.subjects.PublishSubject as c_2

class StoriesPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {

    val channels: MutableList<ChannelArguments> = mutableListOf()

    val eventsSubject: c_2<StoryChannelFragment.ChannelViewState> = c_2.create()

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun createFragment(position: Int): Fragment {
        val channel = channels[position]
        // Hidden view of the bus, so the fragment can only observe events
        val eventsObservable = eventsSubject.hide()
        val bundle = Bundle().apply {
            putParcelable("storiesArguments", channel)
            putInt("position", position)
        }
        return StoryChannelFragment().apply {
            arguments = bundle
            stateObservable = eventsObservable
        }
    }

    /**
     * containsItem must agree with these ids so the adapter can tell which existing fragments to
     * keep after the list changes.
     */
    override fun getItemId(position: Int): Long {
        return channels[position].channelId
    }

    override fun containsItem(itemId: Long): Boolean {
        return channels.any { it.channelId == itemId }
    }

    /**
     * Returns -1 when no channel has the id.
     */
    fun findPositionByChannelId(channelId: Long): Int {
        return channels.indexOfFirst { it.channelId == channelId }
    }

    fun updateChannels(newChannels: List<ChannelArguments>) {
        // The diff is computed before channels is replaced, while the old list is still readable;
        // true turns on move detection.
        val diff = DiffUtil.calculateDiff(ListDiffCallback(channels, newChannels, 4), true)
        channels.clear()
        channels.addAll(newChannels)
        diff.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    /**
     * Only fragments already subscribed receive the ready state, since a PublishSubject does not
     * replay past events.
     */
    fun sendCloseEvent() = eventsSubject.onNext(StoryChannelFragment.ChannelViewState.ReadyState)
}
