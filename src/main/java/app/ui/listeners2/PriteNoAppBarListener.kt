/*
 * Keeps the header of PriteNoDetailActivity in step with its collapsing app bar. On collapse, the
 * compact toolbar logo and name fade in and the large brand block fades out. The toolbar icons
 * switch to white variants, and the embedded media player pauses. Expanding reverses each step and
 * resumes playback, except on the first expanded report, which only clears firstLaunch.
 */
package app.ui.listeners2

import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textview.MaterialTextView
import com.velrevo.R
import com.velrevo.mediaplayer.ui.EmbeddableMediaPlayer
import com.velrevo.presentation.views.activities.PriteNoDetailActivity
import com.velrevo.presentation.views.components.channels.ChannelLauncher
import com.velrevo.widget.AppBarStateListener
import helpers.ViewAnimator

class PriteNoAppBarListener(private val activity: PriteNoDetailActivity) : AppBarStateListener() {

    override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateListener.State) {
        when (state) {
            AppBarStateListener.State.COLLAPSED -> {
                // The lookups run in the PriteNoDetailActivity companion scope, and each result is
                // cast to its concrete widget type, so a missing or mismatched view throws at the
                // cast.
                with(PriteNoDetailActivity) {
                    // The toolbar logo and name appear while the channel launcher, brand name and
                    // tag line hide, each with duration argument 150L.
                    ViewAnimator.fadeIn(
                        activity.findCachedViewById(R.id.imvBrandDetailToolbar) as AppCompatImageView, 150L
                    )
                    ViewAnimator.fadeIn(
                        activity.findCachedViewById(R.id.txvBrandNameToolbar) as MaterialTextView, 150L
                    )
                    ViewAnimator.fadeOut(
                        activity.findCachedViewById(R.id.cmvMainChannelLauncher) as ChannelLauncher, 150L
                    )
                    ViewAnimator.fadeOut(
                        activity.findCachedViewById(R.id.txvBrandName) as MaterialTextView, 150L
                    )
                    ViewAnimator.fadeOut(
                        activity.findCachedViewById(R.id.txvTagLine) as MaterialTextView, 150L
                    )
                    (activity.findCachedViewById(R.id.tbDetailPriteNo) as MaterialToolbar)
                        .setNavigationIcon(R.drawable.ic_arrow_white_left)
                    (activity.findCachedViewById(R.id.imvSearchDetailPriteNo) as AppCompatImageView)
                        .setImageResource(R.drawable.ic_search_white)
                    (activity.findCachedViewById(R.id.cvEmbeddablePlayer) as EmbeddableMediaPlayer).apply {
                        // The embedded player pauses here on collapse and resumes in the expanded
                        // branch.
                        pausePlayback()
                    }
                }
            }
            AppBarStateListener.State.EXPANDED -> {
                // While firstLaunch is true the expanded views are left untouched. The flag is
                // cleared below on every EXPANDED pass, so only the first expand skips this block.
                if (!activity.firstLaunch) {
                    with(PriteNoDetailActivity) {
                        // This call alone passes no duration, so its timing comes from the fadeOut
                        // signature in ViewAnimator rather than 150L.
                        ViewAnimator.fadeOut(
                            activity.findCachedViewById(R.id.imvBrandDetailToolbar) as AppCompatImageView
                        )
                        ViewAnimator.fadeOut(
                            activity.findCachedViewById(R.id.txvBrandNameToolbar) as MaterialTextView, 150L
                        )
                        // The launcher, brand name and tag line return, the toolbar icons revert
                        // to the circular variants, and playback resumes.
                        ViewAnimator.fadeIn(
                            activity.findCachedViewById(R.id.cmvMainChannelLauncher) as ChannelLauncher, 150L
                        )
                        ViewAnimator.fadeIn(
                            activity.findCachedViewById(R.id.txvBrandName) as MaterialTextView, 150L
                        )
                        ViewAnimator.fadeIn(
                            activity.findCachedViewById(R.id.txvTagLine) as MaterialTextView, 150L
                        )
                        (activity.findCachedViewById(R.id.tbDetailPriteNo) as MaterialToolbar)
                            .setNavigationIcon(R.drawable.ic_arrow_back_circular)
                        (activity.findCachedViewById(R.id.imvSearchDetailPriteNo) as AppCompatImageView)
                            .setImageResource(R.drawable.ic_search_circular)
                        (activity.findCachedViewById(R.id.cvEmbeddablePlayer) as EmbeddableMediaPlayer).apply {
                            resumePlayback()
                        }
                    }
                }
                // Cleared after the check, so every later EXPANDED state animates the header back.
                activity.firstLaunch = false
            }
            else -> {
                //DO NOTHING
            }
        }
    }
}
