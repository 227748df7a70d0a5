package app.lanrorex

import android.animation.Animator
import androidx.appcompat.widget.AppCompatImageView
import app.ui.util.visible
import com.velrevo.R

class SeeMoreAnimationListener(
    val owner: StoryPlayerFragment
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    /**
     * Alpha is reset to 1 first because a previous fade may have left the view transparent.
     */
    override fun onAnimationStart(animator: Animator) {
        (owner.findCachedViewById(R.id.imvSeeMore) as AppCompatImageView?)?.alpha = 1F
        (owner.findCachedViewById(R.id.imvSeeMore) as AppCompatImageView?)?.visible()
    }

}
