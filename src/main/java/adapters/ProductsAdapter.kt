/*
 * Feeds a ViewPager2 with one LanroRexFragment per media url. updateImages replaces the whole list
 * and redraws every page. All pages share one player-state stream, while only position 0 gets the
 * player configuration.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fullscreenplayer.MediaPlayerConfiguration
import app.lanrorex.LanroRexFragment
import io.reactivex.subjects.PublishSubject

/**
 * The media pages of a product detail: one page per image url. When [configuration] is set, the
 * first page plays the product's video with it.
 */
class ProductsAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /** The player settings of the video on the first page; null when the product shows no video. */
    var configuration: MediaPlayerConfiguration? = null

    /** Tells the video pages when the player is ready to play with sound. */
    val playerStates: PublishSubject<LanroRexFragment.PlayerState> = PublishSubject.create()

    /** What a page runs to load the product again. */
    var retryAction: () -> Unit = {}

    /**
     * A copy of the caller's list, so later changes to that list reach the pager only through
     * another updateImages.
     */
    private val media = arrayListOf<String>()

    fun updateImages(images: ArrayList<String>) {
        media.clear()
        media.addAll(images)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = media.size

    override fun createFragment(position: Int): Fragment =
        LanroRexFragment.newInstance(media[position], if (position == 0) configuration else null, playerStates.hide())
}
