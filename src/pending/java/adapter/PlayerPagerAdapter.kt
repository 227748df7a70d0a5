/*
 * Supplies ViewPager2 pages, one LanroRexFragment per string in items. Page 0 gets the stored
 * playerState when one is set, and that fragment is kept and wired so its playback-error and
 * second-item callbacks call this adapter's onFirstItemClick and onSecondItemClick. Every other
 * page, and page 0 without a state, gets no state and no callbacks.
 */
package adapter

import androidx.appcompat.app.AppCompatActivity as i_2
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fullscreenplayer.MediaPlayerConfiguration
import io.reactivex.subjects.PublishSubject as c_2
import app.lanrorex.LanroRexFragment

class PlayerPagerAdapter(activity: i_2) : FragmentStateAdapter(activity) {

    val items: MutableList<String> = mutableListOf()

    val playerEvents = c_2<LanroRexFragment.IncomingPlayerEvent>()

    var onFirstItemClick: () -> Unit = {}
    var onSecondItemClick: () -> Unit = {}

    var playerState: MediaPlayerConfiguration? = null

    private var playerFragmentPresenter: LanroRexFragment? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        if (position == 0) {
            // Read once when page 0 is created; a null value here gives page 0 the plain fragment.
            val state = playerState
            if (state != null) {
                return LanroRexFragment.newInstance(item, state).also {
                    playerFragmentPresenter = it
                    it.onErrorPlaying = {
                        onFirstItemClick.invoke()
                    }
                    playerFragmentPresenter?.onSecondItemClick = {
                        onSecondItemClick.invoke()
                    }
                    playerFragmentPresenter?.onPageChanged = { _, _ -> }
                }
            }
        }

        return LanroRexFragment.newInstance(item, null)
    }
}
